/*
 * Keeps the window bounds of named dialogs plus a "save" flag that decides whether those bounds
 * are written out. Bounds are stored as Rectangles and read and written as "x;y;width;height"
 * strings through setProperty and getProperty. control() gives a component a name, then either
 * restores its stored bounds or centres it on its parent or the screen and records that position.
 * It then attaches a listener that records the new bounds after each move or resize. The settings
 * panel only edits the "save" flag.
 */
package com.evvero.cfgmanager.cfg;

import com.evvero.cfgmanager.TECfgLangIF;
import com.evvero.cfgmanager.view.PanelCfgDefault;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JPanel;

/**
 * The TECfgDialogSettings class is a configuration object that captures and implements
 * the positioning and sizing of any dialog element such as a JDialog, JFrame etc.
 *   
 */
public class TECfgDialogSettings extends TECfgObject {

  private PanelCfgDefault panel = null;
  private HashMap cache = new HashMap();
  /**
   * Read once when the object is built; it is the centring area when there is no parent, and the
   * size limit for bounds the listener records.
   */
  Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
  
  public TECfgDialogSettings(String key, TECfgLangIF cfgLang)
  {
    super(key, cfgLang);    
    // The flag starts as true, so getProperty returns bounds strings until it is switched off.
    putCfgData("save", new Boolean(true));
  }
  
  public void setProperty(String name, String value)
  {
    if(name.equalsIgnoreCase("save"))
    {
      // new Boolean(String) gives true only for "true" in any case; any other text gives false.
      putCfgData(name, new Boolean(value));
    }
    else
    {
      Rectangle rect = new Rectangle();
      // Each group of four tokens is read as x, y, width and height, and a later group overwrites
      // an earlier one; "10;20;300;200" becomes Rectangle(10,20,300,200). A group with fewer than
      // four tokens throws NoSuchElementException, and a non-numeric token throws
      // NumberFormatException.
      StringTokenizer st = new StringTokenizer(value, ";");      
      while(st.hasMoreTokens())
      {
        String strVal = st.nextToken();
        rect.x = Integer.parseInt(strVal);
        strVal = st.nextToken();
        rect.y = Integer.parseInt(strVal);
        strVal = st.nextToken();
        rect.width = Integer.parseInt(strVal);
        strVal = st.nextToken();
        rect.height = Integer.parseInt(strVal);        
      }
        
      // An empty value skips the loop, so a 0,0,0,0 rectangle is stored.
      putCfgData(name, rect);
    }    
  }
  
  public String getProperty(String name)
  {
    if(name.equalsIgnoreCase("save"))
    {
      return ((Boolean)getCfgData(name)).toString();
    }
    else if(isSave())
    {
      Rectangle rect = (Rectangle)getCfgData(name);
      // Writes the same "x;y;width;height" order that setProperty parses.
      return "" + (int)rect.getX() + ";" + (int)rect.getY() + ";" + (int)rect.getWidth() +
          ";" + (int)rect.getHeight();
    }
    return null;
  }

  public JPanel getCfgPanel()
  {
    if(panel == null)
    {
      panel = new PanelCfgDefault(this, cfgLang);
      panel.addBoolean("save", getText("save"), (Boolean)getCfgData("save"),
                      getText("true"), getText("false"));
    }
    else
    {
      // A reused panel is reset to the stored flag, so edits not committed through
      // updateCfgProperties are dropped.
      panel.setProperty("save", (Boolean)getCfgData("save"));      
    }
    return panel;
  }

  public void updateCfgProperties()
  {
    if(panel != null)
    {
      // putCfgData fires a change event only if the panel value differs from the stored one.
      putCfgData("save", (Boolean)panel.getProperty("save"));
    }
  }
  
  public boolean isSave()
  {
    return ((Boolean)getCfgData("save")).booleanValue();
  }  
  
  /**
   * Call in order to save the position and the size of a dialog.
   * @param compSub the Component to be Controlled
   * @param compSuper The super Component (can be null if no parent)
   * @param strName the strKey the data of the Dialog has to be saved with
   */
  public void control(java.awt.Component compSub, java.awt.Component compSuper, String strName)
  {    
    // The listener below uses the component name as the storage key.
    compSub.setName(strName);
    Object obj = getCfgData(strName);
    Rectangle cfgRect = null;
    if(obj != null)
    {
      cfgRect = (Rectangle)obj;
    }
    if(cfgRect != null)
    {      
      //display the dialog        
      compSub.setBounds(cfgRect);      
    }
    else
    {      
      Dimension frmSize = null;
      Point loc = null;
        //use per default the center of the screen
      if(compSuper == null)
      {
        frmSize = screenSize;
        loc = new Point(0,0);
      }
      else
      {
        frmSize = compSuper.getSize();
        loc = compSuper.getLocation();        
      }
      Dimension dlgSize = compSub.getPreferredSize();            
      // The dialog is centred using its preferred size: a 1920x1080 screen and a 400x300 dialog
      // give (760, 390); a parent at (100,50) sized 800x600 gives (300, 200).
      compSub.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                   (frmSize.height - dlgSize.height) / 2 + loc.y);
      // Stores the computed bounds right away, so the next control() call with this name restores
      // them instead of centring again.
      putCfgData(strName, compSub.getBounds());
    }                 
    
    compSub.addComponentListener(new ComponentAdapter()
    {      
      public void componentResized(ComponentEvent e){
        Component c = e.getComponent();
        Rectangle dim = c.getBounds();
        // Bounds are recorded only when they are strictly smaller than the screen in both
        // dimensions, so a window that fills the screen does not replace the last stored bounds.
        if(dim.getHeight() < screenSize.getHeight() && dim.getWidth() < screenSize.getWidth())
        {
          putCfgData(c.getName(), c.getBounds());
        }
       }
      
      public void componentMoved(ComponentEvent e){
        Component c = e.getComponent();
        Rectangle dim = c.getBounds();
        // Moves follow the same size rule as resizes.
        if(dim.getHeight() < screenSize.getHeight() && dim.getWidth() < screenSize.getWidth())
        {
          putCfgData(c.getName(), c.getBounds());
        }        
       }
    });
  }
}
