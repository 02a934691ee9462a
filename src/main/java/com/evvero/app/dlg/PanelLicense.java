package com.evvero.app.dlg;

import com.evvero.app.util.ImageLoaderAppIF;
import com.evvero.app.util.TEAppProperties;
import com.evvero.app.util.TELicense;

import java.awt.BorderLayout;
import java.awt.Font;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The license panel for the about dialog.
 * 
 * The panel also displays the number of days
 * being used and registered data.
 * 
 */
public class PanelLicense extends JPanel{

	// Log my errors
    Log log = LogFactory.getLog(this.getClass());

    
    private Border border1;
    private BorderLayout loBorder = new BorderLayout(10,20);
    private Box centerBox = Box.createVerticalBox();
    private ImageLoaderAppIF imageLoader = null;
    private TELicense license = TELicense.getInstance();    
    
    
    /**
    * Constructor.  Stores the image loader. Does the rest of the ui create.
    */
    public PanelLicense(ImageLoaderAppIF myImageLoader) 
    {
        imageLoader=myImageLoader;
        try 
        {
            jbInit();
        }
        catch (Exception ex) 
        {
            // Failures are only logged. The panel may then be shown with whatever components were
            // added before the exception.
            log.fatal("Error in jbInit()", ex);
        }
    }

    
    /**
     * Return the string that shows how many 
     * days the user has been in use.
     * 
     * @return The in use message.
     */
    private String inUse()
    {
    	int numDays = TELicense.getDaysInUse();
    	String strInUse = Lang.MSGS.getString("dlg.license.inuse");
    	
    	// Format the string for the number of days.
    	MessageFormat mf = new MessageFormat(strInUse);
		// MessageFormat fills {0} using the locale's number format, so 1234 days shows as "1,234"
		// in an English locale.
		Object[] args = { new Integer(numDays)};    	
    	
		return mf.format(args);
    }
    
    
    /**
     * Return the string that shows how many 
     * days the user has to use.
     * 
     * @return The to use message.
     */
    private String toUse()
    {
    	int numDays = TELicense.getDaysToUse();
    	String strInUse = Lang.MSGS.getString("dlg.license.touse");
    	
    	// Format the string for the number of days.
    	MessageFormat mf = new MessageFormat(strInUse);
		Object[] args = { new Integer(numDays)};    	
    	
		return mf.format(args);
    }    
    
    
    /** 
     * Add one or more labels to the center box.
     * Separate the labels with tildes(~). No error
     * checking for that (the user messages with have
     * tokens to display, not code).
     * 
     * @param str The text contained in the label(s).
     * @param space The vertical space after the label(s), if any.
     */
    private void addToCenterBox(String str, int space)
    {
    	// A null string, such as a missing property, adds neither labels nor the trailing strut.
    	if(str != null)
    	{
    		// StringTokenizer skips empty tokens. So "a~~b" gives two labels, and a string of only
    		// tildes gives none, though the strut is still added.
    		StringTokenizer strTok = new StringTokenizer(str,"~");
    		
    		// Add one or more labels.
    		while(strTok.hasMoreTokens())
    		{
    			// Add the label.
    			JLabel lbl = new JLabel((String)strTok.nextElement());
    			centerBox.add(lbl);
    		}
    		
    		// Add any space after label.
    		if(space > 0)
    			centerBox.add(Box.createVerticalStrut(space));    		
    	}
    }
    
    /**
    * UI creation.
    */
    private void jbInit() throws Exception 
    {
    	// Fonts.
    	Font fontTitle = new Font("System", Font.BOLD, 18); 
    	
    	// The whole window.
        border1 = BorderFactory.createEmptyBorder(10,10,10,10);
        this.setBorder(border1);
        this.setLayout(loBorder); 
        this.setBackground(java.awt.Color.white);
        
        // Contribute the left and top part of the window
        // to the layout.
        Box leftBox = Box.createVerticalBox();        
        JLabel lblIcon = new JLabel(imageLoader.getAppIcon32());
        leftBox.add(lblIcon);
        this.add(leftBox, BorderLayout.WEST);        
    	
    	// Application name/version info.
    	JLabel lblTitle = 
    		new JLabel(
    			TEAppProperties.props.getProperty("application.name") + " " 
    		    + TEAppProperties.props.getProperty("application.version"));
    	lblTitle.setFont(fontTitle);
    	centerBox.add(lblTitle);
    	centerBox.add(Box.createVerticalStrut(20));
    	
    	// License information.  Display differs whether registered or
		// expiring demo.
        if(license.isRegistered())
        {
        	addToCenterBox(Lang.MSGS.getString("dlg.license.regcopy"),20);
			addToCenterBox(license.getLicensee(),20);

			// Display number of days being used.
			addToCenterBox(inUse(),10);
        }
        else
        {
			addToCenterBox(Lang.MSGS.getString("dlg.license.unregcopy"),20);
			
			// An unregistered copy shows either the days left or the out-of-date message, never
			// both.
			if(TELicense.isInRange())
			{
				// Display number of days to use.
				addToCenterBox(toUse(),10);
			}
			else
			{
				// Display the out of date message.
				addToCenterBox(Lang.MSGS.getString("dlg.license.outofdate"),10);				
			}
        }
        
        // Update information.
        addToCenterBox(Lang.MSGS.getString("dlg.license.update"),10);
        // The glue takes up the spare height, so the logo and vendor lines sit at the bottom of
        // the box.
        centerBox.add(Box.createGlue());
        
        // Company logo.
        centerBox.add(new JLabel(imageLoader.getCompanyLogo()));
		centerBox.add(Box.createVerticalStrut(20));
        
		// Extra stuff.
		addToCenterBox(TEAppProperties.props.getProperty("application.vendor"),0);
		addToCenterBox(TEAppProperties.props.getProperty("application.home"),0);  
        this.add(centerBox, BorderLayout.CENTER);
    }
}
