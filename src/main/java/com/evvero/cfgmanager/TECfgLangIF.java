package com.evvero.cfgmanager;

/**
 * Implementations map a reference to display text, such as the default that returns it unchanged.
 */
public interface TECfgLangIF {

  /** getText perform a translation of the given reference */
  public String getText(String ref);

}
