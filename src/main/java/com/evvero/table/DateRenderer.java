/*
 * A Swing table cell renderer that formats each value with a SimpleDateFormat and aligns it to the
 * right.
 */
package com.evvero.table;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class DateRenderer extends DefaultTableCellRenderer {
	SimpleDateFormat formatter;

	DateRenderer(String pattern, Locale locale) {
		this(new SimpleDateFormat(pattern, locale));
	}

	DateRenderer(SimpleDateFormat formatter) {
		super();
		this.formatter = formatter;
		this.setHorizontalAlignment( SwingConstants.RIGHT );
	}

	public void setValue(Object value) {
		// A null cell shows as empty text. Any other value goes straight to the formatter.
		setText((null == value) ? "" : formatter.format(value));
	}
}
