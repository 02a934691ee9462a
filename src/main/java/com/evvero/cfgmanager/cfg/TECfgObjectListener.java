/*
 * Receives a TECfgObjectEvent whenever a configuration object's stored data changes.
 */
package com.evvero.cfgmanager.cfg;

import java.util.EventListener;

public interface TECfgObjectListener extends EventListener {
  void cfgChanged(TECfgObjectEvent e);

}
