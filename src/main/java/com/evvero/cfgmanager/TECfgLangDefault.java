/*
 * Identity translation: every reference is returned unchanged as its text.
 */
package com.evvero.cfgmanager;

public class TECfgLangDefault implements TECfgLangIF {

  public String getText(String ref) {
    return ref;
  }

}
