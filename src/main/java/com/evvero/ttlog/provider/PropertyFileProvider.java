/*
 * Backs a key/value store with a java.util.Properties file, loading it lazily on first use and
 * rewriting the entire file after each change. Every accessor loads first if nothing is loaded
 * yet, and checkFile creates an empty file when one is missing. I/O errors are swallowed, which
 * leaves an empty or unsaved property set.
 */
package com.evvero.ttlog.provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertyFileProvider implements PropertyProviderIF {

    private String filename = null;

    private Properties properties = null;

    public PropertyFileProvider(String filename) {
        this.filename = filename;
    }

    /**
     * A missing key is stored with the default and saved, so the file fills with defaults as they
     * are requested. def must not be null in that case, because Properties rejects null values.
     */
    public String getProperty(String key, String def) {
        if (properties == null) {
            properties = loadProperties();
        }

        String val = properties.getProperty(key);
        if (val == null) {
            setProperty(key, def);
            return def;
        }
        return val;
    }

    public void setProperty(String key, String val) {
        if (properties == null) {
            properties = loadProperties();
        }

        properties.setProperty(key, val);
        saveProperties(properties);
    }

    public Properties getProperties() {
        if (properties == null) {
            properties = loadProperties();
        }

        return properties;
    }

    /**
     * Keeps the caller's own object, so later changes the caller makes to props show through here.
     */
    public void setProperties(Properties props) {
        properties = props;
        saveProperties(props);
    }

    public void mergeProperties(Properties props) {
        if (properties == null) {
            properties = loadProperties();
        }

        properties.putAll(props);
        saveProperties(properties);
    }

    private Properties loadProperties() {
        Properties props = new Properties();

        File file = this.checkFile(this.filename);

        try (FileInputStream fis = new FileInputStream(file)) {
            props.load(fis);
        } catch (IOException e) {}

        return props;
    }

    private void saveProperties(Properties props) {
        File file = this.checkFile(this.filename);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            props.save(fos, this.filename);
        } catch (IOException e) {}
    }

    private File checkFile(String filename) {
        File file = new File(filename);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e1) {}
        }
        return file;
    }
}
