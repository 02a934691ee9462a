package com.evvero.rowitem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is intented to be delegated by TEMetaData and TEMetaView classes.
 * Use it to create a bidirectional map between differnt sets of column names and sequential
 *  indices.<br>
 * TEMetaData allows access to a physical data row while TEMetaView allows access
 *  to a partial and ordered perspective of a data row.
 */
public class TEColMap {

	/**
	 * Position in this list is the column index; indices are dense, 0 to getSize()-1, in the order
	 * names were added.
	 */
	private List columnNames = new ArrayList();
	/**
	 * Reverse lookup from name to index. It must always agree with columnNames, so both are only
	 * changed together in addMapping.
	 */
	private Map idxMap = new HashMap();

	public TEColMap() {
		super();
	}

	/**
	 * A duplicate name returns false and keeps its first index. For example, adding a, b, a gives
	 * a=0, b=1 and size 2.
	 */
	public boolean addMapping(String colName)
	{
		if (!idxMap.containsKey(colName)) {
			int idx = getSize();
			columnNames.add(colName);
			idxMap.put(colName, new Integer(idx));
			return true;
		}
		return false;
	}
	public boolean addMappings(List colNames)
	{
		boolean ok = true;
		for (Iterator it = colNames.listIterator(); it.hasNext();) {
			String key = (String) it.next();
			// Keeps going after a duplicate. The result is false if any name in the list was
			// already mapped.
			ok &= addMapping(key);
		}	
		return ok;
	}
	public int getColIdx(String colName)
	{
		Integer idx = (Integer) idxMap.get(colName);
		if (idx == null) return -1;
		return idx.intValue();
	}
	public String getColName(int idx)
	{
		if (idx >= 0 && idx < columnNames.size()) {
			return (String) columnNames.get(idx);
		}
		return null;
	}
	public int getSize()
	{
		return columnNames.size();
	}
	public List getColList()
	{
		// This is the internal list, not a copy. Changing it bypasses idxMap.
		return columnNames;
	}

}
