/*
 * Builds the edit form for a duration log entry and copies values between a LogDuration and the
 * form. The form has a project combo box, a start date/time panel, a duration panel and a wrapping
 * description area. setData stores the entry and fills the widgets. getData writes the widget
 * values back into that same stored object and returns it, so setData has to run first.
 * validateInput checks only the project and shows a message box when it is missing or blank.
 */
package com.evvero.ttlog.ui;

import com.evvero.app.dlg.TEDialogPanel;
import com.evvero.ttlog.model.LogDuration;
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
 * - date
 * - task
 * - duration
 * - description
 */
public class PanelDurationLogEdit extends TEDialogPanel
{
    BorderLayout borderLayout1 = new BorderLayout();

    PanelDateTime pnlDateTimeStart = new PanelDateTime();
    PanelDuration pnlDateTimeDuration = new PanelDuration();
    Box boxData = Box.createVerticalBox();

    TitledBorder durationBorder;
    JComboBox jComboBoxProject = new JComboBox();
    JPanel pnlProject = new JPanel();
    GridLayout boxLayoutProject = new GridLayout();
    TitledBorder projectBorder;
    TitledBorder startBorder;
    TitledBorder descBorder;
    /**
     * Entry held between setData and getData; getData changes this instance in place rather than
     * building a new one.
     */
    LogDuration ttlLog = null;
    Date dateStart = null;
    Date dateStop = null;
    JTextArea text = null;

    public PanelDurationLogEdit() {
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called once from the constructor; every border title is looked up by key through Lang.MSGS,
     * so captions follow the loaded messages.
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
        // The vertical Box stacks children in add order, so the form reads project, then start,
        // then duration from top to bottom.
        boxData.add(pnlDateTimeStart, null);
        boxData.add(pnlDateTimeDuration, null);

        // tweak section to corresponds title to its function
        startBorder = new TitledBorder("");
        startBorder.setTitle(Lang.MSGS.getString("dlg.box.start"));
        pnlDateTimeStart.setBorder(startBorder);

        durationBorder = new TitledBorder("");
        durationBorder.setTitle(Lang.MSGS.getString("dlg.box.duration"));
        pnlDateTimeDuration.setBorder(durationBorder);

        descBorder = new TitledBorder("");
        descBorder.setTitle(Lang.MSGS.getString("dlg.box.description"));

        // 4 rows by 40 columns sets the preferred size; word wrapping breaks long descriptions at
        // spaces instead of scrolling sideways.
        text = new JTextArea("",4,40);
        text.setTabSize(3);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        javax.swing.JScrollPane scrollingText = new JScrollPane(text);
        scrollingText.setBorder(descBorder);

        // finally assemble everything
        this.add(boxData, BorderLayout.NORTH);
        // BorderLayout gives NORTH its preferred height and CENTER the rest, so enlarging the
        // dialog grows only the description area.
        this.add(scrollingText,BorderLayout.CENTER);
    }

    /**
     * Fills every widget from the entry and the project list. isEnabled locks or unlocks all
     * fields together. The project combo accepts typed names only when isEnabled and
     * isProjEditable are both true, so a disabled form can never take a new project name.
     */
    public void setData( LogDuration ttlLog, List listProject, boolean isProjEditable, boolean isEnabled)
    {
        // keep reference to the edited log
        this.ttlLog = ttlLog;

        // assign log data to dialog fields
        text.setEnabled(isEnabled);
        text.setText(ttlLog.getDesc());

        jComboBoxProject.setEnabled(isEnabled);
        // The list is copied into a Vector for the combo model; a new model replaces any list
        // shown by an earlier setData call.
        jComboBoxProject.setModel(new DefaultComboBoxModel(new Vector(listProject)));
        if ( isEnabled && isProjEditable ) {
            jComboBoxProject.setEditable(true);
        }
        else {
            jComboBoxProject.setEditable(false);
        }
        // Must follow setModel, which resets the selection; on a non-editable combo a task absent
        // from the list leaves the model's default selection in place.
        jComboBoxProject.setSelectedItem(ttlLog.getTask());

        pnlDateTimeStart.setEnabled(isEnabled);
        pnlDateTimeStart.setData(ttlLog.getDate());

        pnlDateTimeDuration.setEnabled(isEnabled);
        pnlDateTimeDuration.setData(ttlLog.getDuration());
    }

    /**
     * The cast relies on the combo holding Strings, both from the project list and from typed text
     * when editable.
     */
    public LogDuration getData() {

        // assign values to the object
        ttlLog.setTask((String)jComboBoxProject.getSelectedItem());
        ttlLog.setDesc(text.getText());
        ttlLog.setDate(pnlDateTimeStart.getData());
        ttlLog.setDuration(pnlDateTimeDuration.getDuration());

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
        // Null or whitespace-only names such as "  " fail; the message box is parented to the root
        // window so it appears over the dialog.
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
