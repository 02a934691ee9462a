/*
 * Builds the edit form for a start/stop time log entry and moves data between a LogTime and the
 * form. The form has a project combo box, start and stop date/time panels and a wrapping
 * description area. setData stores the entry and fills the widgets. getData writes the values back
 * into that same object. The stop time is editable and written back only when the entry's state is
 * STATE_STOPPED, so a running entry keeps its stored stop value. validateInput rejects a missing
 * or blank project.
 */
package com.evvero.ttlog.ui;

import com.evvero.app.dlg.TEDialogPanel;
import com.evvero.ttlog.model.LogTime;
import com.evvero.ttlog.util.Lang;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * create and process dialog for an app data
 * content of the dialog is as following:
 * - task
 * - started
 * - stopped
 * - description
 */
public class PanelTimeLogEdit extends TEDialogPanel
{
    BorderLayout borderLayout1 = new BorderLayout();

    PanelDateTime pnlDateTimeStart = new PanelDateTime();
    PanelDateTime pnlDateTimeStop = new PanelDateTime();
    Box boxData = Box.createVerticalBox();

    TitledBorder startBorder;
    TitledBorder stopBorder;

    JComboBox jComboBoxProject = new JComboBox();
    JPanel pnlProject = new JPanel();

    GridLayout boxLayoutProject = new GridLayout();
    TitledBorder projectBorder;
    TitledBorder descBorder;

    /**
     * Set by setData and modified in place by getData; null until setData runs.
     */
    LogTime ttlLog = null;

    Date dateStart = null;
    Date dateStop = null;

    JTextArea text = null;

    public PanelTimeLogEdit() {
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Run once by the constructor; all titles are resolved by key through Lang.MSGS.
     */
    void jbInit() throws Exception {
        this.setLayout(borderLayout1);

        // prepare project section
        projectBorder = new TitledBorder("");
        projectBorder.setTitle(Lang.MSGS.getString("dlg.box.project"));
        pnlProject.setLayout(boxLayoutProject);
        pnlProject.setBorder(projectBorder);
        pnlProject.add(jComboBoxProject, null);

        // prepare all fields together
        boxData.add(pnlProject, null);
        boxData.add(pnlDateTimeStart, null);
        // The vertical Box lays out project, start and stop top to bottom in this add order.
        boxData.add(pnlDateTimeStop, null);

        // tweak dateLabels to the function
        startBorder = new TitledBorder("");
        startBorder.setTitle(Lang.MSGS.getString("dlg.box.start"));
        pnlDateTimeStart.setBorder(startBorder);

        stopBorder = new TitledBorder("");
        stopBorder.setTitle(Lang.MSGS.getString("dlg.box.stop"));
        pnlDateTimeStop.setBorder(stopBorder);

        descBorder = new TitledBorder("");
        descBorder.setTitle(Lang.MSGS.getString("dlg.box.description"));
        // 4 rows by 40 columns sets the preferred size; word wrap avoids horizontal scrolling.
        text = new JTextArea("",4,40);
        text.setTabSize(3);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        javax.swing.JScrollPane scrollingText = new JScrollPane(text);
        scrollingText.setBorder(descBorder);

        // finally assemble everything
        this.add(boxData, BorderLayout.NORTH);
        // CENTER takes the space BorderLayout leaves after NORTH's preferred height, so only the
        // description grows when the dialog is resized.
        this.add(scrollingText,BorderLayout.CENTER);
    }

    /**
     * isEnabled locks or unlocks every field. The project combo is editable only when isEnabled
     * and isProjEditable are both true. The stop panel also needs the entry to be stopped.
     */
    public void setData( LogTime ttlog, List listProject, boolean isProjEditable, boolean isEnabled)
    {
        // keep reference to the edited log
        this.ttlLog = ttlog;

        text.setEnabled(isEnabled);
        text.setText(ttlog.getDesc());

        jComboBoxProject.setEnabled(isEnabled);
        // A fresh model built from a Vector copy of the list replaces any earlier one.
        jComboBoxProject.setModel(new DefaultComboBoxModel(new Vector(listProject)));
        if ( isEnabled && isProjEditable ) {
            jComboBoxProject.setEditable(true);
        }
        else {
            jComboBoxProject.setEditable(false);
        }
        // Runs after setModel because the new model resets the selection; a task absent from the
        // list is not selected on a non-editable combo.
        jComboBoxProject.setSelectedItem(ttlog.getTask());

        pnlDateTimeStart.setEnabled(isEnabled);
        pnlDateTimeStart.setData(ttlog.getDateStart());

        // stop date is editable only for stopped logs
        if (isEnabled && ttlog.getState() == LogTime.STATE_STOPPED) {
            pnlDateTimeStop.setEnabled(true);
        } else {
            pnlDateTimeStop.setEnabled(false);
        }

        // The stop time is shown even when its panel is disabled, so a running entry displays its
        // stored value without allowing edits.
        pnlDateTimeStop.setData(ttlog.getDateStop());
    }

    /**
     * Writes task, description and start unconditionally.
     */
    public LogTime getData() {
        // assign values to the object
        ttlLog.setTask((String)jComboBoxProject.getSelectedItem());
        ttlLog.setDesc(text.getText());
        ttlLog.setDateStart(pnlDateTimeStart.getData());
        // Same state test as in setData, so a disabled stop panel never overwrites the entry's
        // stop date.
        if ( ttlLog.getState() == LogTime.STATE_STOPPED ) {
            ttlLog.setDateStop(pnlDateTimeStop.getData());
        }

        return (ttlLog);
    }

    public boolean setFocus(ActionListener listener) {
        return (false);
    }

    /**
     * Validate input values
     * The project must not be empty
     *
     * @return - true if input is correct, otherwise - false
     */
    public boolean validateInput() {
        String proj = (String)jComboBoxProject.getSelectedItem();
        // Null or whitespace-only input such as " " is rejected; the message is parented to the
        // root window.
        if ( proj == null || proj.trim().length() == 0 ) {
            // error! project is empty - show message
            String text = Lang.MSGS.getString("dlg.input.missing.text");
            String title = Lang.MSGS.getString("dlg.input.missing.title");
            JOptionPane.showMessageDialog( SwingUtilities.getRoot(this), text, title, JOptionPane.PLAIN_MESSAGE);
            return (false);
        }

        // input ok
        return (true);
    }
}
