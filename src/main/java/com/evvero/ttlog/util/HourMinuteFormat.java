/*
 * Formats a whole number of seconds as hours and minutes, h:mm, dropping leftover seconds; the
 * double overload appends nothing and parsing yields null.
 */
package com.evvero.ttlog.util;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

public class HourMinuteFormat extends NumberFormat {

	public Number parse(String s, ParsePosition pp) {
		return null;
	}

	public StringBuffer format(double val, StringBuffer sb, FieldPosition fp) {
		return sb;
	}
	
	public StringBuffer format(long val, StringBuffer sb, FieldPosition fp) {
		// For example 3725 gives 1 hour, 125 remaining seconds and 2 minutes, so "1:02" is
		// appended; hours are not capped at 24.
		long hours = val / 3600;
		long hoursecs = val % 3600;
		long minutes = hoursecs / 60;
		// Minutes x:0x or x:xx
		if(minutes < 10) {
			sb.append(new StringBuffer().append(hours).append(":0").append(minutes).toString());
		} else {
			sb.append(new StringBuffer().append(hours).append(":").append(minutes).toString());
		}
		// OK
		return sb;
	}
}
