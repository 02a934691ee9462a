package com.evvero.app.dlg;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * A text field whose input is checked by a TEInputVerifier: rejected input
 * keeps the focus and shows the error of the verifier.
 */
public class TEVerifyTextField extends JTextField {

	public TEVerifyTextField() {
		super();
	}

	public TEVerifyTextField(String text) {
		super(text);
	}

	public TEVerifyTextField(Document doc, String text, int columns) {
		super(doc, text, columns);
	}

	public void setTEInputVerifer(final TEInputVerifier verifier) {
		if (verifier == null) {
			setInputVerifier(null);
			return;
		}
		setInputVerifier(new InputVerifier() {
			public boolean verify(JComponent input) {
				return verifier.verify(getText());
			}

			public boolean shouldYieldFocus(JComponent source, JComponent target) {
				boolean ok = verify(source);
				if (!ok) {
					verifier.showError();
				}
				return ok;
			}
		});
	}
}
