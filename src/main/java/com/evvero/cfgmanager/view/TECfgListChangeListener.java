/*
 * Callbacks for inserting, changing and deleting a list entry, each receiving that entry's event.
 */
package com.evvero.cfgmanager.view;

/**
 * Listener fuer Veraenderungen in der Liste.
 */
public interface TECfgListChangeListener {
	public void insertCfgListItem( CfgListItemEvent listItemEvent );
	public void changeCfgListItem( CfgListItemEvent listItemEvent );
	public void deleteCfgListItem( CfgListItemEvent listItemEvent );
}
