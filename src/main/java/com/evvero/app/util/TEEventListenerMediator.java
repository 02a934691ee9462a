package com.evvero.app.util;

import java.util.ArrayList;

import javax.swing.event.ChangeListener;

/**
 * Pattern Mediator: a named property whose changes are handed on to
 * the registered change listeners as TEChangeEvent. A null value is
 * handed on as a null event.
 */
public class TEEventListenerMediator
{
private String name = null;
private Object property = null;
private ArrayList listeners = new ArrayList();

public TEEventListenerMediator(String name, Object property)
{
    this.name = name;
    this.property = property;
}

public TEEventListenerMediator(String name)
{
    this(name, null);
}

public void addChangeListener(ChangeListener listener)
{
    listeners.add(listener);
}

public Object getProperty()
{
    return property;
}

/**
 * Stores the value without firing
 */
public void setProperty(Object property)
{
    setProperty(property, false);
}

public void setProperty(Object property, boolean fire)
{
    this.property = property;
    if(fire)
	fireProperty();
}

/**
 * Stores the value and fires it
 */
public void fireProperty(Object property)
{
    setProperty(property, true);
}

/**
 * Fires the current value to all listeners
 */
public void fireProperty()
{
    TEChangeEvent event = null;
    if(property != null)
	event = new TEChangeEvent(name, property);
    for(int i = 0; i < listeners.size(); i++)
	((ChangeListener)listeners.get(i)).stateChanged(event);
}
}
