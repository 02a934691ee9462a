/*
 * Writes the given string as one line to standard output.
 */
package com.evvero.ttlog.util;

public class TTLogUtils {

	public static void outputToConsole(String str) {
		System.out.println(str);
	}	
}
