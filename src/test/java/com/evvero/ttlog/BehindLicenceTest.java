/*
 * Each test builds an unlicensed engine through configuredEngine and then reaches configuration
 * objects by name, such as "timeround" and "projfile", through the static TTLogEngine.cfgManager,
 * with the program's files kept in the AppDriver folder.
 */
package com.evvero.ttlog;

import static com.evvero.ttlog.AppDriver.findAll;
import static com.evvero.ttlog.AppDriver.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvero.cfgmanager.cfg.TECfgFileChooser;
import com.evvero.ttlog.cfg.TTLCfgTimeRound;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.Rule;
import org.junit.Test;

/**
 * What a licence opens: the configuration, kept at exit, its dialog and the
 * rounded times. No licence key is made: the tests begin behind the check,
 * where the engine configures itself.
 */
public class BehindLicenceTest {

    @Rule
    public AppDriver app = new AppDriver();

    /**
     * The engine is checked to be unlicensed first, so its configuration comes only from this
     * reflective call to configure, made accessible through setAccessible; afterwards cfgManager
     * is filled.
     */
    private TTLogEngine configuredEngine() throws Exception {
        TTLogEngine engine = TTLogEngine.createInstance();
        assertFalse(engine.getLicenseData().isLicensed());
        Method configure = TTLogEngine.class.getDeclaredMethod("configure");
        configure.setAccessible(true);
        configure.invoke(engine);
        return engine;
    }

    @Test
    public void exitSavesTheSettingsAndTheWorkFileChosenThatTheNextStartLoads() throws Exception {
        TTLogEngine engine = configuredEngine();
        TTLCfgTimeRound round = (TTLCfgTimeRound) TTLogEngine.cfgManager.getCfgObject("timeround");
        round.setUnits(new Long(900));
        String chosen = new File(app.getRoot(), "chosen.csv").getPath();
        engine.setWorkFilePath(chosen);

        // exit writes the configuration as key=value lines into ttlog_conf.txt, where the two
        // checks look for them.
        engine.exit();

        String conf = app.read("ttlog_conf.txt");
        assertTrue(conf, conf.contains("timeround.units=900"));
        assertTrue(conf, conf.contains("workfile.file=" + chosen));
        // Without clearing the singletons the old cfgManager would still hold 900, and the checks
        // below would not prove that the file was read back.
        app.resetEngine();
        TTLogEngine next = configuredEngine();
        assertEquals(new Long(900), ((TTLCfgTimeRound) TTLogEngine.cfgManager.getCfgObject("timeround")).getUnits());
        assertEquals(chosen, next.getWorkFilePath());
    }

    /**
     * The settings tree is expected to show 4 rows, and each is selected in turn on the event
     * thread, as a user stepping through the settings would.
     */
    @Test
    public void settingsDialogShowsAndTakesEverySetting() throws Exception {
        configuredEngine();
        JDialog dlg = TTLogEngine.cfgManager.getDialog(null, "Settings");
        JTree tree = (JTree) findAll(dlg.getContentPane(), JTree.class).get(0);
        assertEquals(4, tree.getRowCount());
        File other = new File(app.getRoot(), "tasks.txt");
        onEdt(() -> {
            for (int i = 0; i < tree.getRowCount(); i++) {
                tree.setSelectionRow(i);
            }
        });
        // The path is typed into the first text field of the projfile panel;
        // updateAllCfgProperties then copies what the panels hold into the configuration objects,
        // so getFile returns the typed file.
        TECfgFileChooser projfile = (TECfgFileChooser) TTLogEngine.cfgManager.getCfgObject("projfile");
        JPanel panel = projfile.getCfgPanel();
        onEdt(() -> {
            ((JTextField) findAll(panel, JTextField.class).get(0)).setText(other.getPath());
            TTLogEngine.cfgManager.updateAllCfgProperties();
            dlg.dispose();
        });
        assertEquals(other, projfile.getFile());
    }

    /**
     * Units of 900 give a grid of 900000 ms; start rounds up and stop rounds down. With now =
     * 1,000,100 ms the start becomes 1,800,000, 799,900 ms later, and the stop 900,000, 100,100 ms
     * earlier. The lower bound uses now cut to whole seconds, so a start less than a second before
     * now still passes.
     */
    @Test
    public void newTimesAreRoundedToTheUnitsAndNeverBeforeTheLastChange() throws Exception {
        configuredEngine();
        TTLCfgTimeRound round = (TTLCfgTimeRound) TTLogEngine.cfgManager.getCfgObject("timeround");
        round.setUnits(new Long(900));
        round.setStart(TTLCfgTimeRound.ROUND_UP);
        round.setStop(TTLCfgTimeRound.ROUND_DOWN);
        long now = System.currentTimeMillis();

        Date start = round.getActStartTime(null);
        Date stop = round.getActStopTime(null);

        assertEquals(0, start.getTime() % 900000);
        assertTrue(start.getTime() >= now / 1000 * 1000 && start.getTime() - now < 900000);
        assertEquals(0, stop.getTime() % 900000);
        assertTrue(stop.getTime() <= now && now - stop.getTime() < 900000);
        // smart: a new log does not start before the last one changed
        Date last = new Date(start.getTime() + 60000);
        assertEquals(last, round.getActStartTime(last));
        round.setSmart(Boolean.FALSE);
        assertEquals(start, round.getActStartTime(last));
    }
}
