/*
 * A Swing table cell renderer that shows a Long count of seconds as hours, through a
 * DecimalFormat, aligned to the right.
 */
package com.evvero.table;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class HourRenderer extends DefaultTableCellRenderer {
	DecimalFormat formatter;

	HourRenderer(String pattern) {
		this(new DecimalFormat(pattern));
	}

	HourRenderer(DecimalFormat formatter) {
		super();
		this.formatter = formatter;
		this.setHorizontalAlignment( SwingConstants.RIGHT );
	}

	public void setValue(Object value) {
		// value is a number of seconds, shown as hours
		setText(
			(null == value) ? ""
				: formatter.format(((Long) value).longValue() / 3600d));

	}
}
