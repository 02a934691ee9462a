/*
 * Checks that a field made with 5, fed "-1.5x9" one character at a time at its end, leaves out the
 * x and reads "-1.59".
 */
package com.evvero.tetools.awt;

import static org.junit.Assert.assertEquals;

import javax.swing.text.Document;

import org.junit.Test;

public class TEFixedLengthNumberTextFieldTest {

    @Test
    public void aNumberIsTypedOneCharacterAtATime() throws Exception {
        TEFixedLengthNumberTextField field = new TEFixedLengthNumberTextField(5);
        Document doc = field.getDocument();
        String typed = "-1.5x9";
        for (int i = 0; i < typed.length(); i++) {
            doc.insertString(doc.getLength(), typed.substring(i, i + 1), null);
        }
        assertEquals("-1.59", field.getText());
    }
}
