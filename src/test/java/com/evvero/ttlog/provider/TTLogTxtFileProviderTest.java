/*
 * Checks the provider that keeps logs in a ;-separated text file: time, duration and amount logs
 * written and read back column by column, the change events for the current log and for opening a
 * file, and skipping a line that cannot be read. Each test works in its own temporary folder; logs
 * go in through updateLog, and a second provider over the same path reads only what reached the
 * file.
 */
package com.evvero.ttlog.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.evvero.app.util.TEChangeEvent;
import com.evvero.rowitem.TEMetaData;
import com.evvero.ttlog.model.LogAmount;
import com.evvero.ttlog.model.LogBase;
import com.evvero.ttlog.model.LogDuration;
import com.evvero.ttlog.model.LogMetaData;
import com.evvero.ttlog.model.LogTime;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TTLogTxtFileProviderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A fixed base time in milliseconds; the logs sit at exact offsets from it.
     */
    private static final long T0 = 1700000000000L;

    @Test
    public void logsOfAllKindsReadBackEqualInEveryColumn() throws Exception {
        String fileName = new File(tmp.getRoot(), "data.csv").getPath();
        TTLogTxtFileProvider db = new TTLogTxtFileProvider(fileName);

        // The task holds the separator ';' and quotes and the description a tab, so these must
        // survive writing and reading.
        LogTime time = LogTime.createLog("proj; \"A\"", "line one\tand two");
        time.setId(1);
        time.setDateStart(new Date(T0));
        time.setDateStop(new Date(T0 + 3600000L));
        LogDuration duration = LogDuration.createLog("proj B", "");
        duration.setId(2);
        duration.setDate(new Date(T0 + 7200000L));
        duration.setDuration(5400);
        LogAmount amount = LogAmount.createLog("proj C", "lunch");
        amount.setId(3);
        amount.setDate(new Date(T0 + 9000000L));
        amount.setAmount(12.5f);
        LogBase[] logs = {time, duration, amount};
        for (int i = 0; i < logs.length; i++) {
            db.updateLog(logs[i]);
        }

        // A new provider over the same name has only the file to read, so three logs here means
        // all three updates were written.
        TTLogTxtFileProvider reopened = new TTLogTxtFileProvider(fileName);
        assertEquals(3, reopened.getLogList().size());
        TEMetaData meta = LogMetaData.metaData;
        for (int i = 0; i < logs.length; i++) {
            LogBase read = reopened.getLog(logs[i].getId());
            // The type read back must give the same class, then every column listed in
            // LogMetaData.metaData is compared by name.
            assertSame(logs[i].getClass(), read.getClass());
            for (int col = 0; col < meta.getSize(); col++) {
                String name = meta.getColName(col);
                Object expected = logs[i].getCol(name);
                if ("desc".equals(name)) {
                    // tabs and line breaks become blanks in the file
                    expected = ((String) expected).replace('\t', ' ');
                }
                assertEquals(name + " of " + logs[i], expected, read.getCol(name));
            }
        }
        // the last time log of the file is the current one
        assertEquals(1, reopened.getCurrentLogTime().getId());
    }

    @Test
    public void currentLogIsFiredWhenSetChangedAndCleared() throws Exception {
        TTLogTxtFileProvider db = new TTLogTxtFileProvider(new File(tmp.getRoot(), "data.csv").getPath());
        final List events = new ArrayList();
        db.getCurrentLogMediator().addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                events.add(e);
            }
        });

        LogTime log = LogTime.createLog("proj", "");
        log.setDateStart(new Date(T0));
        db.setCurrentLogTime(log);
        db.updateLog(log);
        db.updateCurrentLog(new Date(T0 + 120000L));
        db.deleteLog(log);

        assertEquals(4, events.size());
        for (int i = 0; i < 3; i++) {
            assertSame(log, ((TEChangeEvent) events.get(i)).getProperty());
        }
        assertEquals(120, log.getDuration());
        assertNull(events.get(3));
        assertNull(db.getCurrentLogTime());
    }

    @Test
    public void openingAFileFiresItsNameAndTheChangedData() throws Exception {
        TTLogTxtFileProvider db = new TTLogTxtFileProvider(new File(tmp.getRoot(), "data.csv").getPath());
        final List events = new ArrayList();
        ChangeListener listener = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                events.add(e);
            }
        };
        db.getDataChangedMediator().addChangeListener(listener);
        db.getDataOpenMediator().addChangeListener(listener);

        File other = new File(tmp.getRoot(), "other.csv");
        db.openNewDB(other.getPath());

        assertEquals(2, events.size());
        assertEquals("DataChanged", ((TEChangeEvent) events.get(0)).getName());
        assertEquals(Boolean.TRUE, ((TEChangeEvent) events.get(0)).getProperty());
        assertEquals("DataOpen", ((TEChangeEvent) events.get(1)).getName());
        assertEquals(other, ((TEChangeEvent) events.get(1)).getProperty());
    }

    @Test
    public void aMalformedLineIsLeftOutAndTheLinesAfterItAreRead() throws Exception {
        File file = new File(tmp.getRoot(), "data.csv");
        Files.write(file.toPath(), ("type;id;state;desc;start;stop;duration;amount;task;user\n"
            + "10;1;11;;2026-11-02 09:00:00;2026-11-02 10:00:00;3600;;Alpha;\n"
            + "10;2;11;;2026-11-03 xx:00:00;2026-11-03 10:00:00;3600;;Beta;\n"
            + "20;3;20;;2026-11-04 09:00:00;;1800;;Gamma;\n").getBytes(StandardCharsets.UTF_8));

        TTLogTxtFileProvider db = new TTLogTxtFileProvider(file.getPath());
        assertEquals(2, db.getLogList().size());
        assertEquals("Gamma", db.getLog(3).getTask());
    }
}
