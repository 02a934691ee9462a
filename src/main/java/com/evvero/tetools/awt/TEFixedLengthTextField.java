/*
 * A text field backed by a TEFixedLengthPlainDocument, so inserts that would exceed the maximum
 * length are refused. The max-length accessors read and write that document's limit.
 */
package com.evvero.tetools.awt;

import javax.swing.JTextField;

public class TEFixedLengthTextField extends JTextField
{
 
  public TEFixedLengthTextField() {
    this(null, 0, Integer.MAX_VALUE);
  }

  public TEFixedLengthTextField(int n) { 
    this(null,n);
  }

  /**
   * One value sets both the column width and the character limit.
   */
  public TEFixedLengthTextField(String str, int n) { 
    this(str,n,n);
  }

  public TEFixedLengthTextField(String text,int columns,int maxLength) {
    super(new TEFixedLengthPlainDocument(maxLength),text,columns);
  }
  
  public void setMaxLength(int i) {
  	((TEFixedLengthPlainDocument)(getDocument())).setMaxLength(i);
  } 
  
  // Returns maximum number of allowable characters
  public int getMaxLength() {
  	return ((TEFixedLengthPlainDocument)(getDocument())).getMaxLength();
  }
  
}
