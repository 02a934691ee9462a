package com.evvero.rowitem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the physical column layout: a name-to-index map plus the class of each column.
 */
public class TEMetaData {

	/**
	 * Parallel to colMap. Entry i is the class of column i, because a class is stored only when
	 * its name gets a new index.
	 */
	private List columnClasses = new ArrayList();
	private TEColMap colMap = new TEColMap();
	
	public TEMetaData() {
		super();
	}
	public boolean addCol(String colName, Class colClass)
	{
		// A repeated name is rejected, so the first class given for that name stays.
		if (colMap.addMapping(colName)) {
			columnClasses.add(colClass);
			return true;
		}
		return false;
	}
	/**
	 * Returns a column index corresponding to <code>colName</code>. 
	 * @param colName name of a column.
	 * @return index of column.
	 */
	public int getColIdx(String colName)
	{
		return colMap.getColIdx(colName);
	}
	/**
	 * Returns a column name corresponding to <code>idx</code>. 
	 * @param idx index of a column.
	 * @return name of column.
	 */
	public String getColName(int idx)
	{
		return colMap.getColName(idx);
	}
	/**
	 * Returns the class of a column based on its index. 
	 * @param idx index the column.
	 * @return class of the column.
	 */
	public Class getColClass(int idx)
	{
		if (idx >= 0 && idx < columnClasses.size()) {
			return (Class) columnClasses.get(idx);
		}
		// Returns null for an index outside 0 to getSize()-1.
		return null;	
	}
	/**
	 * Returns the number of mappings. If <code>getSize()==n</code>, there
	 * exist exactly n mappings between column indices and column names.
	 * Indices thus range from 0 to (n-1).
	 * @return number of mappings.
	 */
	public int getSize()
	{
		return colMap.getSize();
	}

	/**
	 * Returns a list of all column names.
	 * @return list of all column names.
	 */
	public List getColList()
	{
		return colMap.getColList();
	}

}
