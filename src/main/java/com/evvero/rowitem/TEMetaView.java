package com.evvero.rowitem;

import com.evvero.table.TETableColProps;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>A meta view represents a a window looking on <code>TEMetaData</code>,
 *  a meta view 
 * is always associated with exactly one meta data instance. </p>
 * 
 * <p>A client can create several <code>TEMetaView</code>s for
 *  the same <code>TEMetaData</code> instance
 * and switch from one view to the other.
 * This can be used to switch the visual display of table columns on the fly</p>
 */
public class TEMetaView {

	/**
	 * columnTitles, columnProperties and colMap grow together, so view index i selects the same
	 * column in all three.
	 */
	private List columnTitles = new ArrayList();
	private List columnProperties = new ArrayList();
	/**
	 * Indices here are positions in this view, not metaData indices. For example, a view of
	 * metaData columns c and a gives c=0 and a=1.
	 */
	private TEColMap colMap = new TEColMap();
	private TEMetaData metaData = null;

	public TEMetaView(TEMetaData metaData) {
		super();
		this.metaData = metaData;
	}
	/**
	 * 
	 * @param colName
	 * @param colTitle
	 * @param colProps properties of this column, read by the <code>TETableModel</code> class.
	 * @return true if the column was added.
	 */
	public boolean addCol(String colName, String colTitle, TETableColProps colProps)
	{
		// Only names already known to metaData can be shown. An unknown name returns false and
		// nothing is stored.
		if (metaData.getColIdx(colName)<0) return false;
		// A name already in this view is rejected, so each column appears at most once.
		if (colMap.addMapping(colName)) {
			columnTitles.add(colTitle);
			// colProps may be null. The table then leaves that column at its defaults.
			columnProperties.add(colProps);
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
		// Returns -1 when the name is not part of this view, even if metaData has it.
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
	 * Returns a column title corresponding to <code>idx</code>. 
	 * Column titles are usually used in GUI components instead of column names.
	 * @param idx index of a column.
	 * @return title of a column.
	 */
	public String getColTitle(int idx)
	{	
		if (idx >= 0 && idx < columnTitles.size()) {
			return (String) columnTitles.get(idx);
		}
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
	 * Returns the column properties for a given column index.
	 * @param idx index of column.
	 * @return column properties. 
	 */
	public TETableColProps getColProperties(int idx)
	{	
		if (idx >= 0 && idx < columnProperties.size()) {
			return (TETableColProps) columnProperties.get(idx);
		}
		return null;	
	}

}
