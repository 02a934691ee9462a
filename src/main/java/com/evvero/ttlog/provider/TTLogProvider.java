/*
 * Holds time logs in memory keyed by id and tracks which LogTime is current. Changes go out
 * through mediators: dataChanged after each insert, update or delete, and currentLog carrying the
 * current log's state, or a plain Object when there is none. The constructor fills the store with
 * demo entries, and updateCurrentLog advances the current log's stop date.
 */
package com.evvero.ttlog.provider;

import com.evvero.app.util.TEEventListenerMediator;
import com.evvero.ttlog.model.LogBase;
import com.evvero.ttlog.model.LogTime;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TTLogProvider {

    private static Log log = LogFactory.getLog(TTLogProvider.class);

    // Internal Data-Structures ...
    private Map logDB = new HashMap();
    private LogTime currentLogTime = null;

    private TEEventListenerMediator dataOpen = new TEEventListenerMediator("DataOpen", Boolean.FALSE);
    private TEEventListenerMediator dataChanged = new TEEventListenerMediator("DataChanged", Boolean.FALSE);
    private TEEventListenerMediator currentLog = new TEEventListenerMediator("CurrentLog", new Object());

    private TEEventListenerMediator taskChanged = new TEEventListenerMediator("TaskChanged", Boolean.FALSE);

    private File fileTask = null;    // persistens file
    private List listTask = new ArrayList();


    public TTLogProvider(){
        this.init();
    }

    /**
     * Builds three finished logs of about one second each, plus a fourth running log that becomes
     * current. The one-second sleep also keeps the millisecond-based ids distinct, so no entry
     * overwrites another in logDB. As a result the constructor blocks for about three seconds.
     */
    private void init(){
    
        String task="Test";
        LogTime logTime;
        // data logs ...
        for(int i=0; i<3; i++){
            logTime = LogTime.createLog(task, "desc");
            logTime.setDateStart(new Date());
            logTime.setTask(task);
            logTime.setDesc("Test"+i);
            
            logDB.put(new Long(logTime.getId()), logTime);

            try{
                Thread.sleep(1000);
            }catch (InterruptedException e){
                e.printStackTrace();
            }

            logTime.setDateStop(new Date());

        }
        // data logs ...
        logTime = LogTime.createLog(task, "desc");
        logTime.setDateStart(new Date());
        logTime.setTask(task);
        logTime.setDesc("Test act");
        
        logDB.put(new Long(logTime.getId()), logTime);
        // This log keeps stop equal to start from setDateStart, so its duration starts at 0.
        currentLogTime = logTime;


        dataChanged.fireProperty(Boolean.TRUE);
        dataOpen.setProperty(Boolean.TRUE);
        currentLog.setProperty(new Integer(logTime.getState()));
    }

    /**
     * Live view of the map, so removals made through it skip the change event.
     */
    public Collection getLogList(){
        return logDB.values();
    }
    
    public List getTaskList(){
        return listTask;
    }

    public void setTaskList(List list){
        this.listTask = list;
    }

    /**
     * Inserts or replaces by id. The cast is reached only for the current log, which is always a
     * LogTime.
     */
    public void updateLog(LogBase ttlog){
        Long key = new Long(ttlog.getId());
        logDB.put(key, ttlog);

        log.debug("Updating/Inserting "+ttlog);

        dataChanged.fireProperty(Boolean.TRUE);

        if(ttlog == currentLogTime){
            currentLog.setProperty(new Integer(((LogTime)ttlog).getState()));
        }
    }        

    public void deleteLog(LogBase ttlog){
        Long key = new Long(ttlog.getId());        
        logDB.remove(key);

        log.debug("Delete "+ttlog+", remaining "+logDB.size()+" elements");
        dataChanged.fireProperty(Boolean.TRUE);

        // Deleting the current log clears it and publishes a plain Object in place of a state.
        if(ttlog == currentLogTime){
            currentLogTime = null;
            currentLog.setProperty(new Object());
        }
    }        


    public void saveLogList(){
    }

    
    public LogBase getLog(long id){
        return (LogBase) logDB.get(new Long(id));
    }

    public LogTime getCurrentLogTime(){
        return this.currentLogTime;
    }

    
    /**
     * Fires no currentLog event; the new log's state is published the next time updateLog receives
     * it.
     */
    public void setCurrentLogTime(LogTime logTime){
        this.currentLogTime = logTime;
    }


    public TEEventListenerMediator getDataOpenMediator(){
        return dataOpen;
    }
    
    public TEEventListenerMediator getDataChangedMediator() {
        return dataChanged;
    }
    
    public TEEventListenerMediator getTaskChangedMediator() {
        return taskChanged;
    }

    public TEEventListenerMediator getCurrentLogMediator() {
        return currentLog;
    }
    
    /**
     * Pushes the current log's stop date forward without changing its state, so a running log's
     * duration grows. With no current log, nothing changes and no event fires.
     */
    public void updateCurrentLog(Date date){
        if(currentLogTime != null){
            currentLogTime.updateDateStop(date);
            dataChanged.fireProperty(Boolean.TRUE);
        }
    }            

}
