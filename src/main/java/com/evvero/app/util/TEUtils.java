package com.evvero.app.util;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.text.DateFormat;

/**
 * Common helpers for the user interface
 */
public class TEUtils
{
/**
 * Format of a date shown to the user
 */
public static final DateFormat FMT_USERDATE = DateFormat.getDateInstance(DateFormat.LONG);

/**
 * Centers a window on the screen
 */
public static void centerWindow(Window win)
{
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = win.getSize();
    if(size.height > screen.height)
	size.height = screen.height;
    if(size.width > screen.width)
	size.width = screen.width;
    win.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
}
}
