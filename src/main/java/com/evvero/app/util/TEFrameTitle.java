package com.evvero.app.util;

import java.text.MessageFormat;
import java.util.HashMap;

import javax.swing.JFrame;

/**
 * Keeps the title of a frame: a fixed name followed by a pattern
 * filled with the values of named parameters.
 */
public class TEFrameTitle
{
private JFrame frame = null;
private String name = null;
private String[] parNames = null;
private HashMap data = new HashMap();
private String pattern = null;

public TEFrameTitle(JFrame frame, String name, String[] parNames)
{
    this.frame = frame;
    this.name = name;
    this.parNames = parNames;
    frame.setTitle(name);
}

public void setData(String parName, String value)
{
    data.put(parName, value);
    update();
}

public void setPattern(String pattern)
{
    this.pattern = pattern;
    update();
}

private void update()
{
    if(pattern == null)
	return;
    Object[] values = new Object[parNames.length];
    for(int i = 0; i < parNames.length; i++)
    {
	Object val = data.get(parNames[i]);
	values[i] = (val == null) ? "" : val;
    }
    frame.setTitle(name + " - " + MessageFormat.format(pattern, values));
}
}
