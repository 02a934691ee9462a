/*
 * Builds the package-private renderers and returns them as TableCellRenderer, so code outside this
 * package can attach them to columns.
 */
package com.evvero.table;

import java.util.Locale;

import javax.swing.table.TableCellRenderer;

public class TETableCellRendererFactory {
	public static TableCellRenderer getDateRenderer(String pattern, Locale locale){
		return new DateRenderer(pattern, locale);
	}
	public static TableCellRenderer getDecimalRenderer(String pattern){
		return new DecimalRenderer(pattern);
	}
	public static TableCellRenderer getHourRenderer(String pattern){
		return new HourRenderer(pattern);
	}
}
