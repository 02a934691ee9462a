/*
 * STAND-IN for the vendor's version server (www.vendor.example), which cannot
 * be reached here. It is not part of TTLog and is not built with it.
 *
 * It serves the release info that UpdateChecker reads: GET /<product>.properties
 * answers the file of that name beside this source (product, version, date,
 * features), and 404 where there is none. Nothing else.
 *
 * Start:  java stubs/VersionServer.java PORT
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class VersionServer {

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java stubs/VersionServer.java PORT");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        // the release files lie beside this source
        final File dir = new File(System.getProperty("jdk.launcher.sourcefile", "stubs/VersionServer.java"))
            .getAbsoluteFile().getParentFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", (HttpExchange ex) -> {
            String name = ex.getRequestURI().getPath().substring(1);
            File file = new File(dir, name);
            boolean found = "GET".equals(ex.getRequestMethod()) && name.endsWith(".properties")
                && name.indexOf('/') < 0 && file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found\n".getBytes("ISO-8859-1");
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=ISO-8859-1");
            ex.sendResponseHeaders(found ? 200 : 404, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + (found ? 200 : 404));
        });
        server.start();
        System.out.println("Version server stand-in on port " + port + ", serving " + dir);
    }
}
