/*
 * Runs ReleaseInfo.main and inspects the one window it opens. That window is a JReleaseInfoViewer
 * whose table must hold the expected version and project rows.
 */
package com.evvero.cfgmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

public class ReleaseInfoTest {

    @Test
    public void mainOpensAWindowListingTheReleaseInfo() throws Exception {
        ReleaseInfo.main(new String[0]);

        Window[] windows = Window.getWindows();
        // Window.getWindows lists every window of the application, so this count holds only if no
        // other window exists in the same run.
        assertEquals(1, windows.length);
        JReleaseInfoViewer viewer = (JReleaseInfoViewer) windows[0];
        assertTrue(viewer.isShowing());
        JTable table = (JTable) ((JScrollPane) viewer.getContentPane().getComponent(0)).getViewport().getView();
        boolean version = false;
        boolean project = false;
        // Each row pairs a name in column 0 with its value in column 1. Each flag stays true once
        // a matching row has been seen.
        for (int i = 0; i < table.getRowCount(); i++) {
            version |= "Version".equals(table.getValueAt(i, 0)) && "1.5".equals(table.getValueAt(i, 1));
            project |= "Project".equals(table.getValueAt(i, 0)) && "TE Configuration Manager".equals(table.getValueAt(i, 1));
        }
        assertTrue(version && project);
        viewer.dispose();
    }
}
