/*
 * Restricts a Swing document to date text in the form DD.MM.CCYY. Each inserted character is
 * checked against the pattern allowed at its final position, and the whole insert is rejected with
 * a beep if any character fails.
 */
package com.evvero.tetools.awt;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class TEDatePlainDocument extends PlainDocument {
    public TEDatePlainDocument() {
        super();
    }
    
    // DD.MM.CCYY
    // first D = 0-3
    // first M = 0-1
    // CC = 20
    // Y = 0-9
    public void insertString(int offset, String  str, AttributeSet attr) throws BadLocationException{
		StringBuffer strBuf = new StringBuffer(getText(0,getLength()));
		strBuf.insert(offset,str);

	      // An empty insert skips the checks and is passed straight through.
	      if(str.length() == 0) {
	          super.insertString(offset, str, attr);
	      } else {
		      char[] source = str.toCharArray();

			  boolean legal = true;
			  for (int i = 0; legal && i < source.length; i++) {
			  char c = source[i];
			  // The check depends on the insert position, not on the existing text, so "3" at
			  // offset 0 is accepted but "4" is not; any character landing at position 10 or later
			  // is refused.
			  switch (offset + i) {
			  	case 0: legal = (c>='0' && c<='3'); break;
		   	    case 1: legal = (c>='0' && c<='9'); break;
			  	case 2: legal = (c=='.'); break;		   	    
			  	case 3: legal = (c>='0' && c<='1'); break;
		   	    case 4: legal = (c>='0' && c<='9'); break;
			  	case 5: legal = (c=='.'); break;		   	    
			  	case 6: legal = (c=='2'); break;
		   	    case 7: legal = (c=='0'); break;
			  	case 8: legal = (c>='0' && c<='9'); break;
		   	    case 9: legal = (c>='0' && c<='9'); break;
			  	default: legal = false;
			  }
			  }

			  if (!legal) { 
			    Toolkit.getDefaultToolkit().beep();
			  } else {				  
			    super.insertString(offset, str, attr);
			  }
		  }	
	 }
}
