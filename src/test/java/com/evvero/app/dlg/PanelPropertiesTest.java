package com.evvero.app.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.Test;

public class PanelPropertiesTest {

    private int errors = 0;

    @Test
    public void inputTheVerifierRejectsKeepsTheFocusAndShowsTheError() {
        PanelProperties pnl = new PanelProperties();
        pnl.addProperty("count", "Count", new Long(5));
        pnl.setCompInputVerifier("count", new TEIntegerInputVerifier(0, 10) {
            public void showError() {
                errors++;
            }
        });
        TEVerifyTextField field = (TEVerifyTextField) pnl.getGuiObj("count");
        JTextField next = new JTextField();

        field.setText("50");
        assertFalse(field.getInputVerifier().shouldYieldFocus(field, next));
        assertEquals(1, errors);

        field.setText("7");
        assertTrue(field.getInputVerifier().shouldYieldFocus(field, next));
        assertEquals(1, errors);
        assertEquals(new Long(7), pnl.getProperty("count"));
    }
}
