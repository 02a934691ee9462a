/*
 * Edits a point in time with a calendar button for the date, hour and minute combo boxes, and a
 * read-only field showing the result. One Calendar holds the value. setData copies a date into it
 * and selects the matching combo items, each control's handler changes only its own fields of that
 * Calendar, and getData returns its current time. After each handler the timestamp field is
 * refreshed from the Calendar.
 */
package com.evvero.ttlog.ui;

import com.evvero.tetools.swing.TEDialogDate;
import com.evvero.ttlog.util.Lang;
import com.evvero.ttlog.util.TEConst;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Date/Time Panel
 * 
 */
public class PanelDateTime extends JPanel {
    JPanel pnlTime = new JPanel();
    GridLayout gridLayoutTime = new GridLayout();
    /**
     * Holds the edited value; it is created at the end of jbInit and shared by all handlers, so
     * getData reflects every edit.
     */
    Calendar cal = null;
    BorderLayout borderLayoutMain = new BorderLayout();
    JPanel pnlHour = new JPanel();
    BorderLayout borderLayoutHour = new BorderLayout();
    JComboBox cboxHour = new JComboBox();
    JLabel lblHour = new JLabel();
    JLabel lblMinute = new JLabel();
    JPanel pnlMinute = new JPanel();
    BorderLayout borderLayoutMinute = new BorderLayout();
    JComboBox cboxMinute = new JComboBox();
    JLabel lblCalendar = new JLabel();
    JButton btnCalendar = new JButton();
    JPanel pnlCalendar = new JPanel();
    BorderLayout borderLayoutCalendar = new BorderLayout();
    JTextField tfTimestamp = new JTextField();
    JLabel lblTimestamp = new JLabel();
    BorderLayout borderLayoutTimestamp = new BorderLayout();
    JPanel pnlTimestamp = new JPanel();

    /**
     * Constructor
     */
    public PanelDateTime() {
        super();

        try {
            this.jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Combo items are the unpadded strings "0" to "23" and "0" to "59", which is what setData
     * matches and the handlers parse.
     */
    void jbInit() throws Exception {
        this.setLayout(createTableLayout());

        // Button Calendar
        btnCalendar.setText(Lang.MSGS.getString("dlg.lbl.calendar"));
        btnCalendar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCalendar_actionPerformed(e);
            }
        });
        this.add(new JLabel(Lang.MSGS.getString("dlg.box.date")), "1,1");
        this.add(btnCalendar, "1,3");

        //		Hour ComboBox
        for (int i = 0; i < 24; i++) {
            cboxHour.addItem("" + i);
        }
        cboxHour.setMaximumRowCount(12);
        cboxHour.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cboxHour_actionPerformed(e);
            }
        });
        this.add(new JLabel(Lang.MSGS.getString("dlg.lbl.hour")), "3,1");
        this.add(cboxHour, "3,3");

        // Minute ComboBox
        int unitMin = 1;
        // With unitMin 1 the minute list has 60 entries; a step of 5 would give 12 entries, 0, 5 …
        // 55, and setData would then find no item for a minute such as 7.
        int count = 60 / unitMin;
        for (int i = 0; i < count; i++) {
            cboxMinute.addItem("" + (i * unitMin));
        }
        cboxMinute.setMaximumRowCount(10);
        cboxMinute.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cboxMinute_actionPerformed(e);
            }
        });
        this.add(new JLabel(Lang.MSGS.getString("dlg.lbl.minute")), "5,1");
        this.add(cboxMinute, "5,3");

        // Timestamp Text Field
        tfTimestamp.setColumns(20);
        tfTimestamp.setHorizontalAlignment(SwingConstants.CENTER);
        // Display only: the value changes through the three controls or setData.
        tfTimestamp.setEditable(false);
        this.add(new JLabel(Lang.MSGS.getString("dlg.lbl.timestamp")), "7,1");
        this.add(tfTimestamp, "7,3");

        cal = Calendar.getInstance();
    }

    private TableLayout createTableLayout() {
        int border = 0;
        // spacings
        int hs = 8;

        // widths
        int input_cal = 80;
        int input_w = 60;

        // vertical spacings
        int vs = 4;

        int label_h = 18;
        int input_h = 22;

        // Nine columns: the date button at 80 pixels, hour and minute at 60 each, and the
        // timestamp taking the rest, with 8-pixel gaps between them. The rows are the label, a
        // 4-pixel gap and the input.
        double size[][] = {
            // Cols
            {
                border, input_cal, hs, input_w, hs, input_w, hs, TableLayout.FILL, border
            },
            // Rows
            {
                border, label_h, vs, input_h, border
            }
        };

        return new TableLayout(size);
    }

    /**
     * Forwards the flag to the four controls only, without calling the JPanel version.
     */
    public void setEnabled(boolean isEnabled) {
        cboxHour.setEnabled(isEnabled);
        cboxMinute.setEnabled(isEnabled);
        btnCalendar.setEnabled(isEnabled);
        tfTimestamp.setEnabled(isEnabled);
    }

    public void setData(Date dateTime) {
        // A null date leaves the value and all controls untouched.
        if (dateTime != null) {
            cal.setTime(dateTime);

            // A separate calendar reads hour and minute, and the timestamp shown is formatted from
            // it.
            Calendar calTmp = Calendar.getInstance();
            calTmp.setTime(dateTime);

            int iHour = calTmp.get(Calendar.HOUR_OF_DAY);
            // "" + iHour matches the unpadded item strings, so 9:05 selects "9" and "5".
            cboxHour.setSelectedItem("" + iHour);
            int iMin = calTmp.get(Calendar.MINUTE);
            cboxMinute.setSelectedItem("" + iMin);
            tfTimestamp.setText(TEConst.FORMAT_TIMESTAMP_FIELD_LONG.format(calTmp.getTime()));
        }
    }

    /**
     * Calendar.getTime builds a new Date, so later edits do not change a date already returned.
     */
    public Date getData() {
        return cal.getTime();
    }

    void btnCalendar_actionPerformed(ActionEvent e) {
        TEDialogDate dateComp = new TEDialogDate();
        dateComp.setDate(cal);

        int ret =
            JOptionPane.showConfirmDialog(this, dateComp.getView(), Lang.MSGS.getString("dlg.lbl.calendar"), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE);

        // Cancel or closing the dialog leaves the value unchanged.
        if (ret == JOptionPane.OK_OPTION) {
            Calendar calNew = dateComp.getDate();
            // Only year, month and day come from the dialog; hour, minute and seconds in cal are
            // kept, so 14:30 moved to another day stays 14:30.
            cal.set(calNew.get(Calendar.YEAR), calNew.get(Calendar.MONTH), calNew.get(Calendar.DAY_OF_MONTH));
            tfTimestamp.setText(TEConst.FORMAT_TIMESTAMP_FIELD_LONG.format(cal.getTime()));
        }
    }

    void cboxHour_actionPerformed(ActionEvent e) {
        int iHour = Integer.parseInt((String) cboxHour.getSelectedItem());
        cal.set(Calendar.HOUR_OF_DAY, iHour);
        // Seconds are zeroed on each hour or minute change, so the edited time falls on a whole
        // minute; milliseconds are not reset.
        cal.set(Calendar.SECOND, 0);
        tfTimestamp.setText(TEConst.FORMAT_TIMESTAMP_FIELD_LONG.format(cal.getTime()));

    }

    void cboxMinute_actionPerformed(ActionEvent e) {
        int iMin = Integer.parseInt((String) cboxMinute.getSelectedItem());
        cal.set(Calendar.MINUTE, iMin);
        cal.set(Calendar.SECOND, 0);
        tfTimestamp.setText(TEConst.FORMAT_TIMESTAMP_FIELD_LONG.format(cal.getTime()));

    }
}
