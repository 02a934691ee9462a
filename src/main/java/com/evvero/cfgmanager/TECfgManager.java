package com.evvero.cfgmanager;

import com.evvero.cfgmanager.cfg.TECfgEmptyObject;
import com.evvero.cfgmanager.cfg.TECfgObject;
import com.evvero.cfgmanager.cfg.TECfgObjectListener;
import com.evvero.cfgmanager.io.TECfgIOModuleIF;
import com.evvero.cfgmanager.view.TECfgDialog;

import java.util.TreeMap;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class TECfgManager
{
public static final boolean IS_DEBUG = false; 
public static final String ROOT_NODE = "TECfgManager";

private TECfgObject cfgTreeRoot = null;
private TECfgObject cfgRoot = null;
private TECfgIOModuleIF ioModule = null;
private TreeMap map = new TreeMap();
private TECfgLangIF cfgLang = null;

public TECfgManager(TECfgIOModuleIF ioModule, TECfgLangIF cfgLang)
{
  this.ioModule = ioModule;
  this.cfgLang = cfgLang;
  // Two roots: cfgTreeRoot holds the hierarchy the dialog shows, cfgRoot holds every object flat
  // for lookup, save, load and listeners.
  cfgTreeRoot = new TECfgEmptyObject(ROOT_NODE, cfgLang);
  cfgRoot = new TECfgEmptyObject(ROOT_NODE, cfgLang);
}

public void addCfgObject(TECfgObject cfgObj, TECfgObject cfgParent) {
  if (cfgObj == null)
      throw new IllegalArgumentException("Null Pointer as configuration object");

  // Each object also goes into the flat root whatever its parent, so getCfgObject finds nested
  // objects by key.
  cfgRoot.putCfgObject(cfgObj);

  if (cfgParent != null)
    cfgParent.putCfgObject(cfgObj);
  else
    cfgTreeRoot.putCfgObject(cfgObj);
}

public void addCfgObject(TECfgObject cfgObj) {
  if (cfgObj == null)
      throw new IllegalArgumentException("Null Pointer as configuration object");
  addCfgObject(cfgObj, null);
}

public TECfgObject getCfgObject(String key) {
  return cfgRoot.getCfgObject(key);
}

public JDialog getDialog(JFrame owner, String strTitle) {
  return new TECfgDialog(owner, strTitle, this, cfgTreeRoot);
}

public void setIOModule(TECfgIOModuleIF module) {
  ioModule = module;
}

public TECfgIOModuleIF getIOModule() {
  return ioModule;
}

/**
 * Store all configuration items to its provider
 */
public void save()
throws Exception
{
    // With no I/O module, save and load do nothing.
    if (ioModule != null)
	ioModule.save(cfgRoot);
}

/**
 * Load and store all configuration objects from its provider
 */
public void load()
throws Exception
{
    if (ioModule != null)
	ioModule.load(cfgRoot);
}

/**
 * Get the data of a configuration item.
 */
public Object getCfgData(String strKey) {
    return cfgRoot.getCfgData(strKey);
}

/**
 * Update all the configuration items to have the most up to date properties.
 */
public void updateAllCfgProperties() {
  // Properties are updated through the tree, but the change event fires on cfgRoot, where
  // listeners are registered.
  boolean hasCfgChanged = cfgTreeRoot.updateAllCfgProperties();

  if (hasCfgChanged) {
    cfgRoot.fireCfgChanged(
        "ConfigurationChanged", new Boolean(false), new Boolean(true));
  }
}

/**
 * Clear all temp stores for the items.
 */
public void clearTempData() {
    cfgRoot.clearAllTempStores();
}

/**
 *  Adds an TECfgObjectListener.
 */
public void addTECfgObjectListener(TECfgObjectListener l) {
  // Listeners attach to the flat root, the same one that fires the change event.
  cfgRoot.addTECfgObjectListener(l);
}

/**
 *  Removes an TECfgObjectListener.
 */
public void removeTECfgObjectListener(TECfgObjectListener l) {
  cfgRoot.removeTECfgObjectListener(l);
}

/** 
 * Get language mapper given at construction.
 */
public TECfgLangIF getCfgLang() {
    return cfgLang;
}
}
