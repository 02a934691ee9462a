/*
 * Generic JDialog that puts a caller-supplied view in the center and OK/Cancel buttons at the
 * bottom right. The usual flow is setView, show, then read isCancelled. isCancelled starts true
 * and only OK clears it, so closing through the window frame leaves it as it was. setData and
 * getData do nothing here, and getData returns null.
 */
package com.evvero.ttlog.ui;

import com.evvero.ttlog.model.LogBase;
import com.evvero.ttlog.util.Lang;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * create and process dialog for an app data
 */
public class TTLLogDialog extends JDialog
{

    /**
     * Starts true so any close other than OK reads as cancelled; Cancel sets it back to true after
     * an earlier OK.
     */
    boolean isCancelled = true;
    BorderLayout borderLayout = new BorderLayout();
    /**
     * GridLayout gives both buttons equal width, and the right-aligned FlowLayout around the grid
     * keeps them at preferred height against the right edge.
     */
    GridLayout gridLayoutButtons = new GridLayout();
    JPanel pnlButtonGrid = new JPanel();
    FlowLayout flowLayoutButtons = new FlowLayout();
    JPanel pnlButtons = new JPanel();
    JButton btnCancel = new JButton();
    JButton btnOk = new JButton();

    Component view = null;

    public TTLLogDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public TTLLogDialog() {
        this(null, "", false);
    }

    void jbInit() throws Exception {

        // border around the button grid
        Border borderDialog = BorderFactory.createEmptyBorder(0,10,0,10);
        // The 10-pixel left and right padding spaces the button pair away from the dialog edges.
        pnlButtonGrid.setBorder(borderDialog);

        btnCancel.setText(Lang.MSGS.getString("dlg.btn.cancel"));
        btnCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnCancel_actionPerformed(e);
            }
        });

        btnOk.setText(Lang.MSGS.getString("dlg.btn.ok"));
        btnOk.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                btnOk_actionPerformed(e);
            }
        });

        gridLayoutButtons.setHgap(5);
        pnlButtonGrid.setLayout(gridLayoutButtons);
        pnlButtonGrid.add(btnOk, null);
        pnlButtonGrid.add(btnCancel, null);

        flowLayoutButtons.setAlignment(FlowLayout.RIGHT);
        pnlButtons.setLayout(flowLayoutButtons);
        pnlButtons.add(pnlButtonGrid, null);
        this.getContentPane().setLayout(borderLayout);
        this.getContentPane().add(pnlButtons, java.awt.BorderLayout.SOUTH);
    }

    /**
     * The view fills the area above the buttons; it is also kept in view so getView can return it.
     */
    public void setView(Component comp) {
        view = comp;
        getContentPane().add(view, java.awt.BorderLayout.CENTER);
    }

    public Component getView() {
        return (view);
    }

    public boolean isCancelled() {
        return (isCancelled);
    }

    public void closeDlg() {
        // Hides without disposing, so a modal setVisible(true) call returns and the caller can
        // still read isCancelled and the view.
        setVisible(false);
    }

    public void setData( LogBase ttlLog, String strsProjects[], boolean isProjEditable, boolean isEnabled)
    {
        // do nothing in generic dialog
    }

    public LogBase getData() {

        // do nothing in generic dialog
        return (null);
    }

    void btnOk_actionPerformed(ActionEvent e) {
        // The flag is set before hiding, so a caller that resumes after a modal show sees the new
        // value.
        isCancelled = false;
        closeDlg();
    }

    void btnCancel_actionPerformed(ActionEvent e) {
        isCancelled = true;
        closeDlg();
    }
}
