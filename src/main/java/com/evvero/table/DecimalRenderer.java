/*
 * A Swing table cell renderer that formats Double and Float values with a DecimalFormat pattern
 * and aligns them to the right.
 */
package com.evvero.table;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class DecimalRenderer extends DefaultTableCellRenderer {
	DecimalFormat formatter;

	DecimalRenderer(String pattern) {
		this(new DecimalFormat(pattern));
	}

	DecimalRenderer(DecimalFormat formatter) {
		super();
		this.formatter = formatter;
		this.setHorizontalAlignment( SwingConstants.RIGHT );
	}

	public void setValue(Object value) {
		// Float is widened through floatValue, and Double is passed as is.
		if (value instanceof Double) {
			setText(
				(null == value) ? ""
					: formatter.format(((Double) value).doubleValue()));
		} else if (value instanceof Float) {
			setText(
				(null == value) ? ""
					: formatter.format(((Float) value).floatValue()));
		} else {
			// Any other value, including null, gets the default renderer's text.
			super.setValue(value);
		}
	}
}
