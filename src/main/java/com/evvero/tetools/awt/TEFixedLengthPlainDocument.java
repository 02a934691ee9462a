/*
 * A Swing document that refuses, with a beep, any insert that would make the text longer than
 * maxLength.
 */
package com.evvero.tetools.awt;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class TEFixedLengthPlainDocument extends PlainDocument {
    private int maxLength;
	
	public TEFixedLengthPlainDocument(int i) {
        super();
        maxLength = i;
    }
	
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException{
      // The whole insert is rejected, not trimmed: with a limit of 5 and 3 characters present,
      // inserting "abc" beeps and adds nothing.
      if (getLength() + str.length() > maxLength) {
      	Toolkit.getDefaultToolkit().beep();
      } else {
		super.insertString(offset, str, attr);
      }
    }

	/**
	 * Lowering the limit keeps any existing longer text and only blocks later inserts.
	 */
	public void setMaxLength(int i) { maxLength = i; }
	public int getMaxLength() { return maxLength; }

}
