/*
 * Formats a count of seconds as decimal hours: it divides by 3600 and passes the result to a
 * NumberFormat built from a pattern, while parsing yields null.
 */
package com.evvero.ttlog.util;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

public class HourFormat extends NumberFormat {
	
	// Formatting token
	NumberFormat fmt = null;

	public HourFormat(String pattern) {
		fmt = NumberFormat.getInstance();
		// The pattern is applied only when the default-locale instance is a DecimalFormat;
		// otherwise that instance's own output is used.
		if(fmt instanceof DecimalFormat) {
			((DecimalFormat)fmt).applyPattern(pattern);
		}
	}

	public Number parse(String s, ParsePosition pp) {
		return null;
	}

	public StringBuffer format(double val, StringBuffer sb, FieldPosition fp) {
		// For example 5400 seconds gives 1.5 hours before the pattern is applied.
		double d = (val / 3600.0d);
		sb.append(fmt.format(d));
		return sb;
	}
	
	public StringBuffer format(long val, StringBuffer sb, FieldPosition fp) {
		double d = (val / 3600.0d);
		sb.append(fmt.format(d));
		return sb;
	}
}
