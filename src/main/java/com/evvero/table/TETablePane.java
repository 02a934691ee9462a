package com.evvero.table;

import com.evvero.rowitem.TEMetaView;
import com.evvero.rowitem.TERowItem;
import com.evvero.rowitem.TERowItemList;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <p>
 * This is a JScrollPane containing a JTable that renders
 * <code>TERowItemList</code>s.
 * </p><h2>Usage</h2>
 * <ul>
 * <li>Call <code>TETablePane(TEMetaView metaView)</code> to initialize.</li>
 * <li>You can get the resulting JTable by calling <code>getTable()</code>.</li>
 * <li>To attach a <code>TERowItemList</code> (data), you must call <code>setRowList(...)</code>.
 * You should call this function every time the underlying data changes.</li>
 * </ul> 
 */
public class TETablePane extends JScrollPane 
{
	/**
	 * Holds the table; every model installed here is expected to be a TETableModel.
	 */
	JTable tbl = null;

	/**
	 * To create a <code>TETablePane</code>,
	 * you need to have a <code>TEMetaView</code> properly initialized.
	 * @param metaView
	 */
	public TETablePane(TEMetaView metaView) 
	{
		super();
		// The model is set before setupColumns because JTable builds its TableColumns from the
		// model, and setupColumns reads them by view position.
		tbl = new JTable();
		setViewportView(tbl);
		TETableModel tm = new TETableModel(metaView);
		tbl.setModel(tm);
		setupColumns(metaView);
		// Tooltips are switched off for this table.
		ToolTipManager.sharedInstance().unregisterComponent(tbl);
	}
	protected void init()
	{
		// Column reordering is disabled here. setupColumns addresses TableColumns by view
		// position, which assumes that position matches the view order.
		tbl.getTableHeader().setReorderingAllowed(false);
		tbl.setEnabled(true);
	}

	/**
	 * This function is useful if you have already set the <code>TEMetaView</code>, 
	 * and now want to select another subset of columns. Don't forget to set a new 
	 * <code>TERowItemList</code> afterwards.
	 * @param model
	 */
	public void setModel(TETableModel model) {
		// setModel rebuilds the TableColumns, so their properties must be applied again right
		// after.
		tbl.setModel(model);
		setupColumns(model.getMetaView());
		setViewportView(tbl);
	}
	/**
	 * Column i of the column model is assumed to be view column i. Null properties leave that
	 * column untouched.
	 */
	private void setupColumns(TEMetaView metaView) {
		TableColumn col = null;
		TETableColProps colProps = null;
		TableColumnModel model = tbl.getColumnModel();
		for (int i = 0; i < metaView.getSize(); i++) {
			colProps = metaView.getColProperties(i);
			if (colProps != null) {
				col = model.getColumn(i);
				colProps.updateTableColumn(col);
			}
		}
	}
	
	public JTable getTable()
	{
		return tbl;
	}
	public void setRowList(TERowItemList rowList)
	{
		TETableModel tm = (TETableModel) tbl.getModel();
		// Replaces the rows without firing a table change event from the model.
		tm.setRowList(rowList);
		setViewportView(tbl);
		return;
	}
	/**
	 * Returns the selected row item.
	 * @return the selected row item.
	 */
	public TERowItem getSelectedRowItem() {
		TETableModel tm = (TETableModel) tbl.getModel();
		// With no selection the selected row is -1, so this returns null.
		return tm.getRowItem(tbl.getSelectedRow());
	}

	public void addListSelectionListener(ListSelectionListener listener){
		tbl.getSelectionModel().addListSelectionListener(listener);
	}
	
	public void addMouseListener(MouseListener listener){
		tbl.addMouseListener(listener);
	}
	
	public void addMouseDoubleClickListener(final ActionListener listener){
		tbl.addMouseListener(new MouseAdapter() {
		    public void mouseClicked(MouseEvent e) {
		        int clickCount = e.getClickCount();
		        if (2 == clickCount) {
		            // Uses the selected row, not the row under the pointer. A double click on an
		            // empty area therefore does nothing, and the action source is the row item.
		            int	selRow = tbl.getSelectedRow();
		            final TETableModel tm = (TETableModel) tbl.getModel();
		            final TERowItem rowItem = tm.getRowItem(selRow);
		            if (rowItem != null)
		                listener.actionPerformed(new ActionEvent(rowItem, 1001, "")); // ActionEvent.ACTION_PERFORMED
		       }
		    }
		});
	}

}
