package com.evvero.ttlog;

import com.evvero.tetools.i18n.TELang;
import com.evvero.cfgmanager.TECfgLangIF;

/**
 * Adapter that lets the configuration manager read its texts from a TELang resource.
 */
public class TTLogCfgLang implements TECfgLangIF {

	private TELang lang = null;
	
	public TTLogCfgLang(TELang lang) {
		// lang must not be null, since getText dereferences it.
		this.lang = lang;
	}
	
	/**
	 * Get language dependent message from the language resource according to the message-key. 
	 */
	public String getText(String key) {
		return lang.getString(key);
	}

}
