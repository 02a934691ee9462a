/*
 * Wraps a configuration object as the payload of a tree node. toString supplies the tree label
 * from the object's title, and equality compares the objects' names. The instantiated flag is read
 * by the dialog before it adds the object's panel to its cards.
 */
package com.evvero.cfgmanager.view;

import com.evvero.cfgmanager.cfg.TECfgObject;

/**
 * Adapter für die Anzeige des Knoten im Konfigurations-Dialog.
 */
public class TECfgObjectNodeAdapter {

	private TECfgObject cfgObj = null;
	private boolean isInstantiated = false;
	
	public TECfgObjectNodeAdapter(TECfgObject cfgObj) {
		this.cfgObj = cfgObj;
	}
	
	public boolean equals(Object obj) {
		boolean eq = false;
		if (obj instanceof TECfgObjectNodeAdapter) {
			TECfgObjectNodeAdapter on = (TECfgObjectNodeAdapter)obj;
			return on.getKey().equals(getKey());
		}
		return eq;
	}
	
	public String toString() {
		return cfgObj.getTitle();
	}
	
	public String getKey() {
		return cfgObj.getName();
	}
	
	public TECfgObject getCfgObject() {
		return cfgObj;
	}
	
	public boolean isInstantiated() {
		return isInstantiated;
	}
	
	public void setInstantiated(boolean isInstantiated) {
		this.isInstantiated = isInstantiated;
	}

}
