package com.evvero.rowitem;

/**
 * A row whose values are addressed by column name or by index in its own TEMetaData.
 */
public interface TERowItem {

	/**
	 * Set a column to a given value.
	 * @param colName
	 * @param obj
	 */
	public void setCol(String colName, Object obj);

	/**
	 * Set a column to a given value.
	 * The <code>colIdx</code> parameter refers to the column numbered n in the 
	 * meta data column mapping.
	 * @param colIdx
	 * @param obj
	 */
	public void setCol(int colIdx, Object obj);

	/**
	 * 
	 * @param col Column name.
	 */
	public Object getCol(String col);

	/**
	 * The <code>colIdx</code> parameter refers to the column numbered n in the 
	 * meta data column mapping.
	 * @param colIdx
	 */
	public Object getCol(int colIdx);


	/***
	 * Returns the TEMetaData of this row item.
	 * @return this row item's TEMetaData.
	 */
	public TEMetaData getMetaData();

}
