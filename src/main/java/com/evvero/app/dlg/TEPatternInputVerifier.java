package com.evvero.app.dlg;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.regexp.RE;

/**
 * <p> An input verfier based on a regular expression. </p>
 *
 */
public class TEPatternInputVerifier implements TEInputVerifier {

	private static Log log = LogFactory.getLog("TEPatternInputVerifier");
	private RE re = null;
	private String example = null;
	/**
	 * Stays false in this class, so verifyStep returns true for any input.
	 */
	private boolean stepVerify = false;

	/**
	 * Constructor for TEPatternInputVerifier
	 * @param re a compiled regular expression.
	 * @param example a valid example input.
	 */
	public TEPatternInputVerifier(RE re, String example) {
		this.re = re;
		this.example = example;
	}

	/**
	 * Constructor for TEPatternInputVerifier
	 * @param str a regular expression.
	 * @param example a valid example input.
	 */
	public TEPatternInputVerifier(String str, String example) {
		// On an invalid pattern the error is logged and re and example stay null, so every
		// verifyTrue returns false.
		try {
			this.re = new RE(str);
			this.example = example;
		} catch (Exception ex) {
			log.error(ex);
		}
	}


	/* (non-Javadoc)
	 * @see com.evvero.app.dlg.TEInputVerifier#verify(java.lang.String)
	 */
	public boolean verify(String str) {
		return verifyTrue(str);
	}

	/* (non-Javadoc)
	 * @see com.evvero.app.dlg.TEInputVerifier#verifyTrue(java.lang.String)
	 */
	public boolean verifyTrue(String str) {
		if (re == null) {
			return false;
		}
		// The match is found anywhere in the string; the pattern needs ^ and $ to require the
		// whole string.
		return re.match(str);
	}

	/* (non-Javadoc)
	 * @see com.evvero.app.dlg.TEInputVerifier#correct(java.lang.String)
	 */
	public String correct(String str) {
		return verify(str) ? str : null;
	}

	/* (non-Javadoc)
	 * @see com.evvero.app.dlg.TEInputVerifier#verifyStep(java.lang.String)
	 */
	public boolean verifyStep(String str) {
		if (stepVerify) {
			if (re == null) {
				return false;
			}
			// pad incomplete input with the rest of the example
			if (str.length() < example.length()) {
				str = str + example.substring(str.length());
			}
			return re.match(str);
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see com.evvero.app.dlg.TEInputVerifier#getValidExample()
	 */
	public String getValidExample() {
		return example;
	}

	/* (non-Javadoc)
	 * @see com.evvero.app.dlg.TEInputVerifier#showError()
	 */
	public void showError() {
	}

}
