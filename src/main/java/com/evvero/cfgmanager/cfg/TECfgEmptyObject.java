package com.evvero.cfgmanager.cfg;

import com.evvero.cfgmanager.TECfgLangIF;
import com.evvero.cfgmanager.view.PanelCfgDefault;

import javax.swing.JPanel;

/**
 * The TECfgEmptyObject class is a configuration object that displays an empty panel.<br>
 * <p>It is to be used as a top level program object, when other configuration objects need their own
 * configuration tab.</p>
 */
public class TECfgEmptyObject extends TECfgObject {

  public TECfgEmptyObject(String key, TECfgLangIF cfgLang)
  {
    super(key, cfgLang);
  }

  /**
   * Created once and reused. This object keeps no data of its own.
   */
  public JPanel getCfgPanel()
  {
    if(panel == null)
    {             
      panel = new PanelCfgDefault(this, cfgLang);      
    }
    return panel;
  }

  /**
   * Nothing to copy, but updateAllCfgProperties still walks the sub objects.
   */
  protected void updateCfgProperties()
  {
  }  

  public String getProperty(String name)
  {
    //do nothing;
    return null;
  }  

  public void setProperty(String name, String value)
  {
    //do nothing;
  }
  
  private PanelCfgDefault panel = null;  
}
