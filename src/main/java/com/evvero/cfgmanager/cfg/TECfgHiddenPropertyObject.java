package com.evvero.cfgmanager.cfg;

import com.evvero.cfgmanager.TECfgLangIF;

import javax.swing.JPanel;

/**
 * The TECfgHiddenPropertyObject class is a configuration object that is hidden from the user.
 * <p>It is to be used, if hidden information should be shared through objects.</p>
 * 
 */
public class TECfgHiddenPropertyObject extends TECfgObject
{
  public TECfgHiddenPropertyObject(String key, TECfgLangIF cfgLang)
  {
    super(key, cfgLang);
  }

  public boolean isHidden()
  {
    return true;
  }

  public JPanel getCfgPanel()
  {
    // No panel, so nothing is displayed for this object.
    return null;
  }

  public void updateCfgProperties()
  {}

  public void setProperty(String name, String value)
  {
    // Stored as the raw string, so getProperty can cast it back. An unset key returns null.
    putCfgData(name, value);
  }

  public String getProperty(String name)
  {
    return (String) getCfgData(name);
  }

}
