package com.evvero.app.dlg;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * The messages panel for the About Box.
 * 
 */
public class PanelMessages  extends JPanel
{
    Log log = LogFactory.getLog(this.getClass());    	
	JEditorPane jEditorPane1 = new JEditorPane();
	Font fontText = new Font("Dialog", Font.PLAIN, 12);
	BorderLayout loBorder = new BorderLayout(10,20);
	Box centerBox = Box.createVerticalBox();

	Border border1;

	
	/**
	* Construct this ui.
	*/
	public PanelMessages() 
	{
		try 
		{
			jbInit();
		}
		catch (Exception ex) 
		{
            log.fatal("Error in jbInit()", ex);		
		}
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
		if(str != null)
		{
			StringTokenizer strTok = new StringTokenizer(str,"~");
		
			// Add one or more labels.
			while(strTok.hasMoreTokens())
			{
				// Add the label.
				JLabel lbl = new JLabel(strTok.nextToken());
				lbl.setFont(fontText);
				centerBox.add(lbl);
			}
		
			// Add any space after label.
			if(space > 0)
				centerBox.add(Box.createVerticalStrut(space));    		
		}
	}
	
	
	/**
	* Construct the ui.
	*/
	private void jbInit() throws Exception 
	{
        border1 = BorderFactory.createEmptyBorder(10,10,10,10);
        this.setBorder(border1);
        this.setLayout(loBorder); 
        this.setBackground(java.awt.Color.white);
	    // The box starts empty and is filled later by setMessages.
	    this.add(centerBox, BorderLayout.CENTER);
	}

    
    /**
     * Display the text messages
     * to the user.
     * 
     * @param text The text to display.
     */
    public void setMessages(String[] text)
    {
    	// Add each line to the output
    	// with a space in between.
    	for(int i = 0; i < text.length; i++)
    	{
			// Each entry may hold several tilde-separated lines and is followed by a 20 pixel gap.
			// A null entry adds nothing, not even the gap, while a null array throws. Calls only
			// append, so a second call places its labels after the earlier glue.
			addToCenterBox(text[i],20);    		
    	}
    	
    	// Put a glue after the text.
    	centerBox.add(Box.createGlue());
    }
}
