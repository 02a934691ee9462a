/*
 * Runs UpdateChecker against a local HTTP server that is started fresh for each test and serves
 * one product's properties file. The tests check the version verdict, the values read back, and
 * the IOException raised for an unknown product or a missing server.
 */
package com.evvero.app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UpdateCheckerTest {

    private HttpServer server = null;
    private String url = null;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is served. UpdateChecker appends the product name and .properties to the
        // base URL, so any other product gets a 404 response, which URLConnection raises as an
        // IOException.
        server.createContext("/ttlog.properties", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                byte[] body = "product=TTLog\nversion=4.10.0\ndate=2026-11-30\nfeatures=Reports\n".getBytes("ISO-8859-1");
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void newerServedVersionIsNotUpToDate() throws IOException {
        UpdateChecker checker = new UpdateChecker();
        // 4.10 is newer than 4.9: the parts compare as numbers
        assertFalse(checker.checkUpToDate(url, "ttlog", "4.9.1"));
        assertEquals("TTLog", checker.getProduct());
        assertEquals("4.10.0", checker.getVersion());
        assertEquals("2026-11-30", checker.getDate());
        assertEquals("Reports", checker.getFeatures());
    }

    @Test
    public void sameVersionIsUpToDate() throws IOException {
        // Equal versions compare as 0, and checkUpToDate counts 0 as up to date.
        assertTrue(new UpdateChecker().checkUpToDate(url, "ttlog", "4.10.0"));
    }

    @Test
    public void unknownProductOrNoServerIsAnIOException() throws IOException {
        try {
            new UpdateChecker().checkUpToDate(url, "other", "1.0");
            fail("no release of that product");
        } catch (IOException expected) {
        }
        // Opening and then closing a server socket yields a port with no listener, so the
        // connection is refused and surfaces as an IOException.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        try {
            new UpdateChecker().checkUpToDate("http://127.0.0.1:" + port, "ttlog", "4.0.4");
            fail("no server");
        } catch (IOException expected) {
        }
    }
}
