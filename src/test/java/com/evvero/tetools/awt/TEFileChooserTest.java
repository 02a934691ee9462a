package com.evvero.tetools.awt;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TEFileChooserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static JFileChooser chooserOf(Container c) {
        Component[] comps = c.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof JFileChooser) {
                return (JFileChooser) comps[i];
            }
            JFileChooser inner = comps[i] instanceof Container ? chooserOf((Container) comps[i]) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void filtersWithoutADefaultFileOpenTheChooser() throws Exception {
        final File file = tmp.newFile("logs.csv");
        final StringBuffer type = new StringBuffer();
        final File[] chosen = new File[1];
        FileFilter[] filters = {new TEFileChooser.ExportFileFilter("csv", new String[] {"csv"}, "CSV")};
        Thread user = new Thread(() -> chosen[0] = TEFileChooser.chooseFile(null, null, "Pick", "Take", filters, type));
        user.start();

        JFileChooser chooser = null;
        for (int i = 0; i < 300 && chooser == null; i++) {
            Thread.sleep(50);
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++) {
                if (windows[w] instanceof Dialog && windows[w].isShowing() && "Pick".equals(((Dialog) windows[w]).getTitle())) {
                    chooser = chooserOf((Dialog) windows[w]);
                }
            }
        }
        final JFileChooser dlg = chooser;
        SwingUtilities.invokeAndWait(() -> {
            dlg.setFileFilter(filters[0]);
            dlg.setSelectedFile(file);
            dlg.approveSelection();
        });
        user.join(10000);

        assertEquals(file, chosen[0]);
        assertEquals("csv", type.toString());
    }
}
