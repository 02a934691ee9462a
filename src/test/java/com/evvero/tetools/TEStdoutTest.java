/*
 * Replaces System.out and System.err with a buffer, starts TEStdout on a temporary log folder,
 * prints to both streams and stops it. Both lines must reach the single log file and the console,
 * and the streams must be put back.
 */
package com.evvero.tetools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TEStdoutTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void stdoutAndStderrAreCopiedIntoTheLogFileUntilStop() throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream consoleStream = new PrintStream(console, true);
        File dir = new File(tmp.getRoot(), "log");
        // Setting both streams first lets the test see what TEStdout passes through to the
        // console.
        System.setOut(consoleStream);
        System.setErr(consoleStream);
        try {
            TEStdout.start(dir.getPath(), "app");
            System.out.println("to stdout");
            System.err.println("to stderr");
            TEStdout.stop();
            // stop must restore the streams that were in place at start.
            assertSame(consoleStream, System.out);
            assertSame(consoleStream, System.err);
        } finally {
            // The real streams come back even when an assertion fails.
            System.setOut(out);
            System.setErr(err);
        }

        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        String log = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        assertTrue(log, log.contains("to stdout") && log.contains("to stderr"));
        assertTrue(console.toString(), console.toString().contains("to stdout") && console.toString().contains("to stderr"));
    }
}
