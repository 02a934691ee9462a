/*
 * Orders TERowItem objects by one or more columns, each with its own direction. compare starts at
 * key 0, and compareCol moves on to the next key only while the current one ties. The arrays
 * iCompareColumn and iSortOrder are read in parallel. By default, rows sort ascending on column 0.
 */
package com.evvero.rowitem;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

public class TERowItemComparator implements Serializable, Comparator {

	/**
	 * A non-zero comparison result is multiplied by one of these values, so SORT_DOWN flips its
	 * sign.
	 */
	public static final int SORT_UP = 1;
	public static final int SORT_DOWN = -1;
	
	private int[] iCompareColumn = new int[] { 0};
	private int[] iSortOrder = new int[] { SORT_UP };


	public TERowItemComparator() {
		super();
	}
	
	/**
	 * Overwrites only the first key of the current arrays, so later keys set by setCompareColumns
	 * stay in effect.
	 */
	public void setCompareColumn(int iCol, int iSortOrder)
	{
		this.iCompareColumn[0] = iCol;
		this.iSortOrder[0] = iSortOrder;
	}
	/**
	 * Keeps references to the given arrays rather than copies. iSortOrder needs at least as many
	 * entries as iCompareColumn.
	 */
	public void setCompareColumns(int[] iCol, int[] iSortOrder)
	{
		this.iCompareColumn = iCol;
		this.iSortOrder = iSortOrder;
	}

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object obj1, Object obj2) {
		int res = 0;
		TERowItem item_1 = (TERowItem) obj1;
		TERowItem item_2 = (TERowItem) obj2;
	
		return compareCol(res, item_1, item_2);
	}

	
	private int compareCol(int idx, TERowItem item_1, TERowItem item_2)
	{
		int res = 0;
		// Both values are compared by the first value's type, so the second value must be of that
		// type. A type not listed here leaves res at 0 and passes on to the next key.
		Object objCol_1 = item_1.getCol(iCompareColumn[idx]);
		Object objCol_2 = item_2.getCol(iCompareColumn[idx]);
		if (null == objCol_1 || null == objCol_2) {
			// an empty value comes before any other
			res = (objCol_1 == objCol_2) ? 0 : (null == objCol_1 ? -1 : 1);
		} else if (objCol_1 instanceof String) {
			res = ((String) objCol_1).compareTo((String) objCol_2);
		} else if (objCol_1 instanceof StringBuffer) {
			res = ((StringBuffer) objCol_1).toString().compareTo(
					((StringBuffer) objCol_2).toString());
		} else if (objCol_1 instanceof Double) {
			Double n1 = (Double) objCol_1;
			Double n2 = (Double) objCol_2;
			res = n1.compareTo(n2);
		} else if (objCol_1 instanceof Float) {
			Float n1 = (Float) objCol_1;
			Float n2 = (Float) objCol_2;
			res = n1.compareTo(n2);
		} else if (objCol_1 instanceof Long) {
			Long n1 = (Long) objCol_1;
			Long n2 = (Long) objCol_2;
			res = n1.compareTo(n2);
		} else if (objCol_1 instanceof Integer) {
			Integer n1 = (Integer) objCol_1;
			Integer n2 = (Integer) objCol_2;
			res = n1.compareTo(n2);
		} else if (objCol_1 instanceof Short) {
			Short n1 = (Short) objCol_1;
			Short n2 = (Short) objCol_2;
			res = n1.compareTo(n2);
		} else if (objCol_1 instanceof Byte) {
			Byte n1 = (Byte) objCol_1;
			Byte n2 = (Byte) objCol_2;
			res = n1.compareTo(n2);
		} else if (objCol_1 instanceof Date) {
			res = ((Date) objCol_1).compareTo((Date) objCol_2);
		}
		
		if (res == 0) {
			if (idx < (iCompareColumn.length - 1)) {
				idx++;
				return compareCol(idx, item_1, item_2);
			}
			return res;
		} else {
			// For example, "a" against "b" gives a negative result, which SORT_DOWN turns
			// positive, so "b" comes first. Nulls are flipped the same way and end up last.
			return res * iSortOrder[idx];
		}
	}

}
