/*
 * Holds process-wide settings in one instance created at class load: the main frame with its title
 * helper, toolbar/status/title-bar flags, and the launch type. Startup code stores the frame with
 * setAppFrame and the type with setAppType; other code reads them back. getAppName and
 * getAppProperties build a display name and a property set from ReleaseInfo values.
 */
package com.evvero.ttlog;

import com.evvero.app.util.TEFrameTitle;

import java.security.AccessControlException;
import java.util.Properties;

import javax.swing.JFrame;

public class AppParameter {

	// SINGLETON
	private static AppParameter instance  = new AppParameter();
	
	// Frame Title Patterns
	public static final String FRAME_PATTERN_RUNNING = "{0} - {01}";
	public static final String FRAME_PATTERN_STOPPED = "{2}";
	public static final String[] PAR_NAMES = {"proj", "time", "state"};
	
	// CONSTANTS
	public static final int  APPLICATION = 0; 
	public static final int  APPLET = 1; 
	public static final int  WEBSTART = 2; 
	
	private JFrame appFrame = null;
	private TEFrameTitle frameTitle = null;
	/**
	 * These flags have no setter here, so they always read true.
	 */
	private boolean isWithToolBar = true;
	private boolean isWithStatusBar = true;
	private boolean isWithTitleBar = true;
	/**
	 * Stays APPLICATION until setAppType is called; setAppType accepts any int, not only the three
	 * constants.
	 */
	private int appType = APPLICATION;
	
	/**
	 * Singleton
	 */
	private AppParameter() {
	}
	
	/**
	 * Singleton
	 * @return The single instance
	 */
	public static AppParameter getInstance() {
		return instance;
	}
	
	/**
	 * Both references are replaced together, so passing nulls clears both.
	 */
	public void setAppFrame(JFrame appFrame, TEFrameTitle frameTitle) {
		this.appFrame = appFrame;
		this.frameTitle = frameTitle;
	}

	/**
	 * @return Returns the appFrame.
	 */
	public JFrame getAppFrame() {
		return appFrame;
	}
	
	/**
	 * @return Returns the frame title.
	 */
	public TEFrameTitle getAppFrameTitle() {
		return frameTitle;
	}
	
	/**
	 * @return Returns the isWithToolBar.
	 */
	public boolean isWithToolBar() {
		return isWithToolBar;
	}

	/**
	 * @return Returns the isWithStatusBar.
	 */
	public boolean isWithStatusBar() {
		return isWithStatusBar;
	}
	
	/**
	 * @return Returns the isWithTitleBar.
	 */
	public boolean isWithTitleBar() {
		return isWithTitleBar;
	}
	
	public String getAppName() {
		// With the shown ReleaseInfo this yields "TTLog Time and Task Logger 4.0.4".
		return new StringBuffer()
			.append(ReleaseInfo.getProject())
			.append(" ")
			.append(ReleaseInfo.getVersion())
			.toString();
	}

	/**
	 * @return System properties together with the application properties
	 */
	public Properties getAppProperties() {
		// A new Properties is built on each call, so edits to it do not change the system
		// properties.
		Properties propsApp = new Properties();
		try {
			Properties propsSys = System.getProperties();
			propsApp.putAll(propsSys);
		} catch (AccessControlException ex) {
			// Reading system properties can be denied under a security manager; placeholder values
			// then mark them as unavailable.
			propsApp.setProperty("java.class.path", "Not available (security)");
			propsApp.setProperty("system.properties", "Not available (security)");
		}
		// The application keys are set after the copy, so they override any system property with
		// the same name.
		propsApp.setProperty("application.name", ReleaseInfo.getProject());
		propsApp.setProperty("application.projectname", ReleaseInfo.getProject());
		propsApp.setProperty("application.version", ReleaseInfo.getVersion());
		propsApp.setProperty("application.company", ReleaseInfo.getCompany());
		propsApp.setProperty("application.web", ReleaseInfo.getWeb());
		propsApp.setProperty("application.buildid", ReleaseInfo.getBuildid());
		return propsApp;
	}

	/**
	 * @return Returns the appType.
	 */
	public int getAppType() {
		return appType;
	}
	
	/**
	 * @param i The appType to set.
	 */
	public void setAppType(int i) {
		this.appType = i;
	}
}
