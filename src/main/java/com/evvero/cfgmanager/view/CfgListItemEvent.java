/*
 * Carries the text and index of one list entry to list-change listeners; both fields are set once
 * and have no setters.
 */
package com.evvero.cfgmanager.view;

public class CfgListItemEvent
{
    private String listItem = null;
    private int itemIdx = 0;
    
    public CfgListItemEvent( String item, int idx )
    {
        listItem = item;
        itemIdx = idx;
    }
    
    
    public int getItemIdx()
    {
        return itemIdx;
    }
    
    
    public String getListItem()
    {
        return listItem;
    }
    
    
    public String toString()
    {
        // Index first, then text, e.g. index 2 and "foo" give "2 foo".
        return new StringBuffer().append( itemIdx ).append( " " ).append( listItem ).toString();
    }
}
