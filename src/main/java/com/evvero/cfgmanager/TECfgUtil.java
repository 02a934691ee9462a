/*
 * Returns a property's value, falling back to def when props is null or lacks the key.
 */
package com.evvero.cfgmanager;

import java.util.Properties;

public class TECfgUtil {

public static String getText(Properties props, String key, String def) {
  String ret = def;
  if (props != null) {
    String val = props.getProperty(key);
    if (val != null)
	ret = val;
  }
  
  return ret;
}

}
