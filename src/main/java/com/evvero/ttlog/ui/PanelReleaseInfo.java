/*
 * Builds an about-style panel on a white background with a 10-pixel empty margin. Content is added
 * as left/center pairs in a two-column layout: logo and project name, a spacer, then the version,
 * build and edition rows. Values come from ReleaseInfo and the edition string passed in. Captions
 * come from Lang.MSGS. A failure while building is logged, not thrown.
 */
package com.evvero.ttlog.ui;

import com.evvero.layoutmanager.TE2ColumnLayout;
import com.evvero.ttlog.ReleaseInfo;
import com.evvero.ttlog.img.ImageLoader;
import com.evvero.ttlog.util.Lang;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PanelReleaseInfo extends JPanel {
    //Get a logger
    private static Log log = LogFactory.getLog(PanelReleaseInfo.class);

    /**
     * Shown as-is in the last row; a null value gives an empty label.
     */
    private String edition = null;

    public PanelReleaseInfo(String edition) {
        super();

        this.edition = edition;
        try {
            jbInit();
        } catch (Exception ex) {
            // Logging instead of rethrowing leaves the panel with whatever components were added
            // before the failure.
            log.error(ex);
        }
    }

    /**
     * Initialise UI and fill it with data
     */
    protected void jbInit() throws Exception {
        this.setBackground(Color.white);
        Border borderDialog = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        setBorder(borderDialog);
        TE2ColumnLayout lo2Col = new TE2ColumnLayout(10, 10);
        // Each following pair of add calls, "left" then "center", makes one row, so adding a
        // single side would shift every later row.
        setLayout(lo2Col);

        JLabel lblIcon = new JLabel(ImageLoader.getInstance().getAppLogo());
        lblIcon.setHorizontalAlignment(SwingConstants.RIGHT);
        add(lblIcon, "left");
        JLabel title = new JLabel(ReleaseInfo.getProject());
        title.setFont(new Font("Sans", Font.BOLD, 20));
        add(title, "center");

        // ---
        JLabel lblSpacer = new JLabel();
        // The 50x5 empty label and the blank center label form a thin gap row between the title
        // and the details.
        lblSpacer.setPreferredSize(new Dimension(50, 5));
        add(lblSpacer, "left");
        add(new JLabel(), "center");

        // ---
        JLabel lblVersion = new JLabel(Lang.MSGS.getString("releaseinfo.version"));
        lblVersion.setHorizontalAlignment(SwingConstants.RIGHT);
        add(lblVersion, "left");
        add(new JLabel(ReleaseInfo.getVersion()), "center");
        JLabel lblDate = new JLabel(Lang.MSGS.getString("releaseinfo.date"));
        lblDate.setHorizontalAlignment(SwingConstants.RIGHT);
        add(lblDate, "left");
        SimpleDateFormat sdf = new SimpleDateFormat(Lang.MSGS.getString("releaseinfo.dateformat"));
        // The row under the date caption shows the build id text from ReleaseInfo.
        add(new JLabel(ReleaseInfo.getBuildid()), "center");
        JLabel lblEdition = new JLabel(Lang.MSGS.getString("releaseinfo.edition"));
        lblEdition.setHorizontalAlignment(SwingConstants.RIGHT);
        add(lblEdition, "left");
        add(new JLabel(edition), "center");
    }
}
