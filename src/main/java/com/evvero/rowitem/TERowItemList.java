/*
 * Holds row items in insertion order and gives access by index, sorting through a
 * TERowItemComparator, and a list iterator.
 */
package com.evvero.rowitem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class TERowItemList {

	private List list = new ArrayList();

	public TERowItemList() {
		super();
	}
	public void add(TERowItem rowItem)
	{
		list.add(rowItem);
	}

	public void addList(List list)
	{
		this.list.addAll(list);
	}
	
	public TERowItem get(int idx) {
		// An index outside 0 to size-1 yields null instead of an exception.
		if (idx > -1 && idx < list.size()) {
			return (TERowItem) list.get(idx);
		}
		return null;
	}
	public int getSize() {
		return list.size();
	}
	public void sort(TERowItemComparator comp)
	{
		Collections.sort(list, comp);
	}
	public ListIterator iterator()
	{
		// The iterator runs over the internal list, so any changes made through it change this
		// list.
		return list.listIterator();
	}
}
