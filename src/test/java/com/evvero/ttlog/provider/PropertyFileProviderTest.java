/*
 * Checks that a property file provider serves the configuration manager's first load, then keeps
 * properties set as a whole when another is set alone, and writes both to the file.
 */
package com.evvero.ttlog.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyFileProviderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theConfigurationLoadsFirstAndPropertiesSetStayWithTheNextOnes() throws Exception {
        File file = tmp.newFile("conf.txt");
        // Written in ISO-8859-1, the encoding java.util.Properties uses for its files.
        Files.write(file.toPath(), "timeround.units=900\n".getBytes(StandardCharsets.ISO_8859_1));
        PropertyFileProvider provider = new PropertyFileProvider(file.getPath());

        // the configuration manager loads before anything else is read
        assertEquals("900", new TTLogCfgIoPropsFile(provider).loadProps().getProperty("timeround.units"));

        Properties props = new Properties();
        props.setProperty("workfile.file", "/data/other.csv");
        provider.setProperties(props);
        // The property set afterwards must not drop those from setProperties; both must be
        // readable and in the file.
        provider.setProperty("exportapp.file", "/usr/bin/sheet");
        assertEquals("/data/other.csv", provider.getProperty("workfile.file", ""));
        String conf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(conf, conf.contains("workfile.file=/data/other.csv") && conf.contains("exportapp.file=/usr/bin/sheet"));
    }
}
