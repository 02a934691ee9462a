package com.evvero.app.dlg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A dialog with a tabbed pane and a close button.
 */
public class TETabbedDialog extends JDialog implements ActionListener {

	protected Log log = LogFactory.getLog(this.getClass());

	private JPanel pnlMain = new JPanel();
	private JTabbedPane tabbedPane = new JTabbedPane();
	private JPanel pnlButton = new JPanel();
	protected JButton btnClose = new JButton();

	public TETabbedDialog(Frame parent, String title) {
		super(parent, title);
		try {
			jbInit();
		} catch (Exception e) {
			log.fatal("Error in jbInit()", e);
		}
	}

	private void jbInit() throws Exception {
		pnlMain.setLayout(new BorderLayout(10, 10));
		pnlMain.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		btnClose.setText(Lang.MSGS.getString("dlg.btn.close"));
		btnClose.addActionListener(this);
		pnlButton.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		pnlButton.add(btnClose);
		pnlMain.add(tabbedPane, BorderLayout.CENTER);
		pnlMain.add(pnlButton, BorderLayout.SOUTH);
		this.getContentPane().add(pnlMain, BorderLayout.CENTER);
		getRootPane().setDefaultButton(btnClose);
	}

	/**
	 * Adds a tab.
	 * @param comp the content of the tab
	 * @param title the title of the tab
	 * @param idx the position of the tab
	 */
	public void addComponent(Component comp, String title, int idx) {
		tabbedPane.insertTab(title, null, comp, null, idx);
	}

	/**
	 * @return the number of tabs
	 */
	public int getTabCount() {
		return tabbedPane.getTabCount();
	}

	/**
	 * Closes the dialog.
	 */
	public void actionPerformed(ActionEvent e) {
		setVisible(false);
		dispose();
	}
}
