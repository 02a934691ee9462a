/*
 * A text field whose document only accepts DD.MM.CCYY date input; the column count sets the
 * visible width.
 */
package com.evvero.tetools.awt;

import javax.swing.JTextField;

public class TEDateTextField extends JTextField {

	public TEDateTextField() {
		this(null, 0);
	}
	
	public TEDateTextField(int n) {
		this(null, n);
	}
	
	public TEDateTextField(String str, int n) {
		this(str,n,n);
	}
	
	public TEDateTextField(String str, int n,int l) {
		super(new TEDatePlainDocument(),str,n);
	}
}
