/*
 * Sorts three time logs by their start column with TERowItemComparator, one of them with no start.
 * The empty value must go last when sorting down and first when sorting up.
 */
package com.evvero.rowitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evvero.ttlog.model.LogMetaData;
import com.evvero.ttlog.model.LogTime;

import java.util.Date;

import org.junit.Test;

public class TERowItemComparatorTest {

    @Test
    public void anEmptyValueSortsFirstUpAndLastDown() {
        LogTime empty = LogTime.createLog("a", "");
        LogTime older = LogTime.createLog("b", "");
        older.setDateStart(new Date(1700000000000L));
        LogTime newer = LogTime.createLog("c", "");
        newer.setDateStart(new Date(1700000060000L));
        TERowItemComparator comp = new TERowItemComparator();
        int start = LogMetaData.metaData.getColIdx("start");

        comp.setCompareColumn(start, TERowItemComparator.SORT_DOWN);
        // Swapping the arguments must flip the sign, or the sort would be inconsistent.
        assertEquals(-comp.compare(empty, older), comp.compare(older, empty));
        TERowItemList list = new TERowItemList();
        list.add(older);
        list.add(empty);
        list.add(newer);
        // Sorting down puts newer first and the log without a start last.
        list.sort(comp);
        assertSame(newer, list.get(0));
        assertSame(empty, list.get(2));

        // Sorting up reverses that order, with the empty start in front.
        comp.setCompareColumn(start, TERowItemComparator.SORT_UP);
        list.sort(comp);
        assertSame(empty, list.get(0));
        assertSame(newer, list.get(2));
    }
}
