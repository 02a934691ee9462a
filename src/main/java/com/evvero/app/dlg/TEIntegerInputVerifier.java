package com.evvero.app.dlg;

/**
 * Both bounds are inclusive.
 */
public class TEIntegerInputVerifier implements TEInputVerifier {

	private int max = Integer.MAX_VALUE;
	private int min = Integer.MIN_VALUE;

	public TEIntegerInputVerifier(int min, int max) {
		this.max = max;
		this.min = min;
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
		try {
			// Null, empty or padded text, and values outside the int range, all make parseInt
			// throw, which yields false.
			int val = Integer.parseInt(str);
			if (val > max || val < min) {
				return false;
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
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
		boolean negative = str.startsWith("-");
		String digits = negative ? str.substring(1) : str;
		if (digits.length() == 0) {
			// An empty string is always acceptable while typing; a lone "-" only when min is
			// negative.
			return !negative || min < 0;
		}
		try {
			// OK so far where some more digits give a number in range
			long lo = Long.parseLong(digits);
			long hi = lo;
			// For min 100 and max 200: "1" fails as 1 and as 10..19, then succeeds as 100..199.
			// "3" covers 3, 30..39 and 300..399, and so on up to ten digits, never meeting the
			// range, so it fails.
			for (int len = digits.length(); len <= 10; len++) {
				if (negative ? (-lo >= min && -hi <= max) : (lo <= max && hi >= min)) {
					return true;
				}
				// the numbers with one more digit
				lo = lo * 10;
				hi = hi * 10 + 9;
			}
			return false;
		} catch (Exception ex) {
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see com.evvero.app.dlg.TEInputVerifier#getValidExample()
	 */
	public String getValidExample() {
		return "[" + min + ".." + max + "]";
	}

	/* (non-Javadoc)
	 * @see com.evvero.app.dlg.TEInputVerifier#showError()
	 */
	public void showError() {}

}
