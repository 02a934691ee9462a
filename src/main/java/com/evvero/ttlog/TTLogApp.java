package com.evvero.ttlog;

import com.evvero.app.util.TEUtils;
import com.evvero.ttlog.util.TTLogUtils;

import javax.swing.UIManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p><b>Description:</b> Main Class of the application</p>
 */
public class TTLogApp {
	
	private static Log log = LogFactory.getLog(TTLogApp.class);
	
	// Static flag on main frame
	private static boolean PACK_FRAME = false;

	// MAIN FRAME
	private TTLogFrame frame = null;
	
	// Main panel of the application
	private TTLogPanel pnl = null;
	
	// The log engine
	public static TTLogEngine engine = null;
				
	/**
	 * Initialize the application
	 */
	public void init() throws Exception {
		log.debug("Init application");
		
		// Set before anything else is built, so later code already sees the application type.
		AppParameter.getInstance().setAppType(AppParameter.APPLICATION);
		
		// Create ONE engine instance for the application
		engine = TTLogEngine.createInstance();
		
		// Create main panel
		pnl = new TTLogPanel();
		
		// Create main frame
		frame = new TTLogFrame(pnl);
		
		// Init main panel
		pnl.init();
		
		//Validate frames that have preset sizes
		//Pack frames that have useful preferred size info, e.g. from their layout
		if (PACK_FRAME) {
			frame.pack();
		} else {
			frame.validate();
		}
	}	
	
	/**
	 * Start the application
	 */
	public void start() throws Exception {
		log.debug("Start application");
		//Center the window
		TEUtils.centerWindow(frame);
		
		// Set application frame visible
		frame.setVisible(true);
		
		// Start engine
		engine.start();
	}
	
	/**
	 * Exit the application
	 */
	public static void exit() {
		log.debug("Exit application");
		engine.exit();
		log.debug("Program ended");
		System.exit(0);
	}
	
	/**
	 * Main Method of the Application
	 *
	 * @param args String[]
	 */
	public static void main(String [] args) {
		
		// Output project name to console
		TTLogUtils.outputToConsole(AppParameter.getInstance().getAppName());
		TTLogUtils.outputToConsole(ReleaseInfo.getCompany());
		TTLogUtils.outputToConsole(ReleaseInfo.getWeb());
		
		// Set the look and feel
		try {
			// Set before any Swing component is created. On failure the default look and feel
			// stays and startup goes on.
			UIManager.setLookAndFeel("com.jgoodies.plaf.plastic.Plastic3DLookAndFeel");
			log.debug("Setting look and feel: " + UIManager.getLookAndFeel().getName());
		} catch(Exception ex) {
			log.error("Setting look and feel:" + ex.getMessage(), ex);
		}
		
		// The application itself
		TTLogApp app = new TTLogApp();
		
		// Initialize and set current visually in front
		try {
			app.init();
			app.start();
		} catch (Exception ex) {
			log.error("Init and start application:" + ex.getMessage(), ex);
		}
	}
}
