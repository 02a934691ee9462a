/*
 * Shares one TELang from which the dialogs read texts by key.
 */
package com.evvero.app.dlg;

import com.evvero.tetools.i18n.TELang;

public class Lang {

	public static final TELang MSGS = new TELang("com.evvero.app.dlg.messages");

}
