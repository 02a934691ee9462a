/*
 * Contract for configuration storage: save or load a whole configuration tree, or load a single
 * item.
 */
package com.evvero.cfgmanager.io;

import com.evvero.cfgmanager.cfg.TECfgObject;

public interface TECfgIOModuleIF
{
    public void save( TECfgObject cfgRoot ) throws Exception;
    public void load( TECfgObject cfgRoot ) throws Exception;
    public void loadItem( TECfgObject cfgObj ) throws Exception;
}
