package com.evvero.app.dlg;

/**
 * Checks the text of an input field. In this package, verify delegates to verifyTrue, and correct
 * returns the input unchanged or null.
 */
public interface TEInputVerifier {

	/**
	 * Verifies the given string.
	 * 
	 * @param str
	 *            a string to verify.
	 * @return true, only if string is OK.
	 */
	public abstract boolean verify(String str);

	/**
	 * Verifies the given string. If string is not valid, nothing gets changed.
	 * 
	 * @param str
	 *            a string to verify.
	 * @return true, only if string is OK.
	 */
	public abstract boolean verifyTrue(String str);

	/**
	 * Returns a corrected form of the given string.
	 * 
	 * @param str
	 *            a string to correct.
	 * @return the corrected string, or null if it cannot be corrected.
	 */
	public abstract String correct(String str);

	/**
	 * Verifies a possibly incomplete string while it is being entered.
	 * 
	 * @param str
	 *            a string to verify.
	 * @return true, only if string is OK so far.
	 */
	public abstract boolean verifyStep(String str);

	/**
	 * Returns an example of a valid value.
	 * 
	 * @return valid example.
	 */
	public abstract String getValidExample();

	/**
	 * Shows an error stating that value is not valid.
	 */
	public abstract void showError();

}
