/*
 * Checks that TabbedPaneGenerator turns an ampersand in a tab title into the mnemonic of that tab.
 */
package com.evvero.app.util;

import static org.junit.Assert.assertEquals;

import com.evvero.tetools.i18n.TELang;

import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class TabbedPaneGeneratorTest {

    @Test
    public void theLetterAfterTheMarkerIsTheMnemonicOfTheTab() {
        TabbedPaneGenerator gen = new TabbedPaneGenerator(new TELang("com.evvero.app.dlg.messages"),
            TabbedPaneGenerator.TOOLTIPS_NO);
        // &general becomes the title general with mnemonic VK_G, the letter after the marker. The
        // marker itself is dropped.
        gen.addPanel("&general", null, null, new JPanel(), 0);

        JTabbedPane tabs = gen.getTabbedPane();
        assertEquals("general", tabs.getTitleAt(0));
        assertEquals(KeyEvent.VK_G, tabs.getMnemonicAt(0));
    }
}
