package com.evvero.app.dlg;

import com.evvero.app.util.TEUtils;
import com.evvero.layoutmanager.TELabeledListLayout;
import com.evvero.tetools.awt.TEChoiceItem;
import com.evvero.tetools.swing.TEDialogDate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * This is a panel for displaying properties 
 * to be edited. The following types of properties
 * are supported:
 * <UL>
 * <LI> boolean ~ add with addBoolean() or addProperty().
 * The gui will use the strings passed in addBoolean() to display the true/false
 * on the screen.
 * <LI> File ~ looks like an editable label field. Set with setProperty(key, file).
 * Error checking left to the user.
 * <LI> Date ~ looks like a read only textfield with a button next to it for selecting a date.  
 * <LI> TEChoiceItem[] ~ this is a JComboBox with the passed in items.
 * Select an item with setProperty.
 * <LI> string[] ~ this is an array of text fields passed into addTextArray.
 * Enable them with setTextArrayProps.
 * </UL>
 * 
 */
public class PanelProperties extends javax.swing.JPanel 
{
    JPanel pnlComp = new JPanel();
    BorderLayout loBorderMain = new BorderLayout();
    TELabeledListLayout loLabeledList = new TELabeledListLayout();
    Border borderMain=null;
	/**
	 * The runtime class of each value here picks the branch in setProperty, getProperty,
	 * setEnabled and setCompToolTipText. Boolean keys keep their buttons in mapGuiObj under key +
	 * ".true" and key + ".false", never under the plain key.
	 */
	HashMap mapCfgObj = new HashMap();
    HashMap mapGuiObj = new HashMap();
    
    
	/**
	 * construct the ui.
	 */
	public PanelProperties() 
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

	/**
	 * Remove all properties and their components.
	 */
	public void clear()
	{
		mapCfgObj.clear();
		mapGuiObj.clear();
		pnlComp.removeAll();
	}

	/**
	 * construct the ui.
	 * @throws Exception
	 */
	private void jbInit() throws Exception 
    {
	    pnlComp.setLayout(loLabeledList);
	    borderMain = BorderFactory.createEmptyBorder(10,10,10,10);
	    this.setLayout(loBorderMain);
	    this.setBorder(borderMain);
	    loLabeledList.setVgap(10);
	    loLabeledList.setHgap(10);
	    this.add(pnlComp, BorderLayout.CENTER);
	}

    
    /** 
     * This is the one and only method for 
     * setting properties (setting a text field, 
     * a combo box, a file, etc).
     * 
     * @param key Associated with this data.
     * @param value The value for the field specified by the key. 
     */
    public void setProperty(String key, Object value)
    {
    	// Branch order matters: TEChoiceItem[] must be tested before Object[], since every
    	// TEChoiceItem[] is also an Object[]. An unknown key gives null here and falls into the
    	// final text field branch, which throws.
    	Object objCfg = mapCfgObj.get(key);
    	
		// Set a boolean choice.
    	if(objCfg instanceof Boolean)
    	{
			boolean val = ((Boolean)value).booleanValue();
    		Object objGui = mapGuiObj.get(key + "." + val);
    		JRadioButton btn = (JRadioButton)objGui;
    		// The ButtonGroup clears the other button, so only the chosen one is selected here.
    		// value must be a Boolean; null throws.
    		btn.getModel().setSelected(true);    		    		
    		mapCfgObj.put(key, value);
    	}
    	else if(objCfg instanceof File)
    	{
    		TEVerifyTextField tfPath = (TEVerifyTextField)mapGuiObj.get(key);
    		File file = (File)value;
    		tfPath.setText(file.getAbsolutePath());
    		mapCfgObj.put(key, file);
    	}
    	else if(objCfg instanceof Long)
    	{
    		TEVerifyTextField tfPath = (TEVerifyTextField)mapGuiObj.get(key);
    		Long lVal = (Long)value;
    		tfPath.setText(lVal.toString());
    		mapCfgObj.put(key, lVal);
    	}
    	else if(objCfg instanceof Double)
    	{
    		TEVerifyTextField tfPath = (TEVerifyTextField)mapGuiObj.get(key);
    		Double dVal = (Double)value;
    		tfPath.setText(dVal.toString());
    		mapCfgObj.put(key, dVal);
    	}
    	else if(objCfg instanceof Date)
    	{
    		TEVerifyTextField tfPath = (TEVerifyTextField)mapGuiObj.get(key);
    		Date date = (Date)value;
			DateFormat format = DateFormat.getDateInstance( DateFormat.LONG );
    		tfPath.setText(format.format(date));
    		mapCfgObj.put(key, date);
    	}
    	else if(objCfg instanceof Color)
    	{
    		JColorChooser cc = (JColorChooser)mapGuiObj.get(key);
    		cc.setColor((Color)value);
    		mapCfgObj.put(key, value);
    	}
    	else if(objCfg instanceof TEChoiceItem[])
    	{
    		Object guiObj = mapGuiObj.get(key);
    		JComboBox cbox = (JComboBox)guiObj;
			if(value != null)
			    cbox.setSelectedItem(value);    		
    	}
    	else if(objCfg instanceof TEVerifyTextField[])
    	{
    		TEVerifyTextField[] txArray = (TEVerifyTextField[])objCfg;
    		String[] valArray = (String[])value;
    		
    		for(int i = 0; i < txArray.length; i++)
    		{
    			txArray[i].setText(valArray[i]);
    		}
    	}
    	else if(objCfg instanceof Object[])
    	{
    		Object guiObj = mapGuiObj.get(key);
    		if(guiObj instanceof JComboBox)
    		{
	    		JComboBox cbox = (JComboBox)guiObj;
				if(value != null)
				    cbox.setSelectedItem(value);    		
    		}
    		else if(guiObj instanceof TEVerifyTextField[])
    		{
        		// Text arrays reach this branch because addTextArray stores a String[] as the
        		// value. value must be a String[] at least as long as the field array, or the cast
        		// or index throws.
        		TEVerifyTextField[] txArray = (TEVerifyTextField[])guiObj;
        		String[] valArray = (String[])value;
        		
        		for(int i = 0; i < txArray.length; i++)
        		{
        			txArray[i].setText(valArray[i]);
        		}
    		}
    	}
    	else
    	{
        	// Handles strings and other types added through the last branch of addProperty. The
        	// text form is stored, so later calls on this key still come here.
        	JTextField tf = (JTextField)mapGuiObj.get(key);
        	String str = value.toString();
        	tf.setText(str);
        	mapCfgObj.put(key, str);    		
    	}
    }


    /** 
     * Add a password entry field.
     * 
     * @param key The name of the property.
     * @param strLabel The display name for the property.
     */
    public void addPass(String key, String strLabel)
    {
		// addPass puts nothing in mapCfgObj, so getProperty takes its final branch and returns the
		// field's text.
		JPasswordField tf = new JPasswordField("***");
    	pnlComp.add(
    			new JLabel(strLabel), 
    			"left");
    	pnlComp.add(
    			tf, 
    			"center");
    	mapGuiObj.put(key, tf);
    }
    
    
    /**
     * Add a boolean radio button choice.
     * 
     * @param key The name of the property.
     * @param strLabel The display name for the property.
     * @param value The initial value.
     * @param strTrue Displayed for the true case.
     * @param strFalse Displayed for the false case. 
     */
    public void addBoolean(
    		String key, 
    		String strLabel,
    		Boolean value,
    		String strTrue,
    		String strFalse)
    {
    	boolean bool = value.booleanValue();
    	
    	JRadioButton btnTrue = new JRadioButton(strTrue);
    	JRadioButton btnFalse = new JRadioButton(strFalse);
    	ButtonGroup btnGroup = new ButtonGroup();
    	btnGroup.add(btnTrue);
    	btnGroup.add(btnFalse);
    	
    	// Select the current value.
    	if(bool)
    	{
    		btnGroup.setSelected(btnTrue.getModel(), true);
    		btnGroup.setSelected(btnFalse.getModel(), false);    		
    	}
    	else
    	{
    		btnGroup.setSelected(btnTrue.getModel(), false);
    		btnGroup.setSelected(btnFalse.getModel(), true);    		    		
    	}

    	// Put the radio buttons in a panel.
    	JPanel pnlButton = new JPanel();
    	pnlButton.setLayout(new GridLayout(1,2));
		pnlButton.add(btnTrue);
		pnlButton.add(btnFalse);
		
		// Put the label and panel in the label/component panel.
    	pnlComp.add(
    			new JLabel(strLabel), 
    			"left");
    	pnlComp.add(
    			pnlButton, 
    			"center");

    	// Save off the buttons.
    	mapGuiObj.put(key + ".true", btnTrue);
    	mapGuiObj.put(key + ".false", btnFalse);
    	
    	// Save the value so setProperty/getProperty know this is a boolean.
    	mapCfgObj.put(key, value);
    }
    
    
    /** 
     * Add a date entry field.
     * 
     * @param key The name of the property.
     * @param strLabel The display name for the property.
     * @param title The title of the date selection dialog.
     * @param action The name for the picker button.
     * @param value The date to display.
     */
    public void addDate(
    		final String key, 
    		String strLabel,
    		final String title,
    		String action,
    		final Date value)
    { 
    	// Save this def date for later.
    	mapCfgObj.put(key, value);
    	
		// Here are the elements.
    	JButton btn = new JButton(action);
    	// The field is read only, and the date changes only through the picker button. The picker
    	// writes the new Date into mapCfgObj, and getProperty returns that Date, not the field
    	// text.
    	final TEVerifyTextField tf = new TEVerifyTextField(null, TEUtils.FMT_USERDATE.format(value), 20);
    	tf.setEditable(false);
    	
    	// Tie them all together.
    	JPanel pnl = new JPanel();
		pnl.setLayout(new BorderLayout(10,0));
		pnl.add(tf, BorderLayout.CENTER);
		pnl.add(btn, BorderLayout.EAST);
	
		// Add all of that to the main panel.
    	pnlComp.add(
    			new JLabel(strLabel), 
    			"left");
    	pnlComp.add(
    			pnl, 
    			"center");
    	btn.addActionListener(new ActionListener() 
    	{
           public void actionPerformed(ActionEvent e) 
           {
           	// Build a calendar object for the date popup.
           	TEDialogDate datedlg = new TEDialogDate();
           	Calendar cal = Calendar.getInstance();
           	// The picker reads the stored date, not the captured value, so it opens on the last
           	// chosen date. The chosen date is taken however the dialog is closed, since
           	// showMessageDialog returns no choice.
           	cal.setTime((Date)mapCfgObj.get(key));
           	datedlg.setDate(cal);
           	
           	// Display a dialog for selecting the date.
               JOptionPane.showMessageDialog(
               	null,
               	datedlg.getView(),
               	title,
                JOptionPane.QUESTION_MESSAGE);
		
	    	// Get the selected date.
	    	Date date = datedlg.getDate().getTime();
	    	
	    	// Display the date in the text field.
	        tf.setText(TEUtils.FMT_USERDATE.format(date));
	        
	        // Update the value object.
	        mapCfgObj.put(key, date);
           }
       });
		
    	// Save off this text field for later.
		mapGuiObj.put(key, tf);
    }
    
    
    /**
     * Enabled/disable a component.
     * 
     * @param key The name of the property.
     * @param isEnabled True to turn this on.
     */
    public void setEnabled(String key, boolean isEnabled)
    {
    	// Boolean keys have no entry under the plain key. obj is null for them, so only the third
    	// branch reaches their buttons.
    	Object obj = mapGuiObj.get(key);
    	
    	// Turn on/off as necessary.
    	if(obj instanceof JComponent)
    	    ((JComponent)obj).setEnabled(isEnabled);
    	else if(obj instanceof TEVerifyTextField[])
    	{
    		TEVerifyTextField[] txArray = (TEVerifyTextField[])obj;
    		for(int i = 0; i < txArray.length; i++)
    			txArray[i].setEnabled(isEnabled);
    	}
    	else if(mapCfgObj.get(key) instanceof Boolean)
    	{
    		((JComponent)mapGuiObj.get(key + ".true")).setEnabled(isEnabled);
    		((JComponent)mapGuiObj.get(key + ".false")).setEnabled(isEnabled);
    	}
    }
    
    
    /**
     * Set the TEInputVerifier for a component. This
     * assumes that you want a TEVerifyTextField for the component.
     * 
     * @param key The name of the property
     *            which is associated with this component.
     * @param verifier The TEInputVerifier to be associated with the
     *                 component.
     */
    public void setCompInputVerifier(String key, TEInputVerifier verifier)
    {
    	// A text field array under this key throws ClassCastException on this cast. Boolean keys
    	// give null and are ignored.
    	JComponent comp = (JComponent)mapGuiObj.get(key);
    	if(comp instanceof TEVerifyTextField)
    	{
    		((TEVerifyTextField)comp).setTEInputVerifer(verifier);
    	}
    }
    
    
    /**
     * Set the tool tip text on the properties panel. All 
     * rules associated with the JComponent.setToolTipText
     * apply to the method.
     * 
     * @param key The name of the property
     *            which is associated with this tip.
     * @param toolTip The string to associate with the field.
     */
    public void setCompToolTipText(String key, String toolTip)
    {
    	// This must come before the plain-key lookup: boolean keys have no component under that
    	// key, and comp would be null.
    	if(mapCfgObj.get(key) instanceof Boolean)
    	{
    		((JComponent)mapGuiObj.get(key + ".true")).setToolTipText(toolTip);
    		((JComponent)mapGuiObj.get(key + ".false")).setToolTipText(toolTip);
    		return;
    	}
    	JComponent comp = (JComponent)mapGuiObj.get(key);
        comp.setToolTipText(toolTip);
    }
    
    
    /**
     * Add an editable array of properties to the list. Use
     * setTextArrayProps to turn on/off the relevant number
     * of properties.
     * 
     * @param key The name of the property.
     * @param strLabel The display name for the property.
     * @param values The ini value for all array properties.
     */
    public void addTextArray(String key, String strLabel, String[] values)
    {
    	// Holds all of the text fields.
		JPanel pnlTXArray = new JPanel();
		
		// Save all of the elements.
		TEVerifyTextField[] txArray = new TEVerifyTextField[values.length];
		
		// Create a horizontal table for the fields.
		pnlTXArray.setLayout(new GridLayout());
		
		// The array length is fixed here. setTextArrayProps and setProperty work with this count.
		for(int i = 0; i < values.length; i++)
		{
			// Add new text fields to out array and the display.
			TEVerifyTextField txf = new TEVerifyTextField();
			txf.setText(values[i]);
			txArray[i] = txf;
			pnlTXArray.add(txf);
		}
		
		// Display the fields.
    	pnlComp.add(
    			new JLabel(strLabel), 
    			"left");
    	pnlComp.add(
    			pnlTXArray, 
    			"center");		
		
		// Save all of this stuff for later.
		mapGuiObj.put(key, txArray);
		// Stored as a String[], so setProperty and getProperty handle this key in their Object[]
		// branch.
		mapCfgObj.put(key, values);		
    }
    
    
    /** 
     * Add an entry field.
     * 
     * @param key The name of the property.
     * @param strLabel The display name for the property.
     * @param value The default value to display.
     */
    public void addProperty(String key, String strLabel, Object value)
    {
    	addProperty(key, strLabel, value, null);
    }
    
    
    /** 
     * Add an entry field.
     * 
     * @param key The name of the property.
     * @param strLabel The display name for the property.
     * @param value The default value to display.
     * @param defValue The item to select in a combo box, if any.
     */
    public void addProperty(String key, String strLabel, Object value, Object defValue)
    {
    	// Branch order matches setProperty, with TEChoiceItem[] tested before Object[]. The last
    	// branch covers String, File, Double and any other type with a text field holding
    	// toString(); a null value throws there.
    	if(value instanceof Boolean)
    	{
    		addBoolean(
    			key, 
    			strLabel,
    			((Boolean)value),
    			"true", 
    			"false"
    			);    		
    	}
    	else if(value instanceof Color)
    	{
    		JColorChooser jColorChooser1 = new JColorChooser((Color)value);
    		
    		// Display the color editor.
	    	pnlComp.add(
	    			new JLabel(strLabel), 
	    			"left");
	    	pnlComp.add(
	    			jColorChooser1, 
	    			"center");
			
			// Save this stuff off for later.
			mapGuiObj.put(key, jColorChooser1);
			mapCfgObj.put(key, value);
    	}
    	else if(value instanceof Long)
    	{
    		// Create the text field.
    		TEVerifyTextField tf = new TEVerifyTextField(null, value.toString(), 20);
			
			// Add the label.
	    	pnlComp.add(
	    			new JLabel(strLabel), 
	    			"left");
	    	pnlComp.add(
	    			tf, 
	    			"center");
			
			// Save this stuff off for later.
			mapGuiObj.put(key, tf);
			mapCfgObj.put(key, value);    		
    	}
    	else if(value instanceof TEChoiceItem[])
    	{
    		// defValue is selected only if it matches an item. Otherwise the combo box keeps its
    		// first item.
    		JComboBox cbox = new JComboBox((TEChoiceItem[])value);
    		if(defValue != null)
    		    cbox.setSelectedItem(defValue);
    		
    		// Add the label.
	    	pnlComp.add(
	    			new JLabel(strLabel), 
	    			"left");
	    	pnlComp.add(
	    			cbox, 
	    			"center");    		
			
			// Save this stuff off for later.
			mapGuiObj.put(key, cbox);
			mapCfgObj.put(key, value);    		
    	}
    	else if(value instanceof Object[])
    	{
    		JComboBox cbox = new JComboBox((Object[])value);
    		if(defValue != null)
    		    cbox.setSelectedItem(defValue);
    		
    		// Add the label.
	    	pnlComp.add(
	    			new JLabel(strLabel), 
	    			"left");
	    	pnlComp.add(
	    			cbox, 
	    			"center");    		
			
			// Save this stuff off for later.
			mapGuiObj.put(key, cbox);
			mapCfgObj.put(key, value);    		
    	}
    	else
    	{
    		// Create the text field.
    		TEVerifyTextField tf = new TEVerifyTextField(value.toString());
			
			// Add the label.
	    	pnlComp.add(
	    			new JLabel(strLabel), 
	    			"left");
	    	pnlComp.add(
	    			tf, 
	    			"center");
			
			// Save this stuff off for later.
			mapGuiObj.put(key, tf);
			mapCfgObj.put(key, value);
    	}
    }

    
    /** 
     * Replace the properties in an existing combo box field.
     * 
     * @param key The name of the property.
     * @param value The default value to display.
     */
    public void replaceProperty(String key, Object value, Object defValue)
    {
    	// Only TEChoiceItem[] values are handled; anything else leaves the box unchanged.
    	// mapCfgObj is not touched, so the key still counts as a choice list.
    	if(value instanceof TEChoiceItem[])
    	{
    		// Get the comp juiced.
    		JComboBox cbox = (JComboBox)mapGuiObj.get(key);
    		
    		// Get rid of the current
    		cbox.removeAllItems();
    		
    		// Add the new items.
    		TEChoiceItem[] values = (TEChoiceItem[])value;
    		for(int v=0;v<values.length;++v)
    		{
    			cbox.addItem(values[v]);
    		}
    		
    		// Display default, if any.
    		if(defValue != null)
    		    cbox.setSelectedItem(defValue);
    	}
    }

    
    /**
     * Return the component for a property.
     * 
     * @param key The name of the property
     *            which is associated with this component.
     * @return The component associated with the property.
     */    
    public Object getGuiObj(String key)
    {
    	return mapGuiObj.get(key);
    }

    
    /**
     * This is the one and only method for 
     * getting properties executed. The 
     * Object type is determined in addProperty
     * (setting a text field, a combo box, a file, 
     * etc).
     * 
     * @return The value for the field specified by the key. 
     */
    public Object getProperty(String key)
    {
		Object ret = null;
    	Object objGui = mapGuiObj.get(key);
    	Object objCfg = mapCfgObj.get(key);
    	
		// Boolean keys read only the true button. The group keeps the false button as its
		// complement.
		if(objCfg instanceof Boolean)
    	{
    		objGui = mapGuiObj.get(key + ".true");
    		JRadioButton btnTrue = (JRadioButton)objGui;
    		ret = new Boolean(btnTrue.getModel().isSelected());
    	}
    	else if(objCfg instanceof File)
    	{
    		TEVerifyTextField tf = (TEVerifyTextField)objGui;
    		ret = new File(tf.getText());
    	}    		
    	else if(objCfg instanceof Long)
    	{
    		TEVerifyTextField tf = (TEVerifyTextField)objGui;
    		// Throws NumberFormatException for empty or non-numeric text; Double below behaves the
    		// same.
    		ret = new Long(tf.getText());
    	}
    	else if(objCfg instanceof Double)
    	{
    		TEVerifyTextField tf = (TEVerifyTextField)objGui;
    		ret = new Double(tf.getText());
    	}
    	else if(objCfg instanceof Color)
    	{
    		JColorChooser cc = (JColorChooser)objGui;
    	    ret = cc.getColor();    		
    	}
    	else if(objCfg instanceof TEChoiceItem[])
    	{
    		JComboBox cbox = (JComboBox)objGui;
            return cbox.getSelectedItem();
    	}
    	else if(objCfg instanceof Object[])
    	{
    		if(objGui instanceof JComboBox)
    		{
	    		JComboBox cbox = (JComboBox)objGui;
	            ret = cbox.getSelectedItem();
    		}
    		else if(objGui instanceof TEVerifyTextField[])
    		{
        		TEVerifyTextField[] txArray = (TEVerifyTextField[])objGui;
        		String[] valArray = new String[txArray.length];
        		
        		for(int i = 0; i < txArray.length; i++)
        		{
        			valArray[i] = txArray[i].getText();
        		}
        		
        		return valArray;    			
    		}
    	}
    	else if(objCfg instanceof Date)
		{
    		// The date comes from mapCfgObj, kept current by the picker and setProperty. The field
    		// only displays it.
    		return (Date)objCfg;
		}
   	    else
    	{
    		JTextField tf = (JTextField)objGui;
    	    ret = tf.getText();
    	}

    	return ret;
    }    
    
    
    /**
     * Turn on/off components in a TEVerify array of 
     * text fields.
     * 
     * @param key The name of the array property
     *            associated with this component.
     * @param numEnabled The number of array properties to enable.
     */
    public void setTextArrayProps(String key, int numEnabled)
    {
    	// Fields at indices below numEnabled are enabled and the rest disabled. Zero or less
    	// disables all; a count of the length or more enables all.
    	TEVerifyTextField[] txArray = (TEVerifyTextField[])mapGuiObj.get(key);
    	
    	for(int i = 0; i < txArray.length; i++)
    	{
    		// Disable all by default.
    		txArray[i].setEnabled(false);
    		
    		// Enable some of them.
    		if(i < numEnabled)
    			txArray[i].setEnabled(true);
    	}
    }
    
    
    /**
     * Set an action listener on a component in the dialog.
     * 
     * @param key The name of the property
     *            associated with this component.
     * @param l The listener to associate with the
     *          component.
     */
    public void setActionListener(String key, ActionListener l)
    {
    	Object obj = getGuiObj(key);
    	// Only combo boxes take the listener; other keys are ignored.
    	if(obj instanceof JComboBox)
    	{
    		((JComboBox)obj).addActionListener(l);
    	}
    }
}
