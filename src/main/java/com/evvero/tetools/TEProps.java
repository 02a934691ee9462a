package com.evvero.tetools;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Static cache of Properties keyed by an ID, each remembering the file it came from.
 */
public class TEProps {
    private static TEProps instance = null;
    private static Hashtable propsTable = new Hashtable();

    private TEProps() {
    }

    private static Properties props = new Properties();

    /**
     * The cache is checked first. A second call with the same ID returns the stored set and
     * ignores theFile.
     */
    public static Properties readProperties(String theID, String theFile) {
        // get stored properties
        Properties p = getProperties(theID);

        // not found, check if in file
        if (p == null) {
            // transfer to properties
            p = new Properties();
            // Set before load, so a "FileName" entry inside the file replaces it. save writes back
            // to whatever value is present then.
            p.put("FileName", theFile);
            try (FileInputStream inf = new FileInputStream(theFile)) {
                p.load(inf);
            } catch (IOException e1) {
                // failed, write a new one
                try (FileOutputStream out = new FileOutputStream(theFile)) {
                    // If the file cannot be read, it is created holding only the FileName entry.
                    // If that also fails, the set stays in memory only.
                    p.store(out, "Default Properties");
                } catch (IOException e2) {
                    // nowhere to write to
                }
            }

            // add to table
            propsTable.put(theID, p);
        }
        return p;
    }

    // returns properties
    public static Properties getProperties(String theID) {
        return (Properties)propsTable.get(theID);
    }

    // returns property value or null
    public static String getProperty(String theID, String theProp) {
        // theID must already be cached by readProperties, since getProperties gives null for
        // unknown IDs.
        return getProperties(theID).getProperty(theProp);
    }

    // saves to file that it was read from
    public static void save(String theID) {
        // get stored properties
        Properties p = getProperties(theID);

        // Does nothing for unknown IDs. Write failures are ignored.
        if (p != null) {
            try (FileOutputStream out = new FileOutputStream(p.getProperty("FileName"))) {
                p.store(out, "Default Properties");
            } catch (IOException e1) {
                // nowhere to write to
            }
        }
    }
}
