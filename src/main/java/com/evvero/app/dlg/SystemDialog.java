/*
 * Shows a Properties object as three tables: entries whose keys start with "application", all
 * other entries, and the class path split into one row per entry. Both constructors store the
 * properties before calling uiInit, which builds each table model, wraps it in a JTable inside a
 * JScrollPane and passes it to addComponent with a localized label and position 0, 1 or 2. Any
 * exception while building is logged rather than thrown, so the dialog object is still created.
 * Property rows are sorted by key.
 */
package com.evvero.app.dlg;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class SystemDialog extends TETabbedDialog implements ActionListener {

	/**
	 * Must be set before uiInit runs, because uiInit reads it; a null value makes uiInit throw,
	 * and the exception is only logged.
	 */
	private Properties properties = null;

	public SystemDialog(Frame parent, Properties properties) {

		super(parent, Lang.MSGS.getString("dlg.title.system"));
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.properties = properties;
		try {
			uiInit();
		} catch (Exception e) {
			log.fatal("Error in uiInit()", e);
		}
	}

	public SystemDialog(Frame parent, String title, Properties properties) {
		super(parent, title);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.properties = properties;
		try {
			uiInit();
		} catch (Exception e) {
			log.fatal("Error in uiInit()", e);
		}
	}

	/**
	 * The same prefix "application" splits the properties between the first two tables, so every
	 * key lands in exactly one of them.
	 */
	private void uiInit() throws Exception {

		// application properties
		TableModel tmApp = getPropertiesTableModelWith(properties,
				"application");
		JScrollPane scrlPaneApp = new JScrollPane();
		scrlPaneApp.setViewportView(new JTable(tmApp));
		addComponent(scrlPaneApp, Lang.MSGS.getString("dlg.lbl.application"), 0);

		// system properties
		TableModel tmSys = getPropertiesTableModelWithout(properties,
				"application");
		JScrollPane scrlPaneSys = new JScrollPane();
		scrlPaneSys.setViewportView(new JTable(tmSys));
		addComponent(scrlPaneSys, Lang.MSGS.getString("dlg.lbl.system"), 1);

		// classpath
		TableModel tmCP = getTableModelClassPath(properties
				.getProperty("java.class.path"));
		JScrollPane scrlPaneCP = new JScrollPane();
		scrlPaneCP.setViewportView(new JTable(tmCP));
		addComponent(scrlPaneCP, Lang.MSGS.getString("dlg.lbl.classpath"), 2);

	}

	/**
	 * Keys are cast to String, so a non-String key would throw here. A null prefix keeps every
	 * key; with "application", the key "application.name" is kept and "java.version" is skipped.
	 */
	private TableModel getPropertiesTableModelWith(Properties properties,
			String strIncludes) {
		String[] colNames = { Lang.MSGS.getString("dlg.lbl.variable"),
				Lang.MSGS.getString("dlg.lbl.value"), };
		DefaultTableModel tm = new DefaultTableModel(colNames, 0);
		ArrayList sl = new ArrayList(properties.keySet());
		Collections.sort(sl);
		for (Iterator it = sl.iterator(); it.hasNext();) {
			String strKey = (String) it.next();
			if (strIncludes != null && !strKey.startsWith(strIncludes))
				continue;
			String strProp = properties.getProperty(strKey);
			tm.addRow(new Object[] { strKey, strProp });
		}
		return tm;
	}

	/**
	 * The text is split on the platform's path.separator, so "a.jar:b.jar" on Unix gives two rows;
	 * a null class path gives a table with only the header.
	 */
	private TableModel getTableModelClassPath(String strClassPath) {
		String[] colNames = { Lang.MSGS.getString("dlg.lbl.classpath"), };
		DefaultTableModel tm = new DefaultTableModel(colNames, 0);
		if (strClassPath != null) {
			for (StringTokenizer st = new StringTokenizer(strClassPath, System.getProperty("path.separator")); st
					.hasMoreTokens();) {
				String str = st.nextToken();
				tm.addRow(new Object[] { str });
			}

		}
		return tm;
	}

	/**
	 * Unlike the inclusive variant, a null prefix gives an empty table here rather than all keys.
	 */
	private TableModel getPropertiesTableModelWithout(Properties properties,
			String strExcludes) {
		String[] colNames = { Lang.MSGS.getString("dlg.lbl.variable"),
				Lang.MSGS.getString("dlg.lbl.value"), };
		DefaultTableModel tm = new DefaultTableModel(colNames, 0);
		if (strExcludes != null) {
			ArrayList sl = new ArrayList(properties.keySet());
			Collections.sort(sl);
			for (Iterator it = sl.iterator(); it.hasNext();) {
				String strKey = (String) it.next();
				if (strKey.startsWith(strExcludes))
					continue;
				String strProp = properties.getProperty(strKey);
				tm.addRow(new Object[] { strKey, strProp });
			}

		}
		return tm;
	}
}
