/*
 * Tests TE2ColumnLayout, where LEFT and CENTER components pair into rows. Removing one component
 * must keep the rest aligned. A PanelProperties that is cleared and filled again must be as tall
 * as one filled once.
 */
package com.evvero.layoutmanager;

import static org.junit.Assert.assertEquals;

import com.evvero.app.dlg.PanelProperties;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class TE2ColumnLayoutTest {

    @Test
    public void removingKeepsTheRowsPairedAndDropsEmptyRows() {
        JPanel pnl = new JPanel(new TE2ColumnLayout(5, 10));
        JLabel left1 = new JLabel("one");
        JLabel left2 = new JLabel("two");
        JLabel center1 = new JLabel("1");
        JLabel center2 = new JLabel("2");
        pnl.add(left1, TE2ColumnLayout.LEFT);
        pnl.add(center1, TE2ColumnLayout.CENTER);
        pnl.add(left2, TE2ColumnLayout.LEFT);
        pnl.add(center2, TE2ColumnLayout.CENTER);
        pnl.setSize(pnl.getPreferredSize());

        // Removing the first left label leaves only center1 in the first row.
        pnl.remove(left1);
        pnl.doLayout();
        // center1 must stay at y 0, and left2 must keep the row of center2 instead of moving up
        // beside center1.
        assertEquals(0, center1.getY());
        assertEquals(center2.getY(), left2.getY());

        // a panel cleared and filled again is as high as one filled once
        PanelProperties props = new PanelProperties();
        props.addProperty("a", "A", "1");
        props.addProperty("b", "B", "2");
        props.clear();
        props.addProperty("c", "C", "3");
        PanelProperties once = new PanelProperties();
        once.addProperty("c", "C", "3");
        assertEquals(once.getPreferredSize().height, props.getPreferredSize().height);
    }
}
