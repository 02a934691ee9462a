/*
 * Gives each test a fresh temporary home folder, starts the program through its main method and
 * drives its Swing windows from the test thread. Before each test the folder is made, user.home is
 * pointed at it and the engine's static instance and configuration manager are cleared; after each
 * test every window is disposed before the folder is deleted. Tests write data and task files into
 * dir, call startApp, which fills frame and panel, then open dialogs, click buttons and wait for
 * windows to close. Actions that can block, such as showing a modal dialog, are posted with
 * invokeLater, while reads and changes of components go through onEdt.
 */
package com.evvero.ttlog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.rules.TemporaryFolder;

/**
 * Test helper: a fresh home folder for each test, TTLogApp started in it as
 * its main method does, and the windows driven as a user would.
 */
public class AppDriver extends TemporaryFolder {

    /**
     * First line of every data file writeData makes; tests also compare the start of the saved
     * file with it, so it must match the header the program writes.
     */
    public static final String HEADER = "type;id;state;desc;start;stop;duration;amount;task;user";

    /**
     * The program's folder, root/ttlog, set in before(); file, read and the write helpers resolve
     * names inside it.
     */
    File dir = null;
    /**
     * The main frame and the first TTLogPanel in it; both stay null until startApp runs.
     */
    JFrame frame = null;
    TTLogPanel panel = null;

    /**
     * Runs before each test; super.before() comes first because getRoot() needs the folder it
     * creates.
     */
    protected void before() throws Throwable {
        super.before();
        // Moves the program's files into this test's folder; the property holds for the whole JVM,
        // and each test's before() sets it again.
        System.setProperty("user.home", getRoot().getPath());
        dir = new File(getRoot(), "ttlog");
        resetEngine();
    }

    /** The next engine is created as at a new start of the program */
    void resetEngine() throws Exception {
        // Both statics are cleared, the field through reflection and a null target since it is
        // static, so no engine or configuration from an earlier start is left for the next one.
        Field instance = TTLogEngine.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TTLogEngine.cfgManager = null;
    }

    /**
     * Disposing on the event thread, before super.after() deletes the folder, ends every window
     * this test opened, including dialogs left open by a failed check, so none reaches the next
     * test.
     */
    protected void after() {
        onEdt(() -> {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                windows[i].dispose();
            }
        });
        super.after();
    }

    /**
     * Writes the header, then each line followed by a newline, in UTF-8; with no lines only the
     * header is written. mkdirs is needed because dir may not exist before the program has run.
     */
    void writeData(String... lines) throws Exception {
        dir.mkdirs();
        StringBuffer buf = new StringBuffer(HEADER + "\n");
        for (int i = 0; i < lines.length; i++) {
            buf.append(lines[i]).append("\n");
        }
        Files.write(file("ttlog_data.csv").toPath(), buf.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Same for the task file under the header "task": writeTasks("Meeting") gives
     * "task\nMeeting\n".
     */
    void writeTasks(String... tasks) throws Exception {
        dir.mkdirs();
        StringBuffer buf = new StringBuffer("task\n");
        for (int i = 0; i < tasks.length; i++) {
            buf.append(tasks[i]).append("\n");
        }
        Files.write(file("ttlog_task.txt").toPath(), buf.toString().getBytes(StandardCharsets.UTF_8));
    }

    File file(String name) {
        return new File(dir, name);
    }

    String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Starts the program with no arguments and relies on main having built the frame by the time
     * it returns; files meant to be read at start must be written before this call.
     */
    TTLogEngine startApp() {
        TTLogApp.main(new String[0]);
        frame = AppParameter.getInstance().getAppFrame();
        panel = (TTLogPanel) find(frame, TTLogPanel.class);
        return TTLogEngine.getInstance();
    }

    /** Runs a menu or button action as a click does and returns the dialog it opens. */
    static Dialog open(Runnable action, String title) {
        // Posted with invokeLater rather than onEdt, because showing a modal dialog blocks until
        // it closes and this thread must stay free to drive that dialog.
        SwingUtilities.invokeLater(action);
        Dialog dlg = waitForDialog(title);
        // let the dialog take the focus as it does for a user
        long end = System.currentTimeMillis() + 5000;
        while (!dlg.isFocused() && System.currentTimeMillis() < end) {
            pause(50);
        }
        // A further pause and an empty event-thread task let events queued while the dialog opened
        // finish before the test touches it.
        pause(200);
        onEdt(() -> { });
        return dlg;
    }

    static Dialog waitForDialog(String title) {
        return waitForDialog(title, Component.class);
    }

    /** Waits for a dialog with that title holding a component of that class */
    static Dialog waitForDialog(String title, Class content) {
        // Polls every 50 ms for up to 15 seconds, then fails naming the title.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                // A match is a showing Dialog with exactly that title and at least one component
                // of the given class inside; the class tells apart two dialogs open under the same
                // title, and Component.class accepts any dialog holding a component.
                if (windows[i] instanceof Dialog && windows[i].isShowing()
                        && title.equals(((Dialog) windows[i]).getTitle())
                        && !findAll(windows[i], content).isEmpty()) {
                    return (Dialog) windows[i];
                }
            }
            pause(50);
        }
        throw new AssertionError("No dialog " + title);
    }

    /**
     * Fails once 15 seconds have passed; the empty event-thread task afterwards lets work queued
     * by the closing finish before the caller checks results.
     */
    static void waitClosed(Window window) {
        long end = System.currentTimeMillis() + 15000;
        while (window.isShowing()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Still open: " + window);
            }
            pause(50);
        }
        onEdt(() -> { });
    }

    /**
     * Clicks the first button in depth-first order whose text is exactly the given text; the click
     * is posted, not waited for, so callers wait with waitClosed or waitForDialog.
     */
    static void click(Container c, String text) {
        List buttons = findAll(c, AbstractButton.class);
        for (int i = 0; i < buttons.size(); i++) {
            final AbstractButton btn = (AbstractButton) buttons.get(i);
            if (text.equals(btn.getText())) {
                SwingUtilities.invokeLater(() -> btn.doClick());
                return;
            }
        }
        throw new AssertionError("No button " + text);
    }

    static Container find(Container c, Class type) {
        List all = findAll(c, type);
        if (all.isEmpty()) {
            throw new AssertionError("No " + type.getName());
        }
        return (Container) all.get(0);
    }

    /**
     * Depth first in getComponents order, each component listed before its children, and a
     * matching container is still searched inside; the indexes callers take from the list depend
     * on this order, and no match gives an empty list.
     */
    static List findAll(Container c, Class type) {
        List list = new ArrayList();
        Component[] comps = c.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (type.isInstance(comps[i])) {
                list.add(comps[i]);
            }
            if (comps[i] instanceof Container) {
                list.addAll(findAll((Container) comps[i], type));
            }
        }
        return list;
    }

    /**
     * Runs r on the event thread and waits; an exception from r or an interruption comes back as a
     * RuntimeException.
     */
    static void onEdt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            throw new RuntimeException(ex);
        }
    }
}
