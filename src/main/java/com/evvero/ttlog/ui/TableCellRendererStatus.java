/*
 * Shows a table cell's integer type or state code as the default label plus an icon chosen by that
 * code, with each image loaded through ImageLoader.
 */
package com.evvero.ttlog.ui;

import com.evvero.ttlog.img.ImageLoader;
import com.evvero.ttlog.model.LogBase;
import com.evvero.ttlog.model.LogTime;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableCellRendererStatus extends DefaultTableCellRenderer {
	
    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        // The superclass call runs first so its text, selection colours and focus border stay, and
        // only the icon is set here.
        JLabel label = (JLabel) super.getTableCellRendererComponent(table,
                value,
                isSelected,
                hasFocus,
                row,
                column);
		// Assign icon by state type
		int iStateType = ((Integer)value).intValue();
		if(iStateType == LogBase.TYPE_DURATION) {
			label.setIcon(ImageLoader.getImageIcon("Dauer16.gif"));
		} else if(iStateType == LogBase.TYPE_EXPENSES) {
			label.setIcon(ImageLoader.getImageIcon("expenses16.gif"));
		} else if(iStateType == LogTime.STATE_RUNNING) {
			label.setIcon(ImageLoader.getImageIcon("Running16.gif"));
		} else if(iStateType == LogTime.STATE_STOPPED) {
			label.setIcon(ImageLoader.getImageIcon("Stopped16.gif"));
		} else {
			label.setIcon(ImageLoader.getImageIcon("ttl_icon16.gif"));
		}	
        return label;
    }
}
