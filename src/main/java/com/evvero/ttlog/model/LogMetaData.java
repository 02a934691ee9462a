/*
 * Defines the column layout shared by the log models. A static TEMetaData is filled once, when the
 * class loads, with ten named columns and the value class of each.
 */
package com.evvero.ttlog.model;

import com.evvero.rowitem.TEMetaData;

import java.util.Date;

/**
 * The columns that LogTime, LogDuration and LogAmount read and write
 */
public class LogMetaData {

    /**
     * LogTextRecord writes the fields of a line in the order of these addCol calls.
     */
    public static TEMetaData metaData = new TEMetaData();

    static {
        metaData.addCol("type", Integer.class);
        metaData.addCol("id", Long.class);
        metaData.addCol("state", Integer.class);
        metaData.addCol("desc", String.class);
        metaData.addCol("start", Date.class);
        metaData.addCol("stop", Date.class);
        metaData.addCol("duration", Long.class);
        metaData.addCol("amount", Float.class);
        metaData.addCol("task", String.class);
        metaData.addCol("user", String.class);
    }
}
