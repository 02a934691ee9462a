/*
 * Shows a read-only side-by-side comparison of product, version and date, plus a comment below the
 * table. The column headed by lbl.version.this holds the txf fields, and the column headed by
 * lbl.version.new holds the txfNew fields. The constructor builds the UI, then makes the six text
 * fields non-editable. Callers fill the panel with setData or blank it with clearData.
 * validateInput always accepts.
 */
package com.evvero.ttlog.ui;

import com.evvero.app.dlg.TEDialogPanel;
import com.evvero.ttlog.util.Lang;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * - product
 * - version
 * - details
 */
public class PanelVersionCheck extends TEDialogPanel {

    // get a logger instance named log
    final static Log log = LogFactory.getLog(PanelVersionCheck.class.getName());

    private JTextField txfProduct = null;
    private JTextField txfNewProduct = null;

    private JTextField txfVersion = null;
    private JTextField txfDate = null;

    private JTextField txfNewVersion = null;
    private JTextField txfNewDate = null;

    /**
     * A JLabel, not a text component, so it is never editable and setEditable leaves it alone.
     */
    private JLabel taComment = null;

    public PanelVersionCheck() {
        try {
            initUI();

            // Has to come after initUI, because the fields are created there.
            setEditable(false);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initUI() throws Exception {
        this.setLayout(createTableLayout());

        // Constraints are "column, row" indexes into createTableLayout's size table: column 1
        // holds captions, columns 3 and 5 hold data, and odd rows hold content while even rows are
        // spacers.
        add(new JLabel(Lang.MSGS.getString("lbl.version.this")), "3, 1");
        add(new JLabel(Lang.MSGS.getString("lbl.version.new")), "5, 1");

        add(new JLabel(Lang.MSGS.getString("lbl.version.product")), "1, 3");
        txfProduct = new JTextField();
        add(txfProduct, "3, 3");
        txfNewProduct = new JTextField();
        add(txfNewProduct, "5, 3");

        add(new JLabel(Lang.MSGS.getString("lbl.version.version")), "1, 5");
        txfVersion = new JTextField();
        add(txfVersion, "3, 5");
        txfNewVersion = new JTextField();
        add(txfNewVersion, "5, 5");

        add(new JLabel(Lang.MSGS.getString("lbl.version.date")), "1, 7");
        txfDate = new JTextField();
        add(txfDate, "3, 7");
        txfNewDate = new JTextField();
        add(txfNewDate, "5, 7");

        taComment = new JLabel();
        taComment.setOpaque(true);
        javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane();
        scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
        scrollPane.setOpaque(true);
        scrollPane.getViewport().add(taComment);
        // "1, 9, 5, 9" spans columns 1 through 5 of row 9, the FILL row, so the comment gets the
        // full width and all leftover height.
        add(scrollPane, "1, 9, 5, 9");

    }

    /**
     * Covers the six text fields only; the comment label has no editable state.
     */
    public void setEditable(boolean isEditable) {
        txfProduct.setEditable(isEditable);
        txfNewProduct.setEditable(isEditable);
        txfVersion.setEditable(isEditable);
        txfNewVersion.setEditable(isEditable);
        txfDate.setEditable(isEditable);
        txfNewDate.setEditable(isEditable);
    }

    /**
     * Create table layout for the dialog
     *
     * @return - TableLayout instance
     */
    private TableLayout createTableLayout() {
        // Values of 1 or more are pixel sizes. Total width is 1+100+10+150+10+150+1 = 422. Fixed
        // rows add up to 108 pixels, and row 9 (FILL) takes whatever height remains.
        int border = 1;

        int label_w = 100;
        int data_w = 150;
        int h_spacer = 10;
        int v_spacer = 4;

        int label_h = 18;
        int input = 22;

        double[][] size = {
                /* Columns */ { border, label_w, h_spacer, data_w, h_spacer, data_w, border },
                /* Rows */ { border, label_h, v_spacer, input, v_spacer, input, v_spacer, input, 10, TableLayout.FILL,
                        border } };

        return new TableLayout(size);

    }

    /**
     * Blanks all seven display components, including the comment.
     */
    public void clearData() {
        this.txfProduct.setText("");
        this.txfNewProduct.setText("");
        this.txfVersion.setText("");
        this.txfNewVersion.setText("");
        this.txfDate.setText("");
        this.txfNewDate.setText("");
        this.taComment.setText("");
    }

    /**
     * Arguments come in old/new pairs matching the two columns; comments goes to the full-width
     * label.
     */
    public void setData(String oldProduct, String newProduct, String oldVersion, String newVersion, String oldDate,
            String newDate, String comments) {
        this.txfProduct.setText(oldProduct);
        this.txfNewProduct.setText(newProduct);
        this.txfVersion.setText(oldVersion);
        this.txfNewVersion.setText(newVersion);
        this.txfDate.setText(oldDate);
        this.txfNewDate.setText(newDate);
        this.taComment.setText(comments);
    }

    /**
     * Return control to tabbed dialog to allow tab switching
     *
     * @param listener - TEDialog action listener instance
     * @return - true if focus was assigned to this control, otherwise false
     */
    public boolean setFocus(ActionListener listener) {
        return (false);
    }

    /**
     * Validate input values; this panel is read-only, so input is always
     * accepted
     *
     * @return - always true
     */
    public boolean validateInput() {
        return (true);
    }
}
