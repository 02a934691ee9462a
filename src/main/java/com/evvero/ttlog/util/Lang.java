/*
 * Holds one shared TELang message bundle for the messages base name.
 */
package com.evvero.ttlog.util;

import com.evvero.tetools.i18n.TELang;

public class Lang {

	public static final TELang MSGS = new TELang("com.evvero.ttlog.util.messages");

}
