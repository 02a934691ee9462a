/*
 * Keeps shared formatters for dates, timestamps and durations in static fields built once when the
 * class loads. Each date pattern is looked up by key in Lang.MSGS, with a built-in pattern passed
 * as the second argument, so first use of this class loads the message bundle.
 */
package com.evvero.ttlog.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TEConst {

	// Date formatter
	public static SimpleDateFormat FORMAT_DATE = new SimpleDateFormat(Lang.MSGS.getString("format.date","yyyy-MM-dd"));
	
	// Timestamp formatter
	public static SimpleDateFormat FORMAT_TIMESTAMP_TABLE =     new SimpleDateFormat(Lang.MSGS.getString("format.timestamp.table", "yyyy-MM-dd HH:mm:ss"));
	public static SimpleDateFormat FORMAT_TIMESTAMP_FIELD_LONG = new SimpleDateFormat(Lang.MSGS.getString("format.timestamp.field.long","EEEE, yyyy-MM-dd HH:mm:ss"));
	public static SimpleDateFormat FORMAT_TIMESTAMP_FIELD_SHORT = new SimpleDateFormat(Lang.MSGS.getString("format.timestamp.field.short","yyyy-MM-dd HH:mm:ss"));
	public static SimpleDateFormat FORMAT_TIMESTAMP_EXPORT = new SimpleDateFormat(Lang.MSGS.getString("format.timestamp.export","yyyy-MM-dd HH:mm"));
		
	// Default Locale
	public static final Locale DEF_LOCALE = Locale.getDefault();
	
	// Duration Format
	public static HourMinuteFormat FORMAT_DURATION = new HourMinuteFormat();
    
}
