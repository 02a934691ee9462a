/*
 * Checks strings against a SimpleDateFormat pattern, using strict parsing and requiring the whole
 * string to be consumed. verify, verifyStep and correct all go through verifyTrue, so partly typed
 * input is rejected as well. getValidExample formats the moment the verifier was created.
 */
package com.evvero.app.dlg;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TEDateInputVerifier implements TEInputVerifier {

	private SimpleDateFormat sdf = null;
	private Date example = new Date();

	public TEDateInputVerifier(String format) {
		this.sdf = new SimpleDateFormat(format);
		// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them into
		// the next year.
		this.sdf.setLenient(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evvero.app.dlg.TEInputVerifier#verify(java.lang.String)
	 */
	public boolean verify(String str) {
		return verifyTrue(str);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evvero.app.dlg.TEInputVerifier#verifyTrue(java.lang.String)
	 */
	public boolean verifyTrue(String str) {
		try {
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(str, pos);
			// The index check rejects trailing text: with pattern "dd.MM.yyyy", "01.02.2020x"
			// parses a date but stops before "x".
			if (date != null && pos.getIndex() == str.length()) {
				return true;
			}
			return false;
		} catch (Exception ex) {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evvero.app.dlg.TEInputVerifier#correct(java.lang.String)
	 */
	public String correct(String str) {
		return verify(str) ? str : null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evvero.app.dlg.TEInputVerifier#verifyStep(java.lang.String)
	 */
	public boolean verifyStep(String str) {
		return verify(str);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evvero.app.dlg.TEInputVerifier#getValidExample()
	 */
	public String getValidExample() {
		// Formats the Date captured at construction, so every call returns the same text.
		return sdf.format(example);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evvero.app.dlg.TEInputVerifier#showError()
	 */
	public void showError() {
	}

}
