package com.evvero.ttlog.ui;

import com.evvero.ttlog.img.ImageLoader;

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
        JLabel label = (JLabel) super.getTableCellRendererComponent(table,
                value,
                isSelected,
                hasFocus,
                row,
                column);
		// Assign icon by state type
		int iStateType = ((Integer)value).intValue();
		if(iStateType == 20) {
			label.setIcon(ImageLoader.getImageIcon("Dauer16.gif"));
		} else if(iStateType == 30) {
			label.setIcon(ImageLoader.getImageIcon("expenses16.gif"));
		} else if(iStateType == 12) {
			label.setIcon(ImageLoader.getImageIcon("Running16.gif"));
		} else if(iStateType == 11) {
			label.setIcon(ImageLoader.getImageIcon("Stopped16.gif"));
		} else {
			label.setIcon(ImageLoader.getImageIcon("ttl_icon16.gif"));
		}	
        return label;
    }
}
