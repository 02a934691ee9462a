/*
 * Holds one directory as a File under the key "file", starting from the default passed to the
 * constructor. The settings panel shows a chooser for that entry. tempStoreCfgProperties keeps the
 * panel's pending choice, and getCfgPanel shows that choice when the panel is reused until
 * clearTempStore drops it. updateCfgProperties commits the panel value.
 */
package com.evvero.cfgmanager.cfg;

import com.evvero.cfgmanager.TECfgLangIF;
import com.evvero.cfgmanager.view.PanelCfgDefault;

import java.io.File;

import javax.swing.JPanel;

/**
 * The TECfgDirectoryChooser class is a configuration object that displays a button.
 * <p>When this is clicked, a file chooser appears from where the user can select a directory
 * for the desired property.</p>
 * 
 */
public class TECfgDirectoryChooser extends TECfgObject {

  private PanelCfgDefault panel = null;
  /**
   * Holds the pending panel choice; null means nothing is pending.
   */
  private File tempFile;

  public TECfgDirectoryChooser(String key, File fileDefault, TECfgLangIF cfgLang)
  {
    super(key, cfgLang);
    tempFile = null;
    putCfgData("file", fileDefault);
  }
  
  public void setProperty(String name, String value)
  {
    // Any property name is stored as a File built from the value.
    putCfgData(name, new File(value));
  }
  
  public String getProperty(String name)
  {
    return ((File)getCfgData(name)).getAbsolutePath();
  }

  public JPanel getCfgPanel()
  {
    if(panel == null)
    {
      panel = new PanelCfgDefault(this, cfgLang);
      panel.addFile("file", getText("file"), getText("dlg.title"), getFile(),
                       getText("dlg.filedesc"), getFileExt(),
                       getText("dlg.action"));
    }
    else
    {
      // A pending temporary choice takes priority over the committed file when the panel is shown
      // again.
      if(tempFile != null)
      {
        panel.setProperty("file", tempFile);        
      }
      else
      {
        panel.setProperty("file", getFile());
      }
    }
    return panel;
  }

  public void updateCfgProperties()
  {
    if(panel != null)
    {
      setFile((File)panel.getProperty("file"));
    }
  }  

  public void tempStoreCfgProperties()
  {
    if(panel != null)
    {
      tempFile = (File)panel.getProperty("file");
    }
  }

  public void clearTempStore()
  {
   tempFile = null;
  }

  public String getFileExt()
  {
    String fileName = getFile().getName();
    int idx = fileName.indexOf(".");
    // Uses the first dot, so "a.tar.gz" gives ".tar.gz" and "logs" gives "".
    return (idx < 0) ? "" : fileName.substring(idx);
  }

  public void setFile(File file)
  {
    putCfgData("file", file);
  }

  public File getFile()
  {
    return (File)getCfgData("file");
  }
}
