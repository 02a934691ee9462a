package com.evvero.tetools.awt;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

class TEFixedLengthNumberPlainDocument extends TEFixedLengthPlainDocument {

    public TEFixedLengthNumberPlainDocument(int i) {
        super(i);
    }
    
    public void insertString(int offset, String  str, AttributeSet attr) throws BadLocationException{
        try {
            // only accept text that is a number, or the start of one:
            // with a '0' after it, a start such as "-" or "1." is a number
            Float.valueOf(new StringBuffer(getText(0, getLength())).insert(offset, str) + "0");
            super.insertString(offset, str, attr);
      }
	  catch (NumberFormatException nfe) {
        Toolkit.getDefaultToolkit().beep();
      }
    }
}
