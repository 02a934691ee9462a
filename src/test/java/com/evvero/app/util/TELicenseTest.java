/*
 * Saves a license to a temporary file and checks that its bytes hold neither the licensee nor a
 * property key in plain text. It then reads the file through a new instance and expects the same
 * data back.
 */
package com.evvero.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TELicenseTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savedLicenseFileIsCodedAndLoadsBackTheSameData() throws Exception {
        File file = new File(tmp.getRoot(), "license.reg");
        TELicense license = TELicense.getInstance(file);
        // A tilde splits the licensee into a name and a company, as the two getters below show.
        license.setLicensee("Jane~Acme Widgets");
        license.setLicenseCode("not a code");
        license.save();

        String raw = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        assertFalse(raw.contains("Jane"));
        assertFalse(raw.contains("reg.licensee"));

        // the next start of the program reads the file anew
        Field instance = TELicense.class.getDeclaredField("teLicense");
        // Clearing the static teLicense field makes getInstance build a new object, which loads
        // its data from the file.
        instance.setAccessible(true);
        instance.set(null, null);
        TELicense loaded = TELicense.getInstance(file);

        assertEquals("Jane", loaded.getLicenseeName());
        assertEquals("Acme Widgets", loaded.getLicenseeCompany());
        assertEquals("not a code", loaded.getLicenseCode());
        assertFalse(loaded.isRegistered());
    }
}
