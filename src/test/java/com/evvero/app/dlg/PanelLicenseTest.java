/*
 * Checks the evaluation text of PanelLicense. A license kept in a temporary file is started some
 * days back and a fresh panel is built each time. The label texts, gathered through nested
 * containers, must then show either the days left or the end of the evaluation.
 */
package com.evvero.app.dlg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvero.app.util.TELicense;
import com.evvero.ttlog.img.ImageLoader;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PanelLicenseTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Collects the text of each JLabel depth first, descending into every container that is not
     * itself a label.
     */
    private static List texts(Container c) {
        List list = new ArrayList();
        Component[] comps = c.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof JLabel) {
                list.add(((JLabel) comps[i]).getText());
            } else if (comps[i] instanceof Container) {
                list.addAll(texts((Container) comps[i]));
            }
        }
        return list;
    }

    @Test
    public void showsTheDaysLeftInTheEvaluationAndThatItIsOverAfterSixtyDays() {
        long day = 24 * 3600 * 1000L;
        TELicense license = TELicense.getInstance(new File(tmp.getRoot(), "license.reg"));

        // Started ten days ago, a sixty-day evaluation leaves 60 - 10 = 50 days, which is the
        // exact text asserted.
        license.init(null, new Date(System.currentTimeMillis() - 10 * day));
        List inside = texts(new PanelLicense(ImageLoader.getInstance()));
        assertTrue(inside.toString(), inside.contains("50 days of evaluation left."));
        assertFalse(inside.contains("The evaluation period is over."));

        // Sixty-one days back is past the limit, so no label may show any days-left text.
        license.init(null, new Date(System.currentTimeMillis() - 61 * day));
        List over = texts(new PanelLicense(ImageLoader.getInstance()));
        assertTrue(over.toString(), over.contains("The evaluation period is over."));
        assertFalse(over.toString(), over.toString().contains("days of evaluation left"));
    }
}
