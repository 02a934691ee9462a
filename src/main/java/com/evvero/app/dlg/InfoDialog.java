package com.evvero.app.dlg;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The about dialog: one tab a panel.
 */
public class InfoDialog extends TETabbedDialog {

	public InfoDialog(JFrame parent, String title, String close) {
		super(parent, title);
		btnClose.setText(close);
	}

	/**
	 * Adds a panel as the last tab.
	 */
	public void addPanel(JPanel pnl, String title) {
		addComponent(pnl, title, getTabCount());
	}
}
