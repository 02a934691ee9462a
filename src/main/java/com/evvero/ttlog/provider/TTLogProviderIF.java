/*
 * Defines the contract of a time-log store: opening a database file, reading, updating and
 * deleting entries by id, saving, and tracking one current timed entry. Three event mediators let
 * callers listen for data being opened, data changing and the current entry changing.
 */
package com.evvero.ttlog.provider;

import com.evvero.app.util.TEEventListenerMediator;
import com.evvero.ttlog.model.LogBase;
import com.evvero.ttlog.model.LogTime;

import java.util.Collection;
import java.util.Date;

public interface TTLogProviderIF {

	public abstract void openNewDB(String fileName);

	public abstract LogBase getLog(long id);

	public abstract Collection getLogList();

	public abstract LogTime getCurrentLogTime();

	public TEEventListenerMediator getDataOpenMediator();
	public TEEventListenerMediator getDataChangedMediator();
	public TEEventListenerMediator getCurrentLogMediator();
	public Date getLastLogTimeChange();
	
	/**
	 * Flush the data to the persistence layer.
	 */
	public void saveLogList();
	public void updateLog(LogBase data);
	public void deleteLog(LogBase data);


	public void setCurrentLogTime(LogTime data);
	public void updateCurrentLog(Date date);
	public String getDBFileName();


}
