package com.evvero.app.dlg;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.Border;

/**
 * Modal OK/Cancel dialog around a TEDialogPanel. The result becomes OK_OPTION only when OK passes
 * the panel's validateInput.
 */
public class TEDialog extends JDialog implements ActionListener {

	public final static int CANCEL_OPTION = 2;
	public final static int OK_OPTION = 0;
	/**
	 * Starts as cancel, so any way of closing other than a validated OK reports CANCEL_OPTION.
	 */
	private int result = CANCEL_OPTION;

	private JPanel pnlMain = new JPanel();
	private BorderLayout loBorderMain = new BorderLayout();
	private Border borderMain = null;

	private JPanel pnlWest = new JPanel();
	private JLabel lblIcon = new JLabel();
	private BorderLayout loBorderWest = new BorderLayout();

	private TEDialogPanel pnlInput = null;

	private JPanel pnlButton = new JPanel();
	private BorderLayout loBorderButton = new BorderLayout();

	private JPanel pnlButtonGrid = new JPanel();
	private GridLayout loGridButton = new GridLayout();
	JButton btnOk = new JButton("Ok");
	private JButton btnCancel = new JButton("Cancel");

	private JPanel pnlDivider = new JPanel();
	private Border borderDivider;

	private boolean isWithCancel = true;

	/**
	 * Set by the timeout variant of showDialog while its dialog is open, and null otherwise. There
	 * is a single slot, so the most recent call wins.
	 */
	private static JDialog modalDialog = null;

	/**
	 * Constructor for TEDialog
	 * 
	 * @param parent
	 * @param configP
	 * @param isWithCancel
	 */
	public TEDialog(Frame parent, TEDialogPanel configP, boolean isWithCancel) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.pnlInput = configP;
		this.isWithCancel = isWithCancel;
		try {
			jbInit();
		} catch (Exception e) {
		}
	}

	/**
	 * Helper: create modal Dialog with some specified text, title and buttons.
	 * 
	 * @param frame
	 *            parent frame, required.
	 * @param title
	 *            title, required.
	 * @param pnlInput
	 *            panel to display in dialog, required.
	 * @param ok
	 *            text of OK button, required.
	 * @param cancel
	 *            text of Cancel button, if set to null, the cancel button will
	 *            be suppressed.
	 * @param icon
	 *            optional icon to display on the left of dialog, may be null.
	 * 
	 * @return one of the available result types. OK or CANCEL
	 */
	public static int showDialog(Frame frame, String title,
			final TEDialogPanel pnlInput, String ok, String cancel,
			ImageIcon icon) {
		// A timeout of 0 means the dialog never cancels itself.
		return showDialog(frame, title, pnlInput, ok, cancel, icon,
				0);
	}
	
	/**
	 * Helper: create modal Dialog with some specified text, title and buttons.
	 * 
	 * @param frame
	 *            parent frame, required.
	 * @param title
	 *            title, required.
	 * @param pnlInput
	 *            panel to display in dialog, required.
	 * @param ok
	 *            text of OK button, required.
	 * @param cancel
	 *            text of Cancel button, if set to null, the cancel button will
	 *            be suppressed.
	 * @param icon
	 *            optional icon to display on the left of dialog, may be null.
	 * 
	 * @return the created dialog, not yet shown.
	 */
	public static TEDialog createDialog(Frame frame, String title,
			final TEDialogPanel pnlInput, String ok, String cancel,
			ImageIcon icon) {
		// Same setup as showDialog, but with no timeout and no modal-dialog registration; the
		// caller must call setVisible and then read getOkCancel. The Cancel button and the Escape
		// binding exist only when cancel text is non-null.
		final TEDialog dlg = new TEDialog(frame, pnlInput, cancel != null);
		dlg.setTitle(title);
		dlg.setResizable(false);
		dlg.setModal(true);
		dlg.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		dlg.btnOk.setText(ok);
		dlg.btnCancel.setText(cancel);
		// A panel shorter than 50 pixels gets a fixed 300x300 window instead of pack(); for
		// example, a preferred height of 40 gives 300x300.
		double d = pnlInput.getPreferredSize().getHeight();
		if (d < 50) {
			dlg.setSize(300, 300);
		} else {
			dlg.pack();
		}

		dlg.invalidate();
		dlg.validate();
		dlg.lblIcon.setIcon(icon);
		dlg.setLocationRelativeTo(frame);
		dlg.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) {
				// Deferred until the activation event has been processed. If the panel takes no
				// focus (returns false), the OK button gets it.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (!pnlInput.setFocus(dlg))
							dlg.btnOk.requestFocus();
					}
				});
			}
		});
		return dlg;
	}
	

	/**
	 * Helper: create modal Dialog with some specified text, title and buttons.
	 * 
	 * @param frame
	 *            parent frame, required.
	 * @param title
	 *            title, required.
	 * @param pnlInput
	 *            panel to display in dialog, required.
	 * @param ok
	 *            text of OK button, required.
	 * @param cancel
	 *            text of Cancel button, if set to null, the cancel button will
	 *            be suppressed.
	 * @param icon
	 *            optional icon to display on the left of dialog, may be null.
	 * @param timeout
	 *            milliseconds after which the dialog gets cancelled, no
	 *            timeout if not positive.
	 * 
	 * @return one of the available result types. OK or CANCEL
	 */
	public static int showDialog(Frame frame, String title,
			final TEDialogPanel pnlInput, String ok, String cancel,
			ImageIcon icon, final int timeout) {
		// Cancel button and Escape binding exist only when cancel text is non-null.
		final TEDialog dlg = new TEDialog(frame, pnlInput, cancel != null);
		dlg.setTitle(title);
		dlg.setResizable(false);
		dlg.setModal(true);
		dlg.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		dlg.btnOk.setText(ok);
		dlg.btnCancel.setText(cancel);
		double d = pnlInput.getPreferredSize().getHeight();
		if (d < 50) {
			dlg.setSize(300, 300);
		} else {
			dlg.pack();
		}

		dlg.invalidate();
		dlg.validate();
		dlg.lblIcon.setIcon(icon);
		dlg.setLocationRelativeTo(frame);
		dlg.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (!pnlInput.setFocus(dlg))
							dlg.btnOk.requestFocus();
						
						// The timer counts from activation, not from setVisible, and a new timer
						// starts on every activation.
						if (timeout > 0) {
							// runs on the event thread, from the timer thread Swing shares
							Timer timer = new Timer(timeout, new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									dlg.cancel();
								}
							});
							timer.setRepeats(false);
							timer.start();
						}
					}
				});
			}
		});
		// Registered before setVisible, because a modal setVisible blocks until the dialog is
		// disposed.
		setModalDialog(dlg);
		dlg.setVisible(true);
		// By now OK or cancel has disposed the dialog, and result holds their choice.
		int retOkCancel = dlg.getOkCancel();
		releaseModalDialog(dlg);
		return retOkCancel;
	}

	private void jbInit() throws Exception {
		// layout initialisieren
		this.borderMain = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		this.loBorderMain.setHgap(10);
		this.loBorderMain.setVgap(5);

		this.pnlMain.setBorder(borderMain);
		this.pnlMain.setLayout(loBorderMain);

		btnOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOk_actionPerformed(e);
			}
		});

		// press enter hit => perform action.
		Action doEnterOk = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				btnOk_actionPerformed(e);
			}
		};
		KeyStroke strokeEnter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		// Enter presses OK through the default button and through the root pane's own binding.
		// Both paths run the validated OK handler.
		getRootPane().setDefaultButton(btnOk);
		getRootPane().getInputMap().put(strokeEnter, "enter");
		getRootPane().getActionMap().put("enter", doEnterOk);

		loGridButton.setHgap(5);
		pnlButtonGrid.setLayout(loGridButton);
		pnlButtonGrid.add(btnOk, null);
		if (this.isWithCancel) {
			btnCancel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnCancel_actionPerformed(e);
				}
			});
			// press escape => cancel dialog
			Action doEnterCancel = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					btnCancel_actionPerformed(e);
				}
			};
			KeyStroke strokeCancel = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
					0);
			// Bound WHEN_IN_FOCUSED_WINDOW so that Escape cancels whichever child has focus.
			getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
					strokeCancel, "cancel");
			getRootPane().getActionMap().put("cancel", doEnterCancel);

			pnlButtonGrid.add(btnCancel, null);
		}

		borderDivider = BorderFactory.createEtchedBorder(Color.white, new Color(
				148, 145, 140));

		pnlDivider.setBorder(borderDivider);
		pnlDivider.setMinimumSize(new Dimension(14, 2));
		pnlDivider.setPreferredSize(new Dimension(14, 2));

		this.loBorderButton.setVgap(5);
		this.pnlButton.setLayout(loBorderButton);
		// These background colours are never painted, because each panel is made non-opaque.
		this.pnlButton.setBackground(Color.yellow);
		this.pnlButton.setOpaque(false);

		pnlButton.add(pnlDivider, BorderLayout.NORTH);
		pnlButton.add(pnlButtonGrid, BorderLayout.EAST);

		pnlWest.setLayout(loBorderWest);
		pnlWest.setBackground(Color.green);
		pnlWest.setOpaque(false);

		pnlWest.add(lblIcon, BorderLayout.NORTH);

		pnlInput.setBackground(Color.red);
		pnlInput.setOpaque(false);

		pnlMain.add(pnlWest, BorderLayout.WEST);
		pnlMain.add(pnlInput, BorderLayout.CENTER);
		pnlMain.add(pnlButton, BorderLayout.SOUTH);

		this.getContentPane().add(pnlMain, BorderLayout.CENTER);
	}

	// Überschrieben, so dass Fenster beim Klick auf das Kreuz geschlossen wird
	protected void processWindowEvent(WindowEvent e) {
		// Ueberschriebene Methode aufrufen
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// Clicking the close button counts as cancel; result is set before the normal close
			// handling runs.
			cancel();
		}
		super.processWindowEvent(e);
	}

	/**
	 * Shared by the Cancel button, Escape, window closing and the timeout. result is set before
	 * dispose so the blocked caller reads CANCEL_OPTION.
	 */
	void cancel() {
		this.result = CANCEL_OPTION;
		dispose();
	}

	void btnOk_actionPerformed(ActionEvent e) {
		final TEDialog dlg = this;
		// Eingaben prüfen;
		if (pnlInput.validateInput()) {
			this.result = OK_OPTION;
			dispose();
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					pnlInput.setFocus(dlg);
				}
			});
		}
	}

	void btnCancel_actionPerformed(ActionEvent e) {
		cancel();
	}

	/**
	 * merely an accessor to get the choice of the user.
	 *
	 * @return
	 *    either the TEDialog.OK_OPTION or the TEDialog.CANCEL_OPTION.
	 */
	public int getOkCancel() {
		return this.result;
	}

	/**
	 * Panels receive the dialog as the listener in setFocus. Calling this submits through the same
	 * validation as OK.
	 */
	public void actionPerformed(ActionEvent e) {
		btnOk_actionPerformed(e);
	}
	
	public static JDialog getModalDialog() {
		return modalDialog;
	}

	public static void setModalDialog(JDialog dlg) {
		TEDialog.modalDialog = dlg;
	}
	
	/**
	 * Clears the slot whatever dialog is passed.
	 */
	public static void releaseModalDialog(JDialog dlg) {
		TEDialog.modalDialog = null;
	}


	/**
	 * Demo: shows a panel holding one button, with OK and Cancel.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		TEDialogPanel pnl = new TEDialogPanel() {

			/**
			 * @see com.evvero.app.dlg.TEDialogPanel#setFocus(java.awt.event.ActionListener)
			 */
			public boolean setFocus(ActionListener listener) {
				return false;
			}

			public boolean validateInput() {
				return true;
			}

		};
		pnl.add(new JButton("Hallo"));
		showDialog(frame, "title", pnl, "ok", "cancel", null);
	}
}
