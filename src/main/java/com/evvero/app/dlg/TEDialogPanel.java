package com.evvero.app.dlg;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

public abstract class TEDialogPanel extends JPanel {


	/**
	 * Return false to have the dialog focus its OK button.
	 */
	public abstract boolean setFocus(ActionListener listener);

	/**
   	* Validates the input fields and informs user about errors.
	* @return true if everything is ok.
	*/
	public abstract boolean validateInput();

}
