/*
 * Edits a duration in seconds as whole hours and minutes. setData splits the seconds into the two
 * counts and selects them in the combo boxes, the combo handlers update the counts, and
 * getDuration recombines them. A read-only field shows the formatted result after each change, and
 * any remainder below a full minute is dropped.
 */
package com.evvero.ttlog.ui;

import com.evvero.ttlog.util.Lang;
import com.evvero.ttlog.util.TEConst;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This Panel can display a Duration
 * as hours and minutes
 * 
 */
public class PanelDuration extends JPanel {

    private JComboBox cboxMinute = new JComboBox();
    private JComboBox cboxHour = new JComboBox();
    private JTextField tfDuration = new JTextField();
    /**
     * These two counts, not the combo selections, are what getDuration reads; the combos feed them
     * only through their handlers.
     */
    private int iHour = 0;
    private int iMinute = 0;

    /**
     * Constructor
     */
    public PanelDuration() {
        super();

        try {
            this.jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    void jbInit() throws Exception {
        this.setLayout(createTableLayout());

        //		Hour ComboBox
        cboxHour.setMaximumRowCount(12);
        cboxHour.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cboxHour_actionPerformed(e);
            }
        });
        this.add(new JLabel(Lang.MSGS.getString("dlg.lbl.hour")), "3,1");
        this.add(cboxHour, "3,3");

        // Hours run from 0 to 24 inclusive, 25 items, so a duration of exactly one day can be
        // chosen.
        for (int i = 0; i <= 24; i++) {
            cboxHour.addItem("" + i);
        }

        // Minute ComboBox
        cboxMinute.setMaximumRowCount(10);
        cboxMinute.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cboxMinute_actionPerformed(e);
            }
        });
        this.add(new JLabel(Lang.MSGS.getString("dlg.lbl.minute")), "5,1");
        this.add(cboxMinute, "5,3");

        String h = "" + iHour;
        // iHour is still 0 at this point, so this selects "0".
        cboxHour.setSelectedItem(h);

        int unitMin = 1;
        int count = 60 / unitMin;
        for (int i = 0; i < count; i++) {
            cboxMinute.addItem("" + (i * unitMin));
        }

        // Duration Text Field
        tfDuration.setColumns(20);
        tfDuration.setHorizontalAlignment(SwingConstants.CENTER);
        tfDuration.setEditable(false);
        this.add(new JLabel(Lang.MSGS.getString("dlg.lbl.duration")), "7,1");
        this.add(tfDuration, "7,3");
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

    public void setEnabled(boolean isEnabled) {

    }

    public void setData(long duration) {
        // Integer division splits the seconds: 5430 gives iHour 1 and iMinute (5430 - 3600) / 60 =
        // 30; the other 30 seconds are lost, so getDuration then returns 5400.
        iHour = (int) (duration / (60 * 60));
        iMinute = (int) ((duration - iHour * 60 * 60) / 60);

        cboxHour.setSelectedItem("" + iHour);
        cboxMinute.setSelectedItem("" + iMinute);

        updateTimestampField();

    }

    public long getDuration() {
        // Computed in int arithmetic and widened to long on return.
        return iHour * 60 * 60 + iMinute * 60;
    }

    void cboxHour_actionPerformed(ActionEvent e) {
        iHour = Integer.parseInt((String) cboxHour.getSelectedItem());
        updateTimestampField();
    }

    void cboxMinute_actionPerformed(ActionEvent e) {
        iMinute = Integer.parseInt((String) cboxMinute.getSelectedItem());
        updateTimestampField();
    }

    private void updateTimestampField() {

        // Called after setData and after each combo change, so the field shows the recombined
        // hours and minutes.
        tfDuration.setText(TEConst.FORMAT_DURATION.format(this.getDuration()));

    }
}
