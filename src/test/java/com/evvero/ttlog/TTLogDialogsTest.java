/*
 * Starts the program in a fresh folder and checks the jobs that open file choosers and information
 * dialogs: export to a spreadsheet program or to a file, choosing the work file, relative file
 * names, the library chooser, registration and the System and Info dialogs. Listener methods are
 * called with a null event through open, which returns the modal dialog, and files are chosen
 * through choose. Results are read from the files the program writes, ttlog_conf.txt among them,
 * and from the dialogs' tabs, tables and labels.
 */
package com.evvero.ttlog;

import static com.evvero.ttlog.AppDriver.click;
import static com.evvero.ttlog.AppDriver.find;
import static com.evvero.ttlog.AppDriver.findAll;
import static com.evvero.ttlog.AppDriver.onEdt;
import static com.evvero.ttlog.AppDriver.open;
import static com.evvero.ttlog.AppDriver.pause;
import static com.evvero.ttlog.AppDriver.waitClosed;
import static com.evvero.ttlog.AppDriver.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvero.ttlog.license.LicenseData;
import com.evvero.ttlog.license.PanelRegisterCodeInput;
import com.evvero.tetools.awt.TEFileChooser;
import com.evvero.ttlog.ui.TEFileDialog;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;

/**
 * The jobs of the main window that open file choosers and information dialogs.
 */
public class TTLogDialogsTest {

    @Rule
    public AppDriver app = new AppDriver();

    /**
     * Selects and approves on the event thread; approving closes the dialog, and waiting for that
     * lets the action that opened it finish before the caller checks.
     */
    private static void choose(Dialog dlg, File file) {
        onEdt(() -> {
            JFileChooser chooser = (JFileChooser) find(dlg, JFileChooser.class);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        waitClosed(dlg);
    }

    @Test
    public void exportOpensTheLogsInTheProgramAndAsksForAProgramThatCannotStart() throws Exception {
        app.writeData("10;2000;11;done;2026-11-02 09:00:00;2026-11-02 10:30:00;5400;;Alpha;");
        TTLogEngine engine = app.startApp();
        // The export program path names a file that does not exist, so the export cannot start it
        // and asks for a program in the "Spreadsheet program" dialog.
        engine.setExportAppPath(new File(app.getRoot(), "no-such-program").getPath());
        // a spreadsheet program that keeps a copy of the file it opens
        File program = new File(app.getRoot(), "sheet");
        // The script runs under /bin/sh and copies the file given as its first argument to its own
        // path plus ".csv"; it must be executable for the program to start it.
        Files.write(program.toPath(), "#!/bin/sh\ncp \"$1\" \"$0.csv\"\n".getBytes("UTF-8"));
        program.setExecutable(true);

        Dialog dlg = open(() -> app.panel.listenerExportApp_actionPerformed(null), "Spreadsheet program");
        choose(dlg, program);

        File copy = new File(program.getPath() + ".csv");
        // The script runs in its own process, so the copy is polled for up to 100 × 100 ms = 10 s
        // until it is not empty.
        for (int i = 0; i < 100 && copy.length() == 0; i++) {
            pause(100);
        }
        String csv = new String(Files.readAllBytes(copy.toPath()), "UTF-8");
        // Times without seconds, the duration in seconds and in hours with two decimals, 5400 /
        // 3600 = 1.50, then task and description.
        assertEquals("Start;Stop;Duration [s];Duration [h];Task;Description\n"
            + "2026-11-02 09:00;2026-11-02 10:30;5400;1.50;Alpha;done\n", csv);
        // The program chosen is kept in the configuration under exportapp.file.
        assertTrue(app.read("ttlog_conf.txt").contains("exportapp.file=" + program.getPath()));
    }

    @Test
    public void exportToFileWritesTheLogsToTheFileNamed() throws Exception {
        app.writeData("20;1000;20;;2026-11-01 09:00:00;;2700;;Meeting;");
        app.startApp();
        File named = new File(app.getRoot(), "named.csv");

        // the menu item is there with a licence only; the export itself begins behind that check
        Dialog dlg = open(() -> app.panel.listenerExportFile_actionPerformed(null), "Export to file");
        choose(dlg, named);

        assertEquals("Start;Stop;Duration [s];Duration [h];Task;Description\n"
            + "2026-11-01 09:00;;2700;0.75;Meeting;\n", new String(Files.readAllBytes(named.toPath()), "UTF-8"));
    }

    @Test
    public void workFileChosenIsShownAndOpenedAtTheNextStart() throws Exception {
        app.writeData("20;1000;20;;2026-11-01 09:00:00;;3600;;Meeting;");
        File other = new File(app.getRoot(), "other.csv");
        // other.csv holds a log of its own, so a table showing only Other proves the chosen file
        // replaced the first.
        Files.write(other.toPath(), (AppDriver.HEADER + "\n20;5000;20;;2026-11-05 09:00:00;;1800;;Other;\n").getBytes("UTF-8"));
        app.startApp();

        Dialog dlg = open(() -> app.panel.listenerWorkFile_actionPerformed(null), "Work file");
        choose(dlg, other);
        JTable table = (JTable) find(app.frame, JTable.class);
        assertEquals(1, table.getRowCount());
        assertEquals("Other", table.getValueAt(0, 4));

        // Disposing the frame and clearing the singletons models a new start; the engine must then
        // open other.csv again, so the choice was kept.
        onEdt(() -> app.frame.dispose());
        app.resetEngine();
        TTLogEngine engine = app.startApp();
        assertEquals(other.getPath(), engine.getDBFileName());
        assertEquals("Other", ((JTable) find(app.frame, JTable.class)).getValueAt(0, 4));
    }

    @Test
    public void workFileInAFolderWithADotInItsNameListsTheFilesOfItsType() throws Exception {
        // The configuration written before start makes logs.csv in a folder with a dot in its name
        // the work file; the chooser's filter must still accept another .csv file there.
        File folder = new File(app.getRoot(), "jane.doe");
        folder.mkdirs();
        app.dir.mkdirs();
        Files.write(app.file("ttlog_conf.txt").toPath(),
            ("workfile.file=" + new File(folder, "logs.csv").getPath() + "\n").getBytes("UTF-8"));
        app.startApp();

        Dialog dlg = open(() -> app.panel.listenerWorkFile_actionPerformed(null), "Work file");
        JFileChooser chooser = (JFileChooser) find(dlg, JFileChooser.class);
        assertTrue(chooser.getFileFilter().accept(new File(folder, "other.csv")));
        // Cancelling closes the dialog without a choice.
        onEdt(() -> chooser.cancelSelection());
        waitClosed(dlg);
    }

    @Test
    public void aFileChosenBelowTheRootFolderIsGivenByItsPathFromThere() throws Exception {
        File file = new File(new File(app.getRoot(), "sub"), "logs.csv");
        file.getParentFile().mkdirs();
        file.createNewFile();
        // The dialog is given the test's root folder; a file chosen below it comes back as its
        // path from there, "sub", the separator and "logs.csv".
        TEFileDialog fileDlg = new TEFileDialog(null, app.getRoot());
        // A one-element array, since the lambda runs on the event thread and can only write
        // through an effectively final variable; an exception's text lands there and shows in the
        // failed assertion.
        String[] rel = new String[1];

        Dialog dlg = open(() -> {
            try {
                rel[0] = fileDlg.getFileRelNameFromDlg(file.getPath(), "Logs", ".csv", "Logs file", "Take");
            } catch (Exception ex) {
                rel[0] = ex.toString();
            }
        }, "Logs file");
        choose(dlg, file);

        assertEquals("sub" + File.separator + "logs.csv", rel[0]);
    }

    @Test
    public void theLibraryFileChooserOpensWithFiltersAndNoDefaultFile() throws Exception {
        // chooseFile gets no parent and no default file; the CSV filter is set on the chooser
        // before choosing, and the type "csv" of that filter is appended to the buffer.
        File file = app.newFile("logs.csv");
        StringBuffer type = new StringBuffer();
        File[] chosen = new File[1];
        FileFilter[] filters = {new TEFileChooser.ExportFileFilter("csv", new String[] {"csv"}, "CSV")};

        Dialog dlg = open(() -> chosen[0] = TEFileChooser.chooseFile(null, null, "Pick", "Take", filters, type), "Pick");
        onEdt(() -> ((JFileChooser) find(dlg, JFileChooser.class)).setFileFilter(filters[0]));
        choose(dlg, file);

        assertEquals(file, chosen[0]);
        assertEquals("csv", type.toString());
    }

    @Test
    public void registerKeepsTheCodeAndAWrongCodeStaysUnlicensed() throws Exception {
        TTLogEngine engine = app.startApp();

        // Register opens a second dialog also titled "Licence"; waiting for one holding
        // PanelRegisterCodeInput tells it apart from the first.
        Dialog dlg = open(() -> app.panel.listenerHelpRegister_actionPerformed(null), "Licence");
        click(dlg, "Register");
        Dialog input = waitForDialog("Licence", PanelRegisterCodeInput.class);
        // Product;Name;Company;Version (Base64) and a digest that is not the right one
        onEdt(() -> ((JTextPane) find(input, JTextPane.class)).setText("VFRMb2c=;SmFuZQ==;QWNtZQ==;NC4w;d3Jvbmc="));
        click(input, "OK");
        waitClosed(input);
        click(dlg, "Close");
        waitClosed(dlg);

        // Name, company and version from the code are kept in the configuration, but the wrong
        // digest leaves the licence off with the base feature set.
        String conf = app.read("ttlog_conf.txt");
        assertTrue(conf, conf.contains("license.name=Jane") && conf.contains("license.company=Acme"));
        assertTrue(conf, conf.contains("license.licensedversion=4.0"));
        LicenseData license = engine.getLicenseData();
        assertEquals("Jane", license.getName());
        assertFalse(license.isLicensed());
        assertEquals(LicenseData.FEATURESET_BASE, license.getFeatureSet());
    }

    @Test
    public void systemShowsApplicationAndSystemPropertiesAndTheClassPath() throws Exception {
        app.startApp();
        // Two entries joined by the platform's separator; the third tab, "Class path", is expected
        // to list one entry per row in that order.
        String sep = System.getProperty("path.separator");
        System.setProperty("java.class.path", "a.jar" + sep + "b.jar");

        Dialog dlg = open(() -> app.panel.listenerHelpSystem_actionPerformed(null), "System");

        JTabbedPane tabs = (JTabbedPane) find(dlg, JTabbedPane.class);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Class path", tabs.getTitleAt(2));
        List tables = findAll(dlg, JTable.class);
        // The first table holds application properties, one row of which must pair
        // application.version with 4.0.4.
        JTable appTable = (JTable) tables.get(0);
        boolean found = false;
        for (int i = 0; i < appTable.getRowCount(); i++) {
            found |= "application.version".equals(appTable.getValueAt(i, 0)) && "4.0.4".equals(appTable.getValueAt(i, 1));
        }
        assertTrue(found);
        JTable cpTable = (JTable) tables.get(2);
        assertEquals(2, cpTable.getRowCount());
        assertEquals("b.jar", cpTable.getValueAt(1, 0));
        click(dlg, "Close");
        waitClosed(dlg);
    }

    @Test
    public void infoShowsReleaseInfoComponentsAndLicence() throws Exception {
        // Without a licence the labels of the first tab show the version and "Base edition".
        app.startApp();

        Dialog dlg = open(() -> app.panel.listenerHelpApp_actionPerformed(null), "Info");

        JTabbedPane tabs = (JTabbedPane) find(dlg, JTabbedPane.class);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Release info", tabs.getTitleAt(0));
        assertEquals("Components", tabs.getTitleAt(1));
        assertEquals("Licence", tabs.getTitleAt(2));
        List labels = findAll((java.awt.Container) tabs.getComponentAt(0), JLabel.class);
        boolean version = false;
        boolean edition = false;
        for (int i = 0; i < labels.size(); i++) {
            String text = ((JLabel) labels.get(i)).getText();
            version |= "4.0.4".equals(text);
            edition |= "Base edition".equals(text);
        }
        assertTrue(version && edition);
        click(dlg, "Close");
        waitClosed(dlg);
    }
}
