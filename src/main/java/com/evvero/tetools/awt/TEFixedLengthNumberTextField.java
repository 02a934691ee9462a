/*
 * A text field whose document both caps the total length and only accepts text that parses as a
 * number or the start of one. The max-length accessors forward to that document.
 */
package com.evvero.tetools.awt;

import javax.swing.JTextField;

public class TEFixedLengthNumberTextField extends JTextField
{
 
  public TEFixedLengthNumberTextField() {
    // With no arguments, the length is in practice unlimited.
    this(null, 0, Integer.MAX_VALUE);
  }


  public TEFixedLengthNumberTextField(int n) { 
    this(null, n);
  }

  
  /**
   * A single value sets both the columns and the limit; for example, 8 allows 8 characters.
   */
  public TEFixedLengthNumberTextField(String str, int n) { 
    this(str, n, n);
  }


  public TEFixedLengthNumberTextField(String text,int columns,int maxLength) {
    super(new TEFixedLengthNumberPlainDocument(maxLength),text,columns);
  }

  
  public void setMaxLength(int i) {
    ((TEFixedLengthNumberPlainDocument)(getDocument())).setMaxLength(i);
  }


  // Returns maximum number of allowable characters
  public int getMaxLength() {
    return ((TEFixedLengthNumberPlainDocument)(getDocument())).getMaxLength();
  }
}
