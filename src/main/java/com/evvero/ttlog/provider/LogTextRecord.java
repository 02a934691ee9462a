package com.evvero.ttlog.provider;

import com.evvero.rowitem.TEColMap;
import com.evvero.rowitem.TEMetaData;
import com.evvero.rowitem.TERowItem;
import com.evvero.ttlog.model.LogAmount;
import com.evvero.ttlog.model.LogBase;
import com.evvero.ttlog.model.LogDuration;
import com.evvero.ttlog.model.LogMetaData;
import com.evvero.ttlog.model.LogTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One log as a line of text fields in the data file,
 * one field for each column of LogMetaData.
 */
public class LogTextRecord {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TERowItem rowItem = null;
    private TEColMap header = null;
    private List fields = null;

    /**
     * Record of a log to write
     */
    public LogTextRecord(TERowItem rowItem) {
        this.rowItem = rowItem;
    }

    /**
     * Record of a line read, with the column names of the file
     */
    public LogTextRecord(TEColMap header, List fields) {
        this.header = header;
        this.fields = fields;
    }

    /**
     * @return the columns of the log as strings, null as ""
     */
    public List getTextData() {
        TEMetaData meta = LogMetaData.metaData;
        List list = new ArrayList();
        for (int i = 0; i < meta.getSize(); i++) {
            Object val = rowItem.getCol(meta.getColName(i));
            if (val == null) {
                list.add("");
            } else if (val instanceof Date) {
                list.add(new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).format((Date) val));
            } else {
                list.add(val.toString());
            }
        }
        return list;
    }

    /**
     * @return the log of the type the line names, its columns set from the fields
     */
    public TERowItem getRowItem() throws ParseException {
        TEMetaData meta = LogMetaData.metaData;
        Integer type = (Integer) getValue("type", Integer.class);
        LogBase log;
        switch (type == null ? LogBase.TYPE_UNDEF : type.intValue()) {
            case LogBase.TYPE_TIMESTAMP:
                log = LogTime.createLog("", "");
                break;
            case LogBase.TYPE_DURATION:
                log = LogDuration.createLog("", "");
                break;
            case LogBase.TYPE_EXPENSES:
                log = LogAmount.createLog("", "");
                break;
            default:
                throw new IllegalArgumentException("Unknown log type " + type);
        }
        for (int i = 0; i < meta.getSize(); i++) {
            String colName = meta.getColName(i);
            Object val = getValue(colName, meta.getColClass(i));
            if (val != null) {
                log.setCol(colName, val);
            }
        }
        return log;
    }

    /**
     * Value of a field as an object of the column's class; null if the
     * field is missing, or empty where the column is not a String
     */
    private Object getValue(String colName, Class colClass) throws ParseException {
        int idx = header.getColIdx(colName);
        if (idx < 0 || idx >= fields.size()) {
            return null;
        }
        String str = (String) fields.get(idx);
        if (colClass == String.class) {
            return str;
        }
        if (str.length() == 0) {
            return null;
        }
        if (colClass == Integer.class) {
            return Integer.valueOf(str);
        } else if (colClass == Long.class) {
            return Long.valueOf(str);
        } else if (colClass == Float.class) {
            return Float.valueOf(str);
        } else if (colClass == Date.class) {
            return new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).parse(str);
        }
        return str;
    }
}
