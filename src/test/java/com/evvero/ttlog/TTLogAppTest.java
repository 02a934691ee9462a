/*
 * Starts the whole program in a fresh folder and checks the time log jobs of the main window: the
 * table and current log shown at start, starting, stopping, the running clock, duration logs,
 * editing and deleting. Actions are run by calling the panel's listener methods with a null event;
 * those that open a modal dialog go through open and click, the others through onEdt. After each
 * job the test reads the saved data and task files, the table and the frame title. In data lines
 * the first field is the type, 10 for a time log and 20 for a duration log, and the third the
 * state, with 11 stopped and 12 running.
 */
package com.evvero.ttlog;

import static com.evvero.ttlog.AppDriver.click;
import static com.evvero.ttlog.AppDriver.find;
import static com.evvero.ttlog.AppDriver.findAll;
import static com.evvero.ttlog.AppDriver.onEdt;
import static com.evvero.ttlog.AppDriver.open;
import static com.evvero.ttlog.AppDriver.waitClosed;
import static com.evvero.ttlog.AppDriver.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvero.ttlog.model.LogDuration;
import com.evvero.ttlog.model.LogTime;
import com.evvero.ttlog.ui.PanelCurrentLog;
import com.evvero.ttlog.ui.PanelDurationLogEdit;
import com.evvero.ttlog.ui.PanelTimeLogEdit;

import java.awt.Dialog;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JMenuBar;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

/**
 * The time log jobs of the main window, clicked through as a user would.
 */
public class TTLogAppTest {

    @Rule
    public AppDriver app = new AppDriver();

    /**
     * Title prefix; a running log adds " - ", its task, " - " and its h:mm time, a stopped one " -
     * Stopped".
     */
    private static final String NAME = "TTLog Time and Task Logger 4.0.4";

    /**
     * The task is the third text field of PanelCurrentLog in findAll's depth-first order; index 1
     * holds the running time and index 4 the data file path, so reordering that panel moves these
     * indexes.
     */
    private String currentTask() {
        List fields = findAll(find(app.frame, PanelCurrentLog.class), JTextField.class);
        return ((JTextField) fields.get(2)).getText();
    }

    @Test
    public void startShowsTheLogsOfTheDataFileNewestFirstAndTheRunningLog() throws Exception {
        // Three logs in start order; Beta, a time log in state 12, becomes the current log, and
        // the table lists the newest first with the task in column 4.
        app.writeData(
            "20;1000;20;old meeting;2026-11-01 09:00:00;;3600;;Meeting;",
            "10;2000;11;done;2026-11-02 09:00:00;2026-11-02 10:00:00;3600;;Alpha;",
            "10;3000;12;running;2026-11-03 09:00:00;2026-11-03 09:30:00;1800;;Beta;");
        app.startApp();

        JTable table = (JTable) find(app.frame, JTable.class);
        assertEquals(3, table.getRowCount());
        assertEquals("Beta", table.getValueAt(0, 4));
        assertEquals("Alpha", table.getValueAt(1, 4));
        assertEquals("Meeting", table.getValueAt(2, 4));
        assertEquals("Beta", currentTask());
        List fields = findAll(find(app.frame, PanelCurrentLog.class), JTextField.class);
        assertEquals(app.file("ttlog_data.csv").getAbsolutePath(), ((JTextField) fields.get(4)).getText());
        // Only the prefix is compared; the running time that follows Beta is left unchecked.
        assertTrue(app.frame.getTitle(), app.frame.getTitle().startsWith(NAME + " - Beta - "));
        JMenuBar bar = (JMenuBar) find(app.frame, JMenuBar.class);
        String[] menus = {"File", "Time stamp", "Edit", "Tools", "Help"};
        for (int i = 0; i < menus.length; i++) {
            assertEquals(menus[i], bar.getMenu(i).getText());
        }
        assertEquals('F', bar.getMenu(0).getMnemonic());
        assertEquals("Export and exit", bar.getMenu(0).getToolTipText());
    }

    @Test
    public void startTimeLogRefusesAnEmptyTaskThenSavesLogAndTask() throws Exception {
        TTLogEngine engine = app.startApp();

        // The listener is called directly with a null event, as its menu item would call it, and
        // opens the modal "Time log" dialog.
        Dialog dlg = open(() -> app.panel.listenerStartStop_actionPerformed(null), "Time log");
        click(dlg, "OK");
        // OK with no task opens "Input missing" and keeps the log dialog open; that message must
        // be closed before the task is chosen.
        Dialog missing = waitForDialog("Input missing");
        assertTrue(dlg.isShowing());
        click(missing, "OK");
        waitClosed(missing);
        onEdt(() -> ((JComboBox) find(dlg, JComboBox.class)).setSelectedItem("Alpha"));
        click(dlg, "OK");
        waitClosed(dlg);

        assertTrue(engine.isCurrentRunning());
        assertEquals("Alpha", engine.getCurrentLogTime().getTask());
        String data = app.read("ttlog_data.csv");
        // The new log is saved running, in state 12, with its task, and the task is added to the
        // task file.
        assertTrue(data, data.contains(";12;") && data.contains(";Alpha;"));
        assertTrue(app.read("ttlog_task.txt").contains("Alpha"));
        assertEquals("Alpha", currentTask());
        assertEquals(NAME + " - Alpha - 0:00", app.frame.getTitle());
    }

    @Test
    public void stopSetsTheStopTimeAndSavesTheStoppedLog() throws Exception {
        TTLogEngine engine = app.startApp();
        // createLogTime makes this log the running current one, so the start/stop action stops it
        // without a dialog, which is why onEdt can wait for it.
        LogTime log = engine.createLogTime(LogTime.createLog("Alpha", ""));

        onEdt(() -> app.panel.listenerStartStop_actionPerformed(null));

        assertFalse(engine.isCurrentRunning());
        assertEquals(LogTime.STATE_STOPPED, log.getState());
        assertFalse(log.getDateStop().before(log.getDateStart()));
        // The saved line holds the log's id followed by state 11.
        assertTrue(app.read("ttlog_data.csv").contains(log.getId() + ";11;"));
        assertEquals(NAME + " - Stopped", app.frame.getTitle());
    }

    @Test
    public void theClockMovesTheRunningLogInPanelAndTitle() throws Exception {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Start is now cut to the whole minute less 5 minutes; the log is written with equal start
        // and stop, duration 0 and state 12, so it runs as the current log at start.
        Date start = new Date(System.currentTimeMillis() / 60000 * 60000 - 300000);
        app.writeData("10;3000;12;;" + fmt.format(start) + ";" + fmt.format(start) + ";0;;Beta;");
        TTLogEngine engine = app.startApp();

        // what the engine's timer does every minute
        engine.logDB.updateCurrentLog(new Date(start.getTime() + 7500000L));

        // 7,500,000 ms after start is 7500 s, 2 h 5 min, shown as "2:05" in the panel and title;
        // the duration counts from the start to the time given, not to now.
        assertEquals(7500, engine.getCurrentLogTime().getDuration());
        List fields = findAll(find(app.frame, PanelCurrentLog.class), JTextField.class);
        assertEquals("2:05", ((JTextField) fields.get(1)).getText());
        assertEquals(NAME + " - Beta - 2:05", app.frame.getTitle());
    }

    @Test
    public void durationLogIsSavedWithItsHoursAndMinutes() throws Exception {
        app.startApp();

        Dialog dlg = open(() -> app.panel.listenerDuration_actionPerformed(null), "Duration log");
        onEdt(() -> {
            // Combo boxes by depth-first index: 0 the task, 3 the hours, 4 the minutes, each
            // selected as a string.
            List combos = findAll(dlg, JComboBox.class);
            ((JComboBox) combos.get(0)).setSelectedItem("Meeting");
            ((JComboBox) combos.get(3)).setSelectedItem("2");
            ((JComboBox) combos.get(4)).setSelectedItem("15");
        });
        click(dlg, "OK");
        waitClosed(dlg);

        String data = app.read("ttlog_data.csv");
        // 2 h 15 min is 2 × 3600 + 15 × 60 = 8100 s, saved in the duration column ahead of the
        // empty amount and the task.
        assertTrue(data, data.contains(";8100;;Meeting;"));
        // The new duration log is written as the first line after the header.
        assertTrue(data, data.startsWith(AppDriver.HEADER + "\n20;"));
    }

    @Test
    public void editOfTheSelectedLogIsSaved() throws Exception {
        // A single duration log, so row 0 of the table is that log and Edit opens the "Duration
        // log" dialog.
        app.writeData("20;1000;20;old;2026-11-01 09:00:00;;3600;;Meeting;");
        app.writeTasks("Meeting");
        app.startApp();
        JTable table = (JTable) find(app.frame, JTable.class);
        onEdt(() -> table.setRowSelectionInterval(0, 0));

        Dialog dlg = open(() -> app.panel.listenerEdit_actionPerformed(null), "Duration log");
        onEdt(() -> ((JTextArea) find(dlg, JTextArea.class)).setText("new text"));
        click(dlg, "OK");
        waitClosed(dlg);

        // Only the description changes; id, state, start, duration and task are written back as
        // they were, and column 5 of the table shows the new description.
        assertTrue(app.read("ttlog_data.csv").contains("20;1000;20;new text;2026-11-01 09:00:00;;3600;;Meeting;"));
        assertEquals("new text", table.getValueAt(0, 5));
    }

    @Test
    public void editKeepsATaskThatIsNotAmongTheKnownTasks() throws Exception {
        // The edit panels are filled without any window; a task missing from the known list must
        // come back unchanged from getData.
        List tasks = Arrays.asList(new String[] {"Alpha", "Beta"});

        PanelDurationLogEdit duration = new PanelDurationLogEdit();
        duration.setData(LogDuration.createLog("Delta", ""), tasks, true, true);
        PanelTimeLogEdit time = new PanelTimeLogEdit();
        time.setData(LogTime.createLog("Gamma", ""), tasks, true, true);

        assertEquals("Delta", duration.getData().getTask());
        assertEquals("Gamma", time.getData().getTask());
    }

    @Test
    public void deleteOfTheRunningLogEndsItAsCurrent() throws Exception {
        // Row 0 is Beta, the newest and running log; deleting it clears the current log, leaves
        // one row, empties the task field and removes id 3000 from the file while the other log
        // stays.
        app.writeData(
            "20;1000;20;;2026-11-01 09:00:00;;3600;;Meeting;",
            "10;3000;12;;2026-11-03 09:00:00;2026-11-03 09:30:00;1800;;Beta;");
        TTLogEngine engine = app.startApp();
        JTable table = (JTable) find(app.frame, JTable.class);
        onEdt(() -> table.setRowSelectionInterval(0, 0));

        Dialog confirm = open(() -> app.panel.listenerDelete_actionPerformed(null), "Delete log");
        click(confirm, "Yes");
        waitClosed(confirm);

        assertNull(engine.getCurrentLogTime());
        assertEquals(1, table.getRowCount());
        assertEquals("", currentTask());
        String data = app.read("ttlog_data.csv");
        assertFalse(data, data.contains("3000"));
        assertTrue(data, data.contains("1000"));
    }
}
