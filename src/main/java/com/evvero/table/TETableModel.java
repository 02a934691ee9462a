/*
 * A Swing table model that reads columns from a TEMetaView and rows from a TERowItemList.
 */
package com.evvero.table;

import com.evvero.rowitem.TEMetaView;
import com.evvero.rowitem.TERowItem;
import com.evvero.rowitem.TERowItemList;

import javax.swing.table.AbstractTableModel;

public class TETableModel extends AbstractTableModel 
{
	/**
	 * The column count, titles and names come from the view.
	 */
	private TEMetaView metaView = null;
	/**
	 * Without a row list, the table has zero rows and every cell is null.
	 */
	private TERowItemList rowList = null;
	
	public TETableModel(TEMetaView metaView) {
		super();
		this.metaView = metaView;
	}

	public void setRowList(TERowItemList rowList)
	{
		this.rowList = rowList; 

	}

	public TERowItemList getRowList(){
		return this.rowList;
	}
	
	public TERowItem getRowItem(int i)
	{
		if (i >= 0 && i < rowList.getSize()) {
			return rowList.get(i);
		}
		return null;
	}

	public  int 	getColumnCount()
	{
		return metaView.getSize();
	}
	
	public int getRowCount()
	{
		if (rowList==null) return 0;
		return rowList.getSize();
	}
	
	/**
	 * The view's column index is turned into a column name, and the row item is read by that name.
	 * An unknown column or an out-of-range row gives null.
	 */
	public Object getValueAt(int row, int col)
	{
		if (rowList==null) return null;
		String str = metaView.getColName(col);
		if (str == null) return null;
		TERowItem item = rowList.get(row);
		if (item == null) return null;
		return item.getCol(str);
	}
	
	public  String 	getColumnName(int colIdx)
	{
		String title = metaView.getColTitle(colIdx);
		// A column without a title falls back to the default spreadsheet-style name of
		// AbstractTableModel.
		if (title == null) return super.getColumnName( colIdx);
		return title;
	}
	
	public int findColumn(String colName){
		// Returns the view's index, or -1 for a name the view does not hold.
		return metaView.getColIdx(colName);
	}
	
	
	public TEMetaView getMetaView()
	{
		return metaView;
	}
	
	public void setMetaView(TEMetaView metaView){
	}
}
