/*
 * Shows the running time entry in one row of read-only fields (start, duration, project,
 * description) with a watch icon, plus the work file name underneath. setData fills the fields
 * only for a running entry; otherwise it blanks them and shows the stopped icon.
 */
package com.evvero.ttlog.ui;

import com.evvero.ttlog.img.ImageLoader;
import com.evvero.ttlog.model.LogTime;
import com.evvero.ttlog.util.Lang;
import com.evvero.ttlog.util.TEConst;

import info.clearthought.layout.TableLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PanelCurrentLog extends JPanel {

    static final Log log = LogFactory.getLog(PanelCurrentLog.class.getName());

    private JTextField txfStart = null;
    private JTextField txfDuration = null;
    private JTextField txfProject = null;
    private JTextField txfDescription = null;
    private JLabel watchIcon = null;

    private LogTime data = null;
    
    private JTextField txfFilename = null; 
        
    
    
    /**
     * Constructor
     */
    public PanelCurrentLog() {
        super();

        try {
            // Errors during construction are printed, not thrown, so a failed layout still yields
            // a panel.
            this.initUI();
            setEditable(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initUI() throws Exception {
        this.setLayout(createTableLayout());

        // TableLayout constraints are "column, row"; the other labels sit in row 1 and the fields
        // in row 3, so this label lines up with the fields.
        this.add(new JLabel(Lang.MSGS.getString("lbl.timelog.current")), "1 ,3");

        txfStart = new JTextField();
        this.add(new JLabel(Lang.MSGS.getString("lbl.timelog.start")), "3, 1");
        this.add(txfStart, "3, 3");

        txfDuration = new JTextField();
        this.add(new JLabel(Lang.MSGS.getString("lbl.timelog.duration")), "5, 1");
        this.add(txfDuration, "5, 3");

        txfProject = new JTextField();
        this.add(new JLabel(Lang.MSGS.getString("lbl.timelog.project")), "7, 1");
        this.add(txfProject, "7, 3");

        txfDescription = new JTextField();
        this.add(new JLabel(Lang.MSGS.getString("lbl.timelog.description")), "9, 1");
        this.add(txfDescription, "9, 3");

        watchIcon = new JLabel();
        watchIcon.setIcon(ImageLoader.getImageIcon("watch_stopped.gif"));
        // The icon spans column 11 from row 1 to row 3, covering both the label and the field
        // rows.
        this.add(watchIcon, "11, 1, 11, 3");
        
        this.txfFilename = new JTextField();
        this.add(new JLabel(Lang.MSGS.getString("dlg.workfile")), "1, 5");
        // The file name field spans columns 3 to 9 in row 5, under all four data fields.
        this.add(txfFilename, "3, 5, 9, 5");
        
        
    }

    public void setEditable(boolean isEditable) {
        
        this.txfStart.setEditable(isEditable);
        this.txfDuration.setEditable(isEditable);
        // The project field stays read-only whatever the argument.
        this.txfProject.setEditable(false);
        this.txfDescription.setEditable(isEditable);
        this.txfFilename.setEditable(isEditable);
    }

    private TableLayout createTableLayout() {
        int border = 0;
        // spacings
        int vs = 2;
        int hs = 10;

        int label_h = 18;
        int label_w = 150;

        // text inputs
        int input = 18;

        // Thirteen columns: even indexes are borders or hs gaps, odd ones hold content, and column
        // 9 takes the remaining width. Rows 1, 3 and 5 are 18 pixels high, with gaps of 4 or 2
        // pixels between.
        double size[][] = {
        	
            {
                border, 90, hs, 120, hs, 50, hs, 100, hs, TableLayout.FILL, hs, 20, border
            },
            // Rows
            {
                4, input, 2, input,4, input, 4
            }
        };

        return new TableLayout(size);
    }

    public void clearData() {
        // Drops the entry and blanks the four data fields; the file name and the icon are left as
        // they are.
        this.data = null;
        this.txfStart.setText("");
        this.txfDuration.setText("");
        this.txfProject.setText("");
        this.txfDescription.setText("");
    }

    public void setData(LogTime data) {
        // Only a running entry is shown. Any other state clears the fields and switches to the
        // stopped icon, because clearData itself does not touch the icon.
        if (data.getState() == LogTime.STATE_RUNNING) {
            this.data = data;
            this.txfStart.setText(TEConst.FORMAT_TIMESTAMP_FIELD_SHORT.format(data.getDateStart()));
            this.txfDuration.setText(TEConst.FORMAT_DURATION.format(data.getDuration()));
            this.txfProject.setText(data.getTask());
            this.txfDescription.setText(data.getDesc());

            watchIcon.setIcon(ImageLoader.getImageIcon("watch.gif"));
        } else {
            this.clearData();
            watchIcon.setIcon(ImageLoader.getImageIcon("watch_stopped.gif"));
        }

    }

	public void setFilename(String filename) {
		this.txfFilename.setText(filename);
		
	}
}
