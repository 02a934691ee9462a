package com.evvero.cfgmanager.cfg;

import com.evvero.cfgmanager.TECfgLangIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

/**
 * The TECfgObject class is the base class of a configuration element,
 * e.g. a file chooser, a color chooser, etc.
 */
public abstract class TECfgObject
{
  public static final String LIST_SEPARATOR = ";";

  private EventListenerList listenerList;

  private String name;
  private String title;
  private String description;

  private HashMap hmData;  
  protected TECfgLangIF cfgLang = null;

  private HashMap hmCfg;
  private ArrayList listCfgKey;

  private boolean hasCfgChanged = false;

  private void init()
  {
    listenerList = new EventListenerList();
    hmData = new HashMap();
    hmCfg = new HashMap();
    listCfgKey = new ArrayList();    
  }

  /**
   * Creates a new configuration object identified with name.
   * @param name the name or key of this object
   * @throws NullPointerException if name is null
   */
  public TECfgObject(String name, TECfgLangIF cfgLang)
  {
    // The name prefixes every text key and is the key under which a parent stores this object.
    if(name == null)
    {
      throw new NullPointerException("Invalid parameters");
    }
    this.name = name;
    this.cfgLang = cfgLang;
    init();    
  }

  /**
   * Returns the localized value of the given key.<br>
   * It calls the getText method of the TECfgLang implementation, set at the constructor
   * of TECfgObject, the cfgLang parameter, with the name of this object as prefix.<br>
   *The method returns the key parameter if no translation was possible.
   * @param key the key of the text (w/o the name of the object
   * as prefix)
   * @return the key, if no translation occurred or the local value
   */
  public String getText(String key)
  {
    String ret = key;
    if(cfgLang != null)
    {
      // E.g. name "dlg" and key "title" are looked up as "dlg.title".
      String absKey = name + "." + key;
      String val = cfgLang.getText(absKey);
      if(val != null)
      {
       ret = val;
      }
    }
    return ret;
  }

  /**
   * Stores the configuration data. Null values are ignored.
   * @param strKey the Key the data has to be stored with
   * @param newVal the data to be stored
   */
  protected void putCfgData(String strKey, Object newVal)
  {
    // A null can never replace or remove an entry here. Listeners fire only when the value differs
    // by equals.
    if(newVal != null)
    {
      Object oldVal = hmData.get(strKey);
      if(oldVal == null || !oldVal.equals(newVal))
      {
        hmData.put(strKey, newVal);
        //fire if data is not the same
        fireCfgChanged(strKey, oldVal, newVal);
      }
    }
  }

  /**
   * Specifies whether this configuration object is hidden from the user.
   * Default is false
   * @return whether this configuration object is hidden from the user.
   */
  public boolean isHidden()
  {
    return false;
  }

  /**
   * Gets the configuration data.
   * @param key the key the data was stored with
   * @return the configuration data
   */
  public Object getCfgData(String key)
  {
    return hmData.get(key);
  }

  /**
   * Sub objects are returned in the order they were added. getCfgDataKeyIterator follows HashMap
   * order.
   */
  public Iterator getCfgKeyIterator()
  {
    return listCfgKey.iterator();
  }

  /**
   * Returns an iterator over the stored keys necessary
   * to save this configuration object to a configuration file
   * @return the key iterator
   */
  public Iterator getCfgDataKeyIterator()
  {
    return hmData.keySet().iterator();
  }

  /**
   * Adds the passed configuration object as sub configuration object of this object.
   * @param obj the configuration object to add
   */
  public void putCfgObject(TECfgObject obj)
  {
    // Adding the same name twice replaces the map entry but lists the name twice. Update and clear
    // then visit the newer object twice.
    hmCfg.put(obj.getName(), obj);
    listCfgKey.add(obj.getName());
  }

  /**
   * Gets the sub configuration object identified by the key
   * @param key
   * @return the TECfgObject identified by the key
   */
  public TECfgObject getCfgObject(String key)
  {
    return (TECfgObject) hmCfg.get(key);
  }

  /**
   * Sets the configuration data to the settings of the GUI.
   * @return true if a configuration data entry or a sub object
   * changed otherwise false
   */
  public final boolean updateAllCfgProperties()
  {
    // Reset before the local update, so only putCfgData calls made during this update, or by sub
    // objects, make the result true. Earlier changes are discarded.
    hasCfgChanged = false;
    updateCfgProperties();
    //update configuration sub objects
    for (Iterator it = getCfgKeyIterator(); it.hasNext(); )
    {
      String key = (String) it.next();
      TECfgObject obj = getCfgObject(key);
      // Each sub object computes its own flag. This object only ORs them in.
      boolean subCfgChanged = obj.updateAllCfgProperties();
      if (subCfgChanged)
      {
         hasCfgChanged = true;
      }
    }
    return hasCfgChanged;
  }

  /**
   * Sets the configuration data to the settings of the GUI.
   */
  protected abstract void updateCfgProperties();

  /**
   * Called if the configuration changes shall be tentatively stored to the cache objects.
   * The cached objects can be deleted by calling the clearTempStore method at any time.
   */
  public void tempStoreCfgProperties()
  {
    // does nothing in the default implementation
  }

  /**
   * Clears the temporary cached objects.
   */
  public void clearTempStore()
  {
    // does nothing in the default implementation
  }

  /**
   * Clears the temporary cached objects of this object and all sub objects.
   */
  public void clearAllTempStores()
  {
    clearTempStore();
    // clear all sub temp stores
    for (Iterator it = getCfgKeyIterator(); it.hasNext(); )
    {
      String key = (String) it.next();
      TECfgObject obj = getCfgObject(key);
      obj.clearAllTempStores();
    }
  }

  public final String getName()
  {
    return name;
  }

  public String getDescription()
  {
    return getText("description");
  }

  /**
   * Returns the title identifier of this configuration object.  
   * @return The title for this configuration object used to display
   * in the Configuration list tree
   */
  public String getTitle()
  {
    return getText("title");
  }

  public String toString()
  {
    return "TECfgObject: " + getTitle();
  }

  /**
   * Returns the JPanel for the configuration object which is
   * displayed in the configuration window to modify the
   * configuration data.
   * @return the panel of the configuration object or null,
   * if no panel has to be displayed
   */
  public abstract JPanel getCfgPanel();

  public void addTECfgObjectListener(TECfgObjectListener l)
  {
    listenerList.add(TECfgObjectListener.class, l);
  }

  public void removeTECfgObjectListener(TECfgObjectListener l)
  {
    listenerList.remove(TECfgObjectListener.class, l);
  }

  /**
   * Notifies all registered changeListeners about a configuration matter
   * change event
   * @param key the key of affected configuration matter
   */
  public void fireCfgChanged(String key, Object oldVal, Object newVal)
  {
    // Set even when this is called directly, without a stored value change.
    hasCfgChanged = true;
    TECfgObjectEvent event = new TECfgObjectEvent(this, key, oldVal, newVal);
    // EventListenerList returns class/listener pairs. The instanceof check skips the Class
    // entries.
    Object[] listeners = listenerList.getListenerList();
    for (int i = 0; i < listeners.length; i++)
    {
      if(listeners[i] instanceof TECfgObjectListener)
      {
        ((TECfgObjectListener)listeners[i]).cfgChanged(event);
      }
    }
  }

  public abstract String getProperty(String name);

  public abstract void setProperty(String name, String value);

  public String[] getArrayFromTokenList(String list)
  {
    ArrayList arrayList = new ArrayList();
    // StringTokenizer drops empty tokens: "a;;b" gives {"a","b"}, and "" gives an empty array.
    StringTokenizer st = new StringTokenizer(list, LIST_SEPARATOR);
    while(st.hasMoreTokens())
    {
      arrayList.add(st.nextToken());
    }
    return (String[])arrayList.toArray(new String[arrayList.size()]);
  }

  public String getTokenListFromArray(String[] list)
  {
    StringBuffer buf = new StringBuffer();
    // The separator goes only between elements, so {"a","b"} gives "a;b". Empty elements or
    // elements containing ';' do not survive a round trip through getArrayFromTokenList.
    for(int i = 0; i < list.length; i++)
    {
      buf.append(list[i]);
      if(i < list.length - 1)
      {
        buf.append(LIST_SEPARATOR);
      }
    }
    return buf.toString();
  }
}
