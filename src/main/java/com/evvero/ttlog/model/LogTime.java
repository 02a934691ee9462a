/*
 * Records one timed work interval with start and stop dates and a state, and exposes it as a table
 * row through TERowItem. The public setters drive the state: setDateStart marks a fresh log
 * running and setDateStop marks it stopped. updateDateStop and the column setters change dates
 * without touching the state. getDuration derives whole seconds from the two dates.
 */
package com.evvero.ttlog.model;

import com.evvero.rowitem.TEMetaData;
import com.evvero.rowitem.TERowItem;

import java.util.Date;

public class LogTime extends LogBase implements TERowItem {

    public static final int STATE_UNDEFINED = 0x0a;
    public static final int STATE_STOPPED   = 0x0b;
    public static final int STATE_RUNNING   = 0x0c;


    private Date dateStart = null;

    private Date dateStop = null;

    private int state = STATE_UNDEFINED;

    public static LogTime createLog(String task, String desc) {
        return new LogTime( new Date().getTime(), task, desc);
    }

    private LogTime(long id, String task, String desc) {
        super( id, LogBase.TYPE_TIMESTAMP, task, desc);
    }

    public Date getDateStart(){
        return dateStart;
    }

    public Date getDateStop(){
        return dateStop;
    }

    /**
     * With no stop date yet, stop is set equal to start so getDuration reads 0, and the log
     * becomes running. If a stop date already exists, only the start moves and the state stays.
     */
    public void setDateStart(Date date) {
        this.dateStart = date;
        if (this.dateStop == null){
            this.state = STATE_RUNNING;	
            this.dateStop = date;
        }
    }

    /**
     * Used when loading columns, so restoring a start date leaves the state and stop date alone;
     * the state comes from its own column.
     */
    private void updateDateStart(Date date) {
        this.dateStart = date;
    }

    public void setDateStop(Date date) {
        this.state = STATE_STOPPED;	
        this.dateStop = date;
    }

    /**
     * Moves the stop date but keeps the state, so a running log can have its end pushed forward
     * and still count as running.
     */
    public void updateDateStop(Date date) {
        this.dateStop = date;
    }

    /**
     * Whole seconds, truncated: a start of 10:00:00.000 and a stop of 10:01:30.900 give 90900 ms,
     * and dividing by 1000 gives 90. A start date must be set whenever a stop date is, or the
     * subtraction throws on null.
     */
    public long getDuration() {
        if (getDateStop() != null){
            return (getDateStop().getTime() - getDateStart().getTime()) / 1000;
        }
        return 0;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state=state;
    }

    //-----------------------------------------------
    // interface TERowItem
    public TEMetaData getMetaData(){
        return LogMetaData.metaData;
    }

    /**
     * Names match case-insensitively. obj must have the column's type (Long id, Integer state,
     * Date start and stop, String desc and task) or the cast throws. Duration is derived, so
     * writes to its column are ignored.
     */
    public void setCol(String colName, Object obj){
        if(colName.equalsIgnoreCase("id")){
            Long id = (Long) obj;
            setId( id.longValue() );
        }else if(colName.equalsIgnoreCase("state")){
            Integer state = (Integer) obj;
            setState( state.intValue() );
        }else if(colName.equalsIgnoreCase("desc")){
            setDesc( (String)obj);
        }else if(colName.equalsIgnoreCase("start")){
            Date date = (Date) obj;
            updateDateStart(date);
        }else if(colName.equalsIgnoreCase("stop")){
            Date date = (Date) obj;
            updateDateStop(date);
        }else if(colName.equalsIgnoreCase("duration")){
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
            return new Integer( getState() );
        }else if(colName.equalsIgnoreCase("desc")){
            return getDesc();
        }else if(colName.equalsIgnoreCase("start")){
            return getDateStart();
        }else if(colName.equalsIgnoreCase("stop")){
            return getDateStop();
        }else if(colName.equalsIgnoreCase("duration")){
            return new Long( getDuration() );
        }else if(colName.equalsIgnoreCase("amount")){
            return null;
        }else if(colName.equalsIgnoreCase("task")){
            return getTask();
        }else if(colName.equalsIgnoreCase("user")){
            return null;
        }else{
            return "undef";
        }
    }
}
