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
            // only accept text that parses as a number
            Float.valueOf(str);
            super.insertString(offset, str, attr);
      }
	  catch (NumberFormatException nfe) {
        Toolkit.getDefaultToolkit().beep();
      }
    }
}
