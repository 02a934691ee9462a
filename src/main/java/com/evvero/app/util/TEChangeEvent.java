package com.evvero.app.util;

import javax.swing.event.ChangeEvent;

/**
 * A change event that carries the name of the changed property;
 * the property value is the source of the event.
 */
public class TEChangeEvent extends ChangeEvent
{
private String name = null;

public TEChangeEvent(String name, Object property)
{
    super(property);
    this.name = name;
}

/**
 * @return the name of the changed property
 */
public String getName()
{
    return name;
}

/**
 * @return the new value of the property
 */
public Object getProperty()
{
    return getSource();
}
}
