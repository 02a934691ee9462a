/*
 * Holds one dated duration entry for a task and description, and exposes it as a table row through
 * TERowItem. createLog stamps the id with the current time and fixes the type to the duration
 * code. The column methods map names, or indexes resolved through the shared LogMetaData, onto the
 * date, the duration and the inherited fields. Unsupported columns are ignored on write and read
 * back as null.
 */
package com.evvero.ttlog.model;

import com.evvero.rowitem.TEMetaData;

import java.util.Date;

public class LogDuration extends LogBase {

    private Date date = null;

    private long duration=0;


    /**
     * The id is the creation time in milliseconds, so logs created in the same millisecond share
     * an id.
     */
    public static LogDuration createLog(String task, String desc) {
        return new LogDuration( new Date().getTime(), task, desc);
    }

    private LogDuration(long id, String task, String desc) {
        super(  id, LogBase.TYPE_DURATION, task, desc);
    }

    public Date getDate() {
        return this.date;
    }

    public long getDuration() {
        return duration;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    //-----------------------------------------------
    // interface TERowItem
    public TEMetaData getMetaData(){
        return LogMetaData.metaData;
    }

    /**
     * Names match case-insensitively. obj must have the column's type (Long for id and duration,
     * Date for start, String for desc and task) or the cast throws, and a null id or duration
     * throws on unboxing.
     */
    public void setCol(String colName, Object obj){
        if(colName.equalsIgnoreCase("id")){
            Long id = (Long) obj;
            setId( id.longValue() );
        }else if(colName.equalsIgnoreCase("state")){
        }else if(colName.equalsIgnoreCase("desc")){
            setDesc( (String)obj);
        }else if(colName.equalsIgnoreCase("start")){
            Date date = (Date) obj;
            setDate(date);
        }else if(colName.equalsIgnoreCase("stop")){
        }else if(colName.equalsIgnoreCase("duration")){
            Long duration = (Long)obj;
            setDuration(duration.longValue());
        }else if(colName.equalsIgnoreCase("amount")){
        }else if(colName.equalsIgnoreCase("task")){
            String task = (String) obj;
            setTask(task);
        }else if(colName.equalsIgnoreCase("user")){
        }
    }

    public void setCol(int iCol, Object obj){
        setCol( LogMetaData.metaData.getColName(iCol), obj);
    }

    public Object getCol(int iCol){
        return getCol( LogMetaData.metaData.getColName(iCol) );
    }

    public Object getCol(String colName){
        if(colName.equalsIgnoreCase("type")){
            return new Integer( getType() );    // number-id of log class type
        }else if(colName.equalsIgnoreCase("id")){
            return new Long( getId() );
        }else if(colName.equalsIgnoreCase("state")){
            return new Integer( getType() );
        }else if(colName.equalsIgnoreCase("desc")){
            return getDesc();
        }else if(colName.equalsIgnoreCase("start")){
            return getDate();
        }else if(colName.equalsIgnoreCase("stop")){
            return null;
        }else if(colName.equalsIgnoreCase("duration")){
            // The stored long is boxed, so an unset duration reads as 0, never null.
            return new Long( getDuration() );
        }else if(colName.equalsIgnoreCase("amount")){
            return null;
        }else if(colName.equalsIgnoreCase("task")){
            return getTask();
        }else if(colName.equalsIgnoreCase("user")){
            return null;
        }else{
            // Unknown names return "undef" rather than null.
            return "undef";
        }
    }
}
