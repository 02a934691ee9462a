/*
 * Keeps time-log entries in memory, keyed by id, and mirrors them to a semicolon-separated text
 * file whose first line holds column names. Opening a file clears the memory, reads each later row
 * into an entry against the column map built from that header, and makes the last time entry read
 * the current one. Every update or delete rewrites the whole file and then notifies listeners
 * through the mediators. The static saver also writes any sequence of rows under a chosen column
 * view, with formatted cells.
 */
package com.evvero.ttlog.provider;

import com.evvero.app.util.TEEventListenerMediator;
import com.evvero.datarecord.csv.CsvFormatter;
import com.evvero.datarecord.csv.CsvParser;
import com.evvero.rowitem.TEColMap;
import com.evvero.rowitem.TEMetaView2;
import com.evvero.rowitem.TERowItem;
import com.evvero.table.TETableColProps;
import com.evvero.ttlog.model.LogBase;
import com.evvero.ttlog.model.LogMetaData;
import com.evvero.ttlog.model.LogTime;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.Format;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements a super simple text file database
 */
public class TTLogTxtFileProvider implements TTLogProviderIF {

    private static Log log = LogFactory.getLog(TTLogTxtFileProvider.class);

    /**
     * A TreeMap keyed by Long id, so values and saved rows come out in ascending id order rather
     * than insertion order; putting an id that is already present replaces the old entry.
     */
    private Map logDB = new TreeMap();

    private TEEventListenerMediator dataOpen = new TEEventListenerMediator("DataOpen", null);
    private TEEventListenerMediator dataChanged = new TEEventListenerMediator("DataChanged", Boolean.FALSE);
    private TEEventListenerMediator currentLogTimeMediator = new TEEventListenerMediator(null);

    private File fileCfg = null;
    private File fileData = null;
    /**
     * Parser and formatter are static and shared by every instance; both use ';' as the field
     * separator, so files written here are read back with the same splitting.
     */
    private static CsvParser csvParser = new CsvParser(';');
    private static CsvFormatter csvFormatter = new CsvFormatter(';');

    /**
     * Default Constructor
     * @param dbName 
     */
    public TTLogTxtFileProvider(String dbName) {
        super();

        init(dbName);
    }

    /**
     * Empties the map and clears the current entry, so that entries of a previously opened file do
     * not survive into the new one.
     */
    private void reset() {
        logDB.clear();
        setCurrentLogTime(null);
    }

    //---------------------------------
    // Public Methods
    //---------------------------------	
    

	public String getDBFileName() {
        return fileData.getPath();
    }

    /**
     * The new file is set first so that fillDB announces it to open listeners. A missing file
     * leaves an empty DB still bound to this name, so the next save creates it.
     */
    public void openNewDB(String name) {
        fileData = new File(name);

        reset();
        List listData = this.initDataList(fileData);
        this.fillDB(listData);
    }

    private void init(String dbFileName) {
        this.openNewDB(dbFileName);
    }

    /**
     * Puts all entries of the list into the DB; the last LogTime
     * of the list becomes the current log time.
     */
    public void fillDB(List list) {
        LogBase log;
        LogTime currentLogTime = null;

        Iterator it = list.iterator();

        while (it.hasNext()) {
            log = (LogBase) it.next();
            logDB.put(new Long(log.getId()), log);

            // Only LogTime entries count, in list order rather than id order: for a list of
            // LogTime id 1, LogTime id 2 and a non-time entry, id 2 becomes current, whatever its
            // state.
            if (log instanceof LogTime) {
                currentLogTime = (LogTime) log;
            }

        }
        setCurrentLogTime(currentLogTime);

        // Data-changed listeners get TRUE, then open listeners get the file, and both fire after
        // the current entry is already set.
        dataChanged.fireProperty(Boolean.TRUE);
        dataOpen.fireProperty(this.fileData);
    }

    private List initDataList(File fileData) {
        List list = new ArrayList();

        try (BufferedReader bufReader = new BufferedReader(new FileReader(fileData))) {
            String line = null;
            TEColMap colMap = null;

            // An empty file, or one holding only the header line, yields an empty list.
            while ((line = bufReader.readLine()) != null) {

                // the first line holds the column names
                if (colMap == null) {
                    List meta = csvParser.getFields(line);
                    colMap = new TEColMap();
                    colMap.addMappings(meta);
                    continue;
                }

                List fields = csvParser.getFields(line);
                // Each data row is interpreted against the header's column map; if building the
                // entry throws, only that row is lost.
                LogTextRecord logRec = new LogTextRecord(colMap, fields);
                try {
                    list.add(logRec.getRowItem());
                } catch (Exception ex) {
                    // a malformed line is left out, the lines after it are read
                    log.error("Skipping line of " + fileData + ": " + line, ex);
                }
            }

        } catch (FileNotFoundException ex) {
            // no data file yet: the DB starts empty
        } catch (Exception ex) {
            // Any other read failure is logged and the rows parsed so far are returned, so the DB
            // can open with only part of the file.
            log.error("Reading " + fileData, ex);
        }
        return list;
    }

    /**
     * This simply writes all data in the Database out to the file
     */
    public void saveLogList() {
        // Called after every update and delete, so the file holds the full DB; write errors are
        // only logged, which can leave memory and file out of step.
        this.saveLogList(logDB.values(), this.fileData);
    }

    /**
     * This saves a collection to file
     */
    private void saveLogList(Collection listData, File fileData) {

        // FileWriter truncates the file first, and the header comes from LogMetaData, not from the
        // header read at open time.
        try (FileWriter fileWriter = new FileWriter(fileData)) {
            String line = csvFormatter.getLine(LogMetaData.metaData.getColList());
            fileWriter.write(line + "\n");

            Iterator it = listData.iterator();
            while (it.hasNext()) {
                TERowItem logRowItem = (TERowItem) it.next();
                LogTextRecord dataRec = new LogTextRecord(logRowItem);
                line = csvFormatter.getLine(dataRec.getTextData());
                fileWriter.write(line + "\n");
            }

            fileWriter.flush();

        } catch (Exception ex) {
            log.error(ex);
        }

    }
    
    /**
     * This saves an iterator to file
     * Serves as both writing complete databases
     * as well as Filtered/Selected Data
     */
    public static void saveLogList(Iterator listIterator, File fileData, TEMetaView2 metaView) {

        // With no view this writes the same layout as the full save; with a view the header is
        // each column's title, and each cell is the row value found under that column's name.
        try (FileWriter fileWriter = new FileWriter(fileData)) {
            String line;
            if (metaView==null) {
            	line = csvFormatter.getLine(LogMetaData.metaData.getColList());
            	fileWriter.write(line + "\n");
            } else {
            	List list = new ArrayList();
            	int size = metaView.getSize();
            	for (int i=0; i<size; i++) {
            		list.add(metaView.getColTitle(i));
            	}
            	line = csvFormatter.getLine(list);
            	fileWriter.write(line + "\n");
            }

            while (listIterator.hasNext()) {
                TERowItem logRowItem = (TERowItem) listIterator.next();
                // The record is only used for the no-view layout below.
                LogTextRecord dataRec = new LogTextRecord(logRowItem);

                if (metaView==null) {
                	line = csvFormatter.getLine(dataRec.getTextData());
                	fileWriter.write(line + "\n");
                	continue;
                }
                
                List list = new ArrayList();
            	int size = metaView.getSize();
            	for (int i=0; i<size; i++) {
            		TETableColProps props = metaView.getColProperties(i);
            		if (props!=null) {
            			Format f = props.getFormat();
            			String colName = metaView.getColName(i);
            			
            			// Cells are looked up by column name, so the view decides both which
            			// columns appear and their order; a null value becomes an empty cell.
            			Object objVal = logRowItem.getCol(colName);
            			
            			if (objVal!=null) {
            				// A column with properties goes through their Format, for example a
            				// date column turned into its formatted text; columns without
            				// properties use toString.
            				String strfmt = f.format(objVal);
            				list.add(strfmt);
            			} else {
            				list.add("");
            			}
            			
            			
            		} else {
            			Object val = logRowItem.getCol(metaView.getColName(i));
            			if (val==null) {
            				list.add("");
            			} else {
            				list.add(val.toString());
            			}
            		}
            		
            	}	
                
                
                line = csvFormatter.getLine(list);
                fileWriter.write(line + "\n");
            }

            fileWriter.flush();

        } catch (Exception ex) {
            log.error(ex);
        }


    }

    //---------------------------------
    // LOGTIME
    //---------------------------------

    public Collection getLogList() {
        // Returns the map's live values view, so later changes to the DB show through it.
        return logDB.values();
    }

    public void updateLog(LogBase ttlog) {
        Long key = new Long(ttlog.getId());
        // Inserts or replaces by id, then saves the whole file before listeners hear of the
        // change.
        logDB.put(key, ttlog);
        saveLogList();
        log.debug("Updating/Inserting " + ttlog);
        dataChanged.fireProperty();

        // When the changed entry has the current entry's id, the new object is set into the
        // current-log mediator so it takes the place of the old instance.
        if (this.getCurrentLogTime() != null && key.longValue() == (this.getCurrentLogTime().getId())) {
            currentLogTimeMediator.setProperty(ttlog, true);
        }

    }

    public void deleteLog(LogBase ttlog) {
        Long key = new Long(ttlog.getId());
        LogTime currentLog = this.getCurrentLogTime();
        // The current entry, matched by id, is cleared before the removal and the save.
        if (currentLog != null && key.longValue() == currentLog.getId()) {
            this.setCurrentLogTime(null);
        }

        logDB.remove(key);
        saveLogList();
        log.debug("Delete " + ttlog + ", remaining " + logDB.size() + " elements");
        dataChanged.fireProperty();
    }

    public LogBase getLog(long id) {
        return (LogBase) logDB.get(new Long(id));
    }

    public LogTime getCurrentLogTime() {
        // The current entry is held only as the mediator's property; there is no separate field.
        return (LogTime) currentLogTimeMediator.getProperty();
    }

    public void setCurrentLogTime(LogTime timeLog) {
        currentLogTimeMediator.setProperty(timeLog, true);
    }

    /**
     * Requires a current entry; its stop date changes in place and the mediator fires, but nothing
     * is written to the file until a later save.
     */
    public void updateCurrentLog(Date date) {
        getCurrentLogTime().updateDateStop(date);
        currentLogTimeMediator.fireProperty();


    }

    public TEEventListenerMediator getDataOpenMediator() {
        return dataOpen;
    }

    public TEEventListenerMediator getDataChangedMediator() {
        return dataChanged;
    }

    public TEEventListenerMediator getCurrentLogMediator() {
        return currentLogTimeMediator;
    }

    /**
     * No current entry gives the epoch, Date(0); a running entry reports its start date, any other
     * state its stop date.
     */
    public Date getLastLogTimeChange() {
        LogTime currentLog = getCurrentLogTime();

        if (currentLog == null) {
            return new Date(0);
        }

        if (currentLog.getState() == LogTime.STATE_RUNNING) {
            return currentLog.getDateStart();
        } else {
            return currentLog.getDateStop();
        }

    }

   
}
