package com.evvero.rowitem;

import com.evvero.table.TETableColProps;

import java.util.ArrayList;
import java.util.List;

/**
 * Like <code>TEMetaView</code>, but keeps the column names in a plain list,
 * so the same column may be added more than once.
 */

public class TEMetaView2{
    /**
     * A plain list instead of a name map, so the same name may appear several times and there is
     * no name-to-index lookup.
     */
    private ArrayList columnNames = new ArrayList();
    private List columnTitles = new ArrayList();
    private List columnProperties = new ArrayList();
    private TEMetaData metaData = null;

    public TEMetaView2(TEMetaData metaData) {
        super();
        this.metaData = metaData;
    }

    /**
     * @param colName
     * @param colTitle
     * @param colProps properties of this column, read by the <code>TETableModel</code> class.
     * @return true if the column was added.
     */
    public boolean addCol(String colName, String colTitle, TETableColProps colProps)
    {
        // Only names known to metaData are accepted. Repeats are allowed, so true is returned for
        // every known name.
        if (metaData.getColIdx(colName)<0) return false;
        columnNames.add(colName);
        columnTitles.add(colTitle);
        // All three lists always grow together, so each has getSize() entries and index i refers
        // to the same entry in each.
        columnProperties.add(colProps);
        return true;
    }

    /**
     * Returns a column name corresponding to <code>idx</code>.
     * @param idx index of a column.
     * @return name of column.
     */
    public String getColName(int idx)
    {
        // The bound uses columnTitles, which always has the same size as columnNames.
        if (idx >= 0 && idx < columnTitles.size()) {
            return (String) columnNames.get(idx);
        }
        return null;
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
     * Returns the number of columns in this view.
     * Indices range from 0 to (n-1).
     * @return number of columns.
     */
    public int getSize()
    {
        return columnNames.size();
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
