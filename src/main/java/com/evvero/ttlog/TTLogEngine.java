package com.evvero.ttlog;

import com.evvero.app.util.TEEventListenerMediator;
import com.evvero.cfgmanager.TECfgLangIF;
import com.evvero.cfgmanager.TECfgManager;
import com.evvero.cfgmanager.cfg.TECfgFileChooser;
import com.evvero.cfgmanager.cfg.TECfgObjectEvent;
import com.evvero.cfgmanager.cfg.TECfgObjectListener;
import com.evvero.rowitem.TERowItem;
import com.evvero.rowitem.TERowItemComparator;
import com.evvero.rowitem.TERowItemList;
import com.evvero.ttlog.cfg.TTLCfgTimeRound;
import com.evvero.ttlog.license.FeatureManager;
import com.evvero.ttlog.license.LicenseData;
import com.evvero.ttlog.model.LogAmount;
import com.evvero.ttlog.model.LogBase;
import com.evvero.ttlog.model.LogDuration;
import com.evvero.ttlog.model.LogMetaData;
import com.evvero.ttlog.model.LogTime;
import com.evvero.ttlog.provider.CfgTxtFileProvider;
import com.evvero.ttlog.provider.ProjectProviderIF;
import com.evvero.ttlog.provider.ProjectTxtFileProvider;
import com.evvero.ttlog.provider.PropertyFileProvider;
import com.evvero.ttlog.provider.PropertyProviderIF;
import com.evvero.ttlog.provider.TTLogCfgIoPropsFile;
import com.evvero.ttlog.provider.TTLogProviderIF;
import com.evvero.ttlog.provider.TTLogTxtFileProvider;
import com.evvero.ttlog.util.Lang;
import com.evvero.ttlog.util.TTLogUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Singleton tying together the configuration, task and log providers and the one-minute update
 * timer.
 */
public class TTLogEngine {
	
	// Constants for file-names of log-, task-, and configuration-data
	public static final String FILENAME_CONF = "ttlog_conf.txt";
	public static final String FILENAME_TASK = "ttlog_task.txt";
	public static final String FILENAME_DATA = "ttlog_data.csv";
	
	private static Log log = LogFactory.getLog(TTLogEngine.class);
	
	/**
	 * Row item comparator
	 */
	private TERowItemComparator rowItemComparator = null;
	
	/**
	 * Singleton instance
	 */
	private static TTLogEngine instance = null;
	
	// LOG DATA PROVIDER (Logtime, Task, ...)
	TTLogProviderIF logDB = null;
	
	// PROJECT PROVIDER (Project and Sub-Projects)
	private ProjectProviderIF taskDB = null;
	
	// LICENSE DATA
	private LicenseData licenseData = null;
		
	// Task for the time listener
	private TimerTask task = null;
	
	// Timer set on execution every minute
	private Timer timer = null;
	
	/** 
	 * Configuration Manager
	 */
	public static TECfgManager cfgManager = null;
	
	// Database for configuration
	private CfgTxtFileProvider cfgDB = null;
	
	/**
	 * Build the full path of a file in the ttlog folder of the user home
	 */
	protected String createFullFileName(String filename) {
		// Builds "<user.home>/ttlog/<filename>", e.g. "/home/u/ttlog/ttlog_conf.txt". The folder
		// is not created here.
		String pathSeparator = System.getProperty("file.separator");
		String home = 
			System.getProperty("user.home") + pathSeparator
			+ "ttlog" + pathSeparator;
		return home + filename;
	}
	
	private TTLogEngine() {
		
		// Configuration Database init
		String fileNameCfg = createFullFileName(FILENAME_CONF);
		// Must come first, because getLicenseData and getPropertyProvider both read cfgDB.
		cfgDB = new CfgTxtFileProvider(fileNameCfg);
		TTLogUtils.outputToConsole("Conf-File: " + fileNameCfg);
		
		// Get license data
		LicenseData license = getLicenseData();
		
		// Configure from file if licensed
		if (FeatureManager.isConfigurationAllowed(license)) {
			configure();
		}
		
		// Task Database init
		String fileNameTask = getProjectFilePath();
		taskDB = new ProjectTxtFileProvider(fileNameTask);
		TTLogUtils.outputToConsole("Task-File: " + fileNameTask);
		
		// Log Data Database init
		String fileNameData = getWorkFilePath();
		logDB = new TTLogTxtFileProvider(fileNameData);
		TTLogUtils.outputToConsole("Data-File: " + fileNameData);
		
		///////////////////////////////////
		// Timer: Update Logtime Interval 
		///////////////////////////////////
		// Delay: 0, Interval-Time: 60'000 = 1 minute
		task = new TimerTask() {
			public void run() {
				if (TTLogEngine.this.isCurrentRunning()) {
					logDB.updateCurrentLog(new Date());
				}
			}
		};
		timer = new Timer();
		// Delay 0 means the first run is immediate, so logDB must already be assigned before this
		// call.
		timer.schedule(task, 0, 60000);
		
		///////////////////////////////////
		// Row item comparator
		///////////////////////////////////
		rowItemComparator = new TERowItemComparator();
		// The log list is sorted by the "start" column from the log metadata.
		rowItemComparator.setCompareColumn(
			LogMetaData.metaData.getColIdx("start"), 
			-1);
		
	}
	
	/**
	 * Configure the application
	 */
	private void configure() {
		log.debug("Configure application");
		
		// Configuration - Language
		TECfgLangIF cfgLang = new TTLogCfgLang(Lang.MSGS);
		
		// Configuration - Io-module (from Properties file)
		TTLogCfgIoPropsFile ioModule = 
			new TTLogCfgIoPropsFile((PropertyFileProvider) getPropertyProvider());
		
		// Configuration - Manager
		cfgManager = new TECfgManager(ioModule, cfgLang);
		cfgManager.addTECfgObjectListener(new TECfgObjectListener() {
			public void cfgChanged(TECfgObjectEvent event) {
				log.debug(
					event.getPropertyName() 
					+ " changed from "
					+ event.getOldValue()
					+ " to "
					+ event.getNewValue());
			}
		});
		
		// Configuration - Object - Round tim
		TTLCfgTimeRound cfgTimeRound = new TTLCfgTimeRound("timeround", cfgLang);
		cfgManager.addCfgObject(cfgTimeRound);
		cfgTimeRound.addTECfgObjectListener(new TECfgObjectListener() {
			public void cfgChanged(TECfgObjectEvent event) {
				log.debug(
					event.getPropertyName() 
					+ " changed from "
					+ event.getOldValue()
					+ " to "
					+ event.getNewValue());
			}
		});
		
		// Configuration - Object - Work file chooser
		TECfgFileChooser cfgWorkFileChooser = new TECfgFileChooser("workfile", new File(getWorkFilePath()), cfgLang);
		cfgManager.addCfgObject(cfgWorkFileChooser);
		cfgWorkFileChooser.addTECfgObjectListener(new TECfgObjectListener() {
			public void cfgChanged(TECfgObjectEvent event) {
				log.debug(
					event.getPropertyName() 
					+ " changed from "
					+ event.getOldValue()
					+ " to "
					+ event.getNewValue());
			}
		});
		
		// Configuration - Object - Project file chooser
		TECfgFileChooser cfgProjectFileChooser = new TECfgFileChooser("projfile", new File(getProjectFilePath()), cfgLang);
		cfgManager.addCfgObject(cfgProjectFileChooser);
		cfgProjectFileChooser.addTECfgObjectListener(new TECfgObjectListener() {
			public void cfgChanged(TECfgObjectEvent event) {
				log.debug(
					event.getPropertyName() 
					+ " changed from "
					+ event.getOldValue()
					+ " to "
					+ event.getNewValue());
			}
		});
		
		// Configuration - Object - Export app chooser
		TECfgFileChooser cfgExportAppChooser = new TECfgFileChooser("exportapp", new File(getExportAppPath()), cfgLang);
		cfgManager.addCfgObject(cfgExportAppChooser);
		cfgExportAppChooser.addTECfgObjectListener(new TECfgObjectListener() {
			public void cfgChanged(TECfgObjectEvent event) {
				log.debug(
					event.getPropertyName() 
					+ " changed from "
					+ event.getOldValue()
					+ " to "
					+ event.getNewValue());
			}
		});
		
		// Load configuration
		try {
			// Loaded only after every object is registered, so stored values can reach them. On
			// failure the initial values stay.
			cfgManager.load();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Create the single engine instance. Returns null if it already exists.
	 * @return TTLogEngine
	 */
	public static TTLogEngine createInstance() {
		// The check and the assignment are not synchronized, so call this from one thread only.
		if (instance == null) {
			instance = new TTLogEngine();
			return instance;
		} else {
			return null;
		}
	}
	
	/**
	 * Get the current instance of TTLogEngine. If no instance is created at that
	 * moment, null is returned.
	 * @return TTLogEngine
	 */
	public static TTLogEngine getInstance() {
		return instance;
	}
	
	/**
	 * Start the log engine
	 */
	public void start() {
		// Hand the opened work file, its logs and the current log to the listeners
		getCurrentLogMediator().fireProperty();
		// Order: the current log first, then the log data, then the data-open event.
		getDataChangedMediator().fireProperty();
		getDataOpenMediator().fireProperty();
	}
	
	/**
	 * @param name
	 */
	public void openNewDB(String name) {
		logDB.openNewDB(name);
	}
	
	/**
	 * Update Log (LogAmount / LogTime / LogDuration)
	 * @param ttlog
	 */
	public void updateLog(LogBase ttlog) {
		logDB.updateLog(ttlog);
		String task = ttlog.getTask();
		// Blank or null tasks are not added to the task list. Others are added trimmed.
		if (task != null && task.trim().length() > 0) {
			updateTask(task.trim());
		}
	}
	
	/**
	 * Delete Log (LogAmount / LogTime / LogDuration)
	 * @param ttlog
	 */
	public void deleteLog(LogBase ttlog) {
		// Is the current log?
		if (isCurrentRunning()) {
			if (ttlog.getId() == getCurrentLogTime().getId()) {
				stopCurrentLogTime();
			}
		}
		logDB.deleteLog(ttlog);
	}
		
	/**
	 * Get sorted list of all LogBase-Items
	 * @return Sorted list of logs of type LogBase-Item
	 */
	public synchronized TERowItemList getLogList() {
		// Sorts a fresh copy on every call, so the provider's own list order is never changed.
		TERowItemList entityList = new TERowItemList();
		Iterator it = logDB.getLogList().iterator();
		while (it.hasNext()) {
			TERowItem ttlog = (TERowItem) it.next();
			entityList.add(ttlog);
		}
		entityList.sort(rowItemComparator);
		return entityList;
	}
	
	/**
	 * Get index position of logitem in ordered list of LogData
	 * @param ttlog
	 * @return Index of the log, -1 if not found
	 */
	public int getLogListIdx(LogBase ttlog)  {
		// The index refers to the sorted order and rebuilds the whole sorted list on each call.
		TERowItemList list = getLogList();
		for (int i = 0; i < list.getSize(); i++) {
			LogBase log = (LogBase) list.get(i);
			if (log.getId() ==  ttlog.getId()) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Create amount logging
	 */
	public LogAmount createLogAmount(LogBase template) {
		// Unlike the other log kinds, the date keeps its seconds. The new log is stored at once.
		LogAmount log = LogAmount.createLog("", ""); 
		if (template != null) {
			log.setTask(template.getTask());
			log.setDesc(template.getDesc());
		}
		log.setDate(new Date());
		updateLog(log);
		return log;
	}
	
	/**
	 * Start date for a new time log, rounded if configuration is allowed
	 */
	private Date getNewStartDate(Date lastStop) {
		// Rounding uses the "timeround" object registered in configure. Without that feature the
		// time is the current minute.
		if (FeatureManager.isConfigurationAllowed(licenseData)) {
			TTLCfgTimeRound cfgRound = (TTLCfgTimeRound) cfgManager.getCfgObject("timeround");
			return cfgRound.getActStartTime(lastStop);
		}
		return getNewDate();
	}
	
	/**
	 * Stop date for a time log, rounded if configuration is allowed
	 */
	private Date getNewStopDate(Date start) {
		if (FeatureManager.isConfigurationAllowed(licenseData)) {
			TTLCfgTimeRound cfgRound = (TTLCfgTimeRound) cfgManager.getCfgObject("timeround");
			return cfgRound.getActStopTime(start);
		}
		return getNewDate();
	}
	
	/**
	 * Create duration logging
	 */
	public LogDuration createLogDuration(LogBase template) {
		LogDuration log = LogDuration.createLog("", ""); 
		if (template != null) {
			log.setTask(template.getTask());
			log.setDesc(template.getDesc());
		}
		log.setDate(getNewDate());
		updateLog(log);
		return log;
	}
	
	private Date getNewDate() {
		// Get current date without seconds
		Calendar cal = GregorianCalendar.getInstance();
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.SECOND, 0);
		return cal.getTime();
	}
	
	/**
	 * Create time logging
	 */
	public LogTime createLogTime(LogBase template) {
		LogTime log = LogTime.createLog("", "");
		if (template != null) {
			log.setTask(template.getTask());
			log.setDesc(template.getDesc());
		}
		// The start is derived from the last time-log change, so consecutive logs can line up.
		log.setDateStart(
			getNewStartDate(logDB.getLastLogTimeChange()));
		// The new log becomes the current one before it is stored.
		logDB.setCurrentLogTime(log);
		updateLog(log);
		return log;
	}
	
	/**
	 * Stop time logging
	 */
	public LogTime stopCurrentLogTime() {
		// Stop in database
		LogTime current = getCurrentLogTime();
		current.setDateStop(
			getNewStopDate(current.getDateStart()));
		logDB.setCurrentLogTime(current);
		// Stop in logdata
		updateLog(current);
		return current;
	}
	
	/**
	 * Get reference to current log
	 * @return The current time log
	 */
	public LogTime getCurrentLogTime() {
		return logDB.getCurrentLogTime();
	}
	
	/**
	 * @return true if the current time log is running
	 */
	public boolean isCurrentRunning() {
		LogTime ttlog = getCurrentLogTime();
		if (ttlog == null) {
			return false;
		}
		if (ttlog.getState() == LogTime.STATE_RUNNING) {
			return true;
		}
		return false;
	}
	
	/**
	 * Get log of type amount by database-items
	 * @param id
	 * @return The log with the given id
	 */
	public LogAmount getLogAmount(long id) {
		// Throws ClassCastException if the id belongs to a log of another kind. The same applies
		// to the two getters below.
		return (LogAmount) logDB.getLog(id);
	}

	/**
	 * Get log of type duration by database-items
	 * @param id
	 * @return The log with the given id
	 */
	public LogDuration getLogDuration(long id) {
		return (LogDuration) logDB.getLog(id);
	}

	/**
	 * Get log of type time by database-items
	 * @param id
	 * @return The log with the given id
	 */
	public LogTime getLogTime(long id) {
		return (LogTime) logDB.getLog(id);
	}
	
	/**
	 * Get the current data-base filename
	 */
	public String getDBFileName() {
		return logDB.getDBFileName();
	}
	
	/**
	 * Returns mediator for event data open
	 */
	public TEEventListenerMediator getDataOpenMediator() {
		return logDB.getDataOpenMediator();
	}
	
	/**
	 * Returns mediator for event data changed
	 */
	public TEEventListenerMediator getDataChangedMediator() {
		return logDB.getDataChangedMediator();
	}
	
	/**
	 * Returns mediator for event current-log changed
	 */
	public TEEventListenerMediator getCurrentLogMediator() {
		return logDB.getCurrentLogMediator();
	}
	
	public List getTaskList() {
		return taskDB.getTaskList();
	}
	
	/**
	 * @param task
	 */
	public void updateTask(String task) {
		taskDB.updateTask(task);
	}
	
	public LicenseData getLicenseData() {
		// Loaded lazily from cfgDB. If none is stored, a new default is saved. Version and product
		// are stamped and the license re-evaluated on every load.
		if (licenseData == null) {
			licenseData = cfgDB.getLicenseData();
			if (licenseData == null) {
				licenseData = new LicenseData();
				cfgDB.setLicenseData(licenseData);
			}
			updateLicenseData(licenseData);
		}
		return licenseData;
	}
	
	/**
	 * Update license data
	 * @param license
	 */
	public LicenseData updateLicenseData(LicenseData license) {
		license.setVersion(ReleaseInfo.getVersion());
		license.setProduct(ReleaseInfo.getProject());
		license.evaluateLicense();
		return license;
	}
	
	/**
	 * @param license
	 */
	public void setLicenseData(LicenseData license) {
		license = updateLicenseData(license);
		cfgDB.setLicenseData(license);
		// Clears the cache, so the next getLicenseData reloads and re-evaluates the stored
		// license.
		licenseData = null;
	}
	
	/**
	 * Get property-provider from configuration-database
	 */
	public PropertyProviderIF getPropertyProvider() {
		return cfgDB.getPropertyProvider();
	}
	
	/**
	 * Exit the engine cleanly.
	 */
	public void exit() {
		// Configuration is saved only if configure ran. A save failure is logged and exit goes on.
		if (cfgManager != null) {
			try {
				cfgManager.save();
			} catch (Exception ex) {
				log.error("Configuration save exception: " + ex.getMessage() , ex);
			}
		}
	}
		
	/**
	 * @return The path to the work-file 
	 */
	public String getWorkFilePath() {
		String ret = null;
		// Precedence: the chooser, then the "workfile.file" property, then ~/ttlog/ttlog_data.csv.
		if (cfgManager != null) {
			TECfgFileChooser fc = (TECfgFileChooser) cfgManager.getCfgObject("workfile");
			if (fc != null) {
				ret = fc.getFile().getAbsolutePath();
			}
		}
		if (ret == null) {
			String defPath = createFullFileName(FILENAME_DATA);
			ret = getPropertyProvider().getProperty("workfile.file", defPath);
		}
		return ret;
	}
	
	/**
	 * Set default path to work-file
	 * @param defPath
	 */
	public void setWorkFilePath(String defPath) {
		boolean isSet = false;
		if (cfgManager != null) {
			TECfgFileChooser fc = (TECfgFileChooser) cfgManager.getCfgObject("workfile");
			if (fc != null) {
				fc.setFile(new File(defPath));
				isSet = true;
			}
		}
		// Falls back to the property when there is no chooser.
		if (!isSet) {
			getPropertyProvider().setProperty("workfile.file", defPath);
		}
	}
	
	/**
	 * @return The path to the project-file 
	 */
	public String getProjectFilePath() {
		String ret = null;
		if (cfgManager != null) {
			TECfgFileChooser fc = (TECfgFileChooser) cfgManager.getCfgObject("projfile");
			if (fc != null) {
				ret = fc.getFile().getAbsolutePath();
			}
		}
		// Falls back to the "projfile.file" property, with default ~/ttlog/ttlog_task.txt.
		if (ret == null) {
			String defPath = createFullFileName(FILENAME_TASK);
			ret = getPropertyProvider().getProperty("projfile.file", defPath);
		}
		return ret;
	}
	
	/**
	 * Set default path to project-file
	 * @param defPath
	 */
	public void setProjectFilePath(String defPath) {
		boolean isSet = false;
		if (cfgManager != null) {
			TECfgFileChooser fc = (TECfgFileChooser) cfgManager.getCfgObject("projfile");
			if (fc != null) {
				fc.setFile(new File(defPath));
				isSet = true;
			}
		}
		if (!isSet) {
			getPropertyProvider().setProperty("projfile.file", defPath);
		}
	}
	
	/**
	 * @return The full path to the application to start 
	 */
	public String getExportAppPath() {
		String ret = null;
		if (cfgManager != null) {
			TECfgFileChooser fc = (TECfgFileChooser) cfgManager.getCfgObject("exportapp");
			if (fc != null) {
				ret = fc.getFile().getAbsolutePath();
			}
		}
		if (ret == null) {
			// The default comes from the language resource key "export.app.path".
			String defPath = Lang.MSGS.getString("export.app.path");
			ret = getPropertyProvider().getProperty("exportapp.file", defPath);
		}
		return ret;
	}
	
	/**
	 * Set default path to application to start
	 * @param appPath
	 */
	public void setExportAppPath(String appPath) {
		boolean isSet = false;
		if (cfgManager != null) {
			TECfgFileChooser fc = (TECfgFileChooser) cfgManager.getCfgObject("exportapp");
			if (fc != null) {
				fc.setFile(new File(appPath));
				isSet = true;
			}
		}
		if (!isSet) {
			getPropertyProvider().setProperty("exportapp.file", appPath);
		}
	}
	
}
