/*
 * Renders a Long duration cell as text formatted by TEConst.FORMAT_DURATION, right-aligned, using
 * DefaultTableCellRenderer's label so selection and focus colours stay standard.
 */
package com.evvero.ttlog.ui;

import com.evvero.ttlog.util.TEConst;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a duration cell right-aligned in the duration format
 */
public class TableCellRendererDuration extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Assumes the cell value is a Long; the formatted string, not the raw number, is passed to
        // the superclass as the label text.
        Long lValue = (Long) value;

        String val = TEConst.FORMAT_DURATION.format(lValue.longValue());
        
        JLabel lbl = (JLabel) super.getTableCellRendererComponent(table, val, isSelected, hasFocus, row, column);
        lbl.setHorizontalAlignment(SwingConstants.RIGHT);

        return lbl;
    }
}
