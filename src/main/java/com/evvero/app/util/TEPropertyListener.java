package com.evvero.app.util;

import java.util.EventListener;

/**
 * Pattern Observer: This is a TE implementation of an Observer
 * 
 */
public interface TEPropertyListener extends EventListener
{
/**
 * Property changed
 *
 */
public void propertyChanged();
}
