/*
 * Exercises PanelProperties and its verifiers. A verified field must refuse focus on bad input and
 * report each error. Each kind of added property must map to its own component. The date verifier
 * must take only whole dates, and the integer verifier must judge partial input.
 */
package com.evvero.app.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.Test;

public class PanelPropertiesTest {

    private int errors = 0;

    @Test
    public void inputTheVerifierRejectsKeepsTheFocusAndShowsTheError() {
        PanelProperties pnl = new PanelProperties();
        pnl.addProperty("count", "Count", new Long(5));
        // The override counts showError calls in the errors field instead of showing anything, so
        // each rejection can be checked.
        pnl.setCompInputVerifier("count", new TEIntegerInputVerifier(0, 10) {
            public void showError() {
                errors++;
            }
        });
        TEVerifyTextField field = (TEVerifyTextField) pnl.getGuiObj("count");
        JTextField next = new JTextField();

        field.setText("50");
        // 50 lies outside 0 to 10, so shouldYieldFocus refuses and calls showError exactly once.
        assertFalse(field.getInputVerifier().shouldYieldFocus(field, next));
        assertEquals(1, errors);

        field.setText("7");
        // 7 passes without a new error, and the property reads back as a Long.
        assertTrue(field.getInputVerifier().shouldYieldFocus(field, next));
        assertEquals(1, errors);
        assertEquals(new Long(7), pnl.getProperty("count"));
    }

    @Test
    public void passwordColourTextArrayAndBooleanKeysTakeValuesStateAndTips() {
        PanelProperties pnl = new PanelProperties();
        pnl.addPass("pass", "Password");
        pnl.addProperty("colour", "Colour", Color.blue);
        pnl.addTextArray("names", "Names", new String[] {"a", "b"});
        pnl.addBoolean("on", "On", Boolean.TRUE, "yes", "no");

        // A password key reads back masked, yet setProperty still puts the real text into the
        // field.
        assertEquals("***", pnl.getProperty("pass"));
        pnl.setProperty("pass", "secret");
        assertEquals("secret", new String(((JPasswordField) pnl.getGuiObj("pass")).getPassword()));
        pnl.setProperty("colour", Color.red);
        assertEquals(Color.red, ((JColorChooser) pnl.getGuiObj("colour")).getColor());

        pnl.setEnabled("names", false);
        assertFalse(((JTextField[]) pnl.getGuiObj("names"))[1].isEnabled());
        pnl.setEnabled("on", false);
        // A boolean key has no component of its own. Its two choices sit under the key plus .true
        // and .false, and setEnabled and setCompToolTipText reach both.
        assertFalse(((JComponent) pnl.getGuiObj("on.false")).isEnabled());
        pnl.setCompToolTipText("on", "Switch");
        assertEquals("Switch", ((JComponent) pnl.getGuiObj("on.true")).getToolTipText());
        assertNull(pnl.getGuiObj("on"));
    }

    @Test
    public void verifiersTakeWholeDatesOnlyAndNumbersOnTheirWayIntoRange() {
        TEDateInputVerifier date = new TEDateInputVerifier("yyyy-MM-dd");
        assertTrue(date.verify("2026-12-11"));
        assertFalse(date.verify("2026-13-11"));
        assertFalse(date.verify("2026-12-11 and more"));

        TEIntegerInputVerifier number = new TEIntegerInputVerifier(10, 20);
        // verifyStep judges text still being typed against 10 to 20. Empty and 1 can still grow
        // into the range, while 3 and a lone minus cannot. verify needs the finished value inside
        // the range.
        assertTrue(number.verifyStep(""));
        assertTrue(number.verifyStep("1"));
        assertFalse(number.verifyStep("3"));
        assertFalse(number.verifyStep("-"));
        assertFalse(number.verify("1"));
        // For -20 to -10, a typed -1 can still become -10 to -19.
        assertTrue(new TEIntegerInputVerifier(-20, -10).verifyStep("-1"));
    }
}
