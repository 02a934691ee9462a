package com.evvero.cfgmanager.cfg;

import java.beans.PropertyChangeEvent;

/**
 * Tells the listeners of a configuration object which of its data changed.
 */
public class TECfgObjectEvent extends PropertyChangeEvent {

  public TECfgObjectEvent(Object source, String key, Object oldVal, Object newVal) {
    super(source, key, oldVal, newVal);
  }

}
