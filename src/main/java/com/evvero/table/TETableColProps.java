/*
 * Collects optional width limits and a cell renderer for one column, and applies them to a Swing
 * TableColumn. A null field means "not set", and updateTableColumn skips such fields, so the
 * column keeps its own value. The format is set only by its own constructor and is exposed only
 * through getFormat.
 */
package com.evvero.table;

import java.text.Format;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TETableColProps 
{
	/**
	 * Each Integer stays null until its setter runs, which lets updateTableColumn tell "unset"
	 * from a width of 0.
	 */
	private Integer minWidth = null;
	private Integer maxWidth = null;
	private Integer preferredWidth = null;
	private TableCellRenderer renderer = null;
	private Format format = null;

	public TETableColProps(Format format)
	{
		this.format = format;
	}
	public TETableColProps(int minWidth) 
	{
		setMinWidth(minWidth);
	}
	public TETableColProps(int minWidth, int maxWidth)
	{
		setMinWidth(minWidth);
		setMaxWidth(maxWidth);
	}
	public TETableColProps(int minWidth, int maxWidth, TableCellRenderer renderer)
	{
		super();
		setRenderer(renderer);
		setMinWidth(minWidth);
		setMaxWidth(maxWidth);
	}
	public TETableColProps(int minWidth, TableCellRenderer renderer)
	{
		setRenderer(renderer);
		setMinWidth(minWidth);
	}
	/**
	 * Min is applied first, then max, then preferred width, then the renderer. The same column
	 * object is returned for chaining.
	 */
	public TableColumn updateTableColumn(TableColumn col)
	{
		if (minWidth != null) col.setMinWidth(minWidth.intValue());
		if (maxWidth != null) col.setMaxWidth(maxWidth.intValue());
		if (preferredWidth != null) col.setPreferredWidth(preferredWidth.intValue());
		if (renderer != null) col.setCellRenderer(renderer);
		return col;
	}
	public Integer getMaxWidth() {
		return maxWidth;
	}
	public Integer getMinWidth() {
		return minWidth;
	}
	public Integer getPreferredWidth() {
		return preferredWidth;
	}
	public TableCellRenderer getRenderer() {
		return renderer;
	}
	public void setMaxWidth(int maxWidth) {
		this.maxWidth = new Integer(maxWidth);
	}
	public void setMinWidth(int minWidth) {
		this.minWidth = new Integer(minWidth);
	}
	/**
	 * No constructor sets a preferred width, so only this setter enables it.
	 */
	public void setPreferredWidth(int preferredWidth) {
		this.preferredWidth = new Integer(preferredWidth);
	}
	public void setRenderer(TableCellRenderer renderer) {
		this.renderer = renderer;
	}
	public Format getFormat() {
		return format;
	}
}
