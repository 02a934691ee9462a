/*
 * Builds a frame with a two-column table of a class's public static no-argument getters, sorted by
 * name, each row holding the name without "get" and the returned value as text.
 */
package com.evvero.cfgmanager;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the release information of a class: the names and values of its
 * public static getters. Closing the window ends the program.
 */
public class JReleaseInfoViewer extends JFrame
{

public JReleaseInfoViewer(Class releaseInfo) throws Exception
{
    super(releaseInfo.getName());
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    DefaultTableModel tm = new DefaultTableModel(new String[] { "Name", "Value" }, 0);
    Method[] methods = releaseInfo.getMethods();
    // Sorting by name gives the rows a fixed order, which getMethods does not promise.
    Arrays.sort(methods, new Comparator() {
	public int compare(Object o1, Object o2) {
	    return ((Method) o1).getName().compareTo(((Method) o2).getName());
	}
    });
    for (int i = 0; i < methods.length; i++)
    {
	Method m = methods[i];
	int mod = m.getModifiers();
	if (Modifier.isStatic(mod) && Modifier.isPublic(mod)
	    && m.getName().startsWith("get") && m.getParameterTypes().length == 0)
	{
	    // A null target works because the method is static; getVersion yields row "Version", a
	    // null result shows as "null", and a throwing getter aborts the constructor.
	    tm.addRow(new Object[] { m.getName().substring(3), String.valueOf(m.invoke(null, new Object[0])) });
	}
    }
    getContentPane().add(new JScrollPane(new JTable(tm)));
    pack();
}

}
