package com.evvero.tetools.i18n;

/** 
 * <p>Exception for errors of the language tools.</p>
 */
public class TELangException extends Exception
{
  /**
   * Constructs an instance of <code>TELangException</code>
   * with the specified detail message.
   *
   * @param msg the detail message.
   */
  public TELangException(String msg)
  {
    // Carries only a message; no cause is attached.
    super(msg);
  }
}
