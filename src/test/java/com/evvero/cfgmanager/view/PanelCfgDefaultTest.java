/*
 * Checks PanelCfgDefault. Date and colour properties must read back what the panel shows. A
 * directory chooser for a plain folder must build its settings page and keep the absolute path of
 * the folder.
 */
package com.evvero.cfgmanager.view;

import static org.junit.Assert.assertEquals;

import com.evvero.cfgmanager.TECfgLangDefault;
import com.evvero.cfgmanager.cfg.TECfgDirectoryChooser;

import java.awt.Color;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PanelCfgDefaultTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void dateAndColourPropertiesGiveBackWhatIsShown() throws Exception {
        PanelCfgDefault pnl = new PanelCfgDefault(null, new TECfgLangDefault());
        DateFormat format = DateFormat.getDateInstance(DateFormat.LONG);
        // Formatting and parsing back drops the time of day, so the date equals what the LONG text
        // field can show and read.
        Date day = format.parse(format.format(new Date(1700000000000L)));
        pnl.addProperty("day", "Day", day);
        pnl.addProperty("colour", "Colour", Color.blue);

        assertEquals(day, pnl.getProperty("day"));
        Date other = format.parse(format.format(new Date(1600000000000L)));
        ((JTextField) pnl.mapGuiObj.get("day")).setText(format.format(other));
        // The value now comes from the field text, not from the date first added.
        assertEquals(other, pnl.getProperty("day"));

        pnl.setProperty("colour", Color.red);
        assertEquals(Color.red, pnl.getProperty("colour"));
    }

    @Test
    public void aDirectoryWithoutDotInItsNameGetsItsSettingsPage() throws Exception {
        File dir = tmp.newFolder("logs");
        TECfgDirectoryChooser chooser = new TECfgDirectoryChooser("logdir", dir, new TECfgLangDefault());

        // The page is built before updateCfgProperties reads it back into the chooser.
        chooser.getCfgPanel();
        chooser.updateCfgProperties();
        assertEquals(dir.getAbsoluteFile(), chooser.getFile());
    }
}
