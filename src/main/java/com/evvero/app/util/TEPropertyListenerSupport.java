package com.evvero.app.util;

import java.util.ArrayList;

/**
 * Pattern Observer: This is a TE implementation supporting an event listener
 * pattern as single point to support a registration of a TEPropertyListener
 * 
 */
public class TEPropertyListenerSupport
{
/**
 * Duplicates are kept, so a listener added twice is called twice.
 */
private ArrayList listeners = new ArrayList();

public void addPropertyListener(TEPropertyListener listener)
{
    listeners.add(listener);
}

public void fireChanged()
{
    // Listeners are called in the order they were added.
    for(int i = 0; i < listeners.size(); i++)
	((TEPropertyListener)listeners.get(i)).propertyChanged();
}
}
