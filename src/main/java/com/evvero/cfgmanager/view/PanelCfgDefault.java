/*
 * Builds a labelled form of editors for configuration values and reads the edited values back.
 * Each add call appends a label and an editor to pnlComp and records the editor under its key in
 * mapGuiObj and the initial value under the same key in mapCfgObj. The runtime type of the value
 * picks the editor kind; setProperty picks by the type of the new value, while getProperty picks
 * by the type stored in mapCfgObj and converts the editor's content accordingly. A key must
 * therefore be added before it is set or read, and set with a value whose type matches the editor
 * built for it.
 */
package com.evvero.cfgmanager.view;

import com.evvero.cfgmanager.TECfgLangIF;
import com.evvero.cfgmanager.cfg.TECfgObject;
import com.evvero.layoutmanager.TELabeledListLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class PanelCfgDefault extends JPanel
{
    JPanel pnlComp = new JPanel();
    BorderLayout loBorderMain = new BorderLayout();
    TELabeledListLayout loLabeledList = new TELabeledListLayout();
    Border borderMain = null;
    /**
     * Key to the value given when the row was added or last set; its runtime type selects the
     * conversion in getProperty.
     */
    HashMap mapCfgObj = new HashMap();
    /**
     * Key to editor component; boolean keys are stored twice, as key + ".true" and key + ".false",
     * one entry per radio button.
     */
    HashMap mapGuiObj = new HashMap();
    TECfgObject cfgObj = null;
    /**
     * Supplies the texts for the two radio buttons of boolean rows in addProperty.
     */
    TECfgLangIF cfgLang = null;

    public PanelCfgDefault( TECfgObject cfgObj, TECfgLangIF lang )
    {
        this.cfgObj = cfgObj;
        this.cfgLang = lang;
        
        try
        {
            // Setup errors are printed instead of thrown, so the constructor always returns a
            // panel.
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception 
    {
        pnlComp.setLayout( loLabeledList );
        this.setLayout(loBorderMain);
        loLabeledList.setVgap(10);
        loLabeledList.setHgap(10);
        this.add(pnlComp, BorderLayout.CENTER);
    }
    
    
    public void setProperty( String key, Object value ) 
    {
        setProperty( key, value, null );
    }

    
    /**
     * Pushes a new value into an existing editor, chosen by the runtime type of value. Example:
     * setProperty("debug", Boolean.FALSE) looks up "debug.false" and selects it; being in a
     * ButtonGroup, the "true" button is deselected automatically.
     */
    public void setProperty( String key, Object value, Object defValue )
    {
        if( value instanceof Boolean )
        {
            boolean val = ((Boolean)value).booleanValue();
            Object objGui = mapGuiObj.get( key + "." + val );
            JRadioButton btn = (JRadioButton) objGui;
            btn.getModel().setSelected( true );
            
            mapCfgObj.put( key, value );
        }
        else 
        {
            if( value instanceof File )
            {
                final JTextField tfPath = (JTextField) mapGuiObj.get( key );
                File file = (File) value;
                tfPath.setText( file.getAbsolutePath() );
                    
                mapCfgObj.put( key, file );
            }
            else
            {
                if( value instanceof Long )
                {
                    final JTextField tfPath = (JTextField) mapGuiObj.get( key );
                    Long lVal = (Long) value;
                    tfPath.setText( lVal.toString() );
                        
                    mapCfgObj.put( key, lVal );
                }
                else
                {
                    if( value instanceof Double )
                    {
                        final JTextField tfPath = (JTextField) mapGuiObj.get( key );
                        Double dVal = (Double) value;
                        tfPath.setText( dVal.toString() );
                            
                        mapCfgObj.put( key, dVal );
                    }
                    else
                    {
                        if( value instanceof Date )
                        {
                            final JTextField tfPath = (JTextField) mapGuiObj.get( key );
                            Date date = (Date) value;
                            // Uses the same LONG date format of the default locale as addProperty
                            // and getProperty, so the text shown can be parsed back.
                            DateFormat format = DateFormat.getDateInstance( DateFormat.LONG );
                            tfPath.setText( format.format( date ) );
                                
                            mapCfgObj.put( key, date );
                        }
                        else if( value instanceof Color )
                        {
                            JColorChooser cc = (JColorChooser) mapGuiObj.get( key );
                            cc.setColor( (Color) value );
                                
                            mapCfgObj.put( key, value );
                        }
                        else
                        {
                            // For choice arrays only the selection changes, to defValue if given;
                            // the combo keeps its original items and mapCfgObj is not updated.
                            if( value instanceof Object[] )
                            {
                                JComboBox cbox = (JComboBox) mapGuiObj.get( key );
                                if( defValue != null )
                                {
                                    cbox.setSelectedItem( defValue );
                                }
                            }
                            else
                            {
                                // Any other type is shown through toString and stored as a String,
                                // so from then on getProperty returns the field text for this key,
                                // e.g. a row added with an Integer and then set to 7 is read back
                                // as "7".
                                JTextField tf = (JTextField) mapGuiObj.get( key );
                                String str = value.toString();
                                
                                tf.setText( str );
                                mapCfgObj.put( key, str );
                            }
                        }
                    }
                }
            }
        }
    }

    
    /**
     * The field starts with "***". Nothing is put into mapCfgObj, so getProperty finds no stored
     * type and returns the field's text.
     */
    public void addPass( String key, String strLabel )
    {
        JPasswordField tf = new JPasswordField( "***" );
        pnlComp.add( new JLabel( strLabel ), "left" );
        pnlComp.add( tf, "center" );
        
        mapGuiObj.put( key, tf );
    }
    
    
    /**
     * value is unboxed below, so it must not be null.
     */
    public void addBoolean( String key, String strLabel, Boolean value, String strTrue, String strFalse )
    {
        
        JRadioButton btnTrue = new JRadioButton( strTrue );
        JRadioButton btnFalse = new JRadioButton( strFalse );
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add( btnTrue );
        btnGroup.add( btnFalse );
        
        // Sets the initial selection so exactly one of the two buttons is on.
        if( value.booleanValue() )
        {
            btnGroup.setSelected( btnTrue.getModel(), true );
            btnGroup.setSelected( btnFalse.getModel(), false );
        }
        else
        {
            btnGroup.setSelected( btnTrue.getModel(), false );
            btnGroup.setSelected( btnFalse.getModel(), true );
        }
        
        JPanel pnlButton = new JPanel();
        pnlButton.setLayout( new GridLayout( 1, 2 ) );
        pnlButton.add( btnTrue );
        pnlButton.add( btnFalse );
        
        pnlComp.add( new JLabel( strLabel ), "left" );
        pnlComp.add( pnlButton, "center" );
        // mapCfgObj uses the bare key while the buttons use suffixed keys; getProperty reads only
        // the ".true" button to decide the value.
        mapGuiObj.put( key + ".true", btnTrue );
        mapGuiObj.put( key + ".false", btnFalse );
        mapCfgObj.put( key, value );
    }

    
    /**
     * value must not be null since its absolute path fills the text field.
     */
    public void addFile( String key, String strLabel, String title, File value, String filedesc, String ext, String action )
    {
        final JTextField tfPath = new JTextField( value.getAbsolutePath() );
        JButton btnPath = new JButton( "Browse" );
        PanelCfgDefault pnl = this;
        final String filedescFinal = filedesc;
        final String extFinal = ext;
        final String titleFinal = title;
        final String actionFinal = action;
        
        btnPath.addActionListener( 
            new ActionListener()
            {
                public void actionPerformed( ActionEvent e )
                {
                    // The dialog starts from the text currently in the field, so a path typed by
                    // hand is the starting point; a null result leaves the field unchanged.
                    File file = new File( tfPath.getText() );
                    File fileNew = TECfgDialog.chooseFile( pnl, file, filedescFinal, extFinal, titleFinal, actionFinal );
                    if( fileNew != null )
                    {
                        tfPath.setText( fileNew.getAbsolutePath() );
                    }
                }
            }
        );
        
        JPanel pnlFile = new JPanel();
        pnlFile.setLayout( new BorderLayout( 10, 0 ) );
        pnlFile.add( tfPath, BorderLayout.CENTER );
        pnlFile.add( btnPath, BorderLayout.EAST );
        
        pnlComp.add( new JLabel( strLabel ), "left" );
        pnlComp.add( pnlFile, "center" );
        
        mapGuiObj.put( key, tfPath );
        mapCfgObj.put( key, value );
    }
    
    
    public void addProperty( String key, String strLabel, Object value )
    {
        addProperty( key, strLabel, value, null );
    }
    

    /**
     * Appends one row whose editor depends on the runtime type of value; value must not be null,
     * and defValue only matters for array values, where it preselects a combo item.
     */
    public void addProperty( String key, String strLabel, Object value, Object defValue )
    {
        JTextField tf;
        if( value instanceof Boolean )
        {
            // Button texts come from cfgLang with the keys "true" and "false", so cfgLang must be
            // set for boolean rows.
            addBoolean( key, strLabel, (Boolean) value, cfgLang.getText( "true" ), cfgLang.getText( "false" ) );
        }
        else if( value instanceof Color )
        {
            // The full color chooser is embedded in the row, not opened as a dialog.
            JColorChooser jColorChooser1 = new JColorChooser( (Color) value );
            pnlComp.add( new JLabel( strLabel ), "left" );
            pnlComp.add( jColorChooser1, "center" );

            mapGuiObj.put( key, jColorChooser1 );
            mapCfgObj.put( key, value );
        }
        else if( value instanceof Date )
        {
            Date date = (Date) value;
            DateFormat format = DateFormat.getDateInstance( DateFormat.LONG );
            tf = new JTextField( format.format( date ) );
            
            pnlComp.add( new JLabel( strLabel ), "left" );
            pnlComp.add( tf, "center" );
            
            mapGuiObj.put( key, tf );
            mapCfgObj.put( key, value );
        }
        else if( value instanceof Long )
        {
            tf = new JTextField( value.toString() );
            
            pnlComp.add( new JLabel( strLabel ), "left" );
            pnlComp.add( tf, "center" );
            
            mapGuiObj.put( key, tf );
            mapCfgObj.put( key, value );
        }
        else if( value instanceof TECfgChoiceItem[] )
        {
            // The combo shows the array elements; mapCfgObj keeps the whole array, so getProperty
            // later returns the selected element rather than the array.
            TECfgChoiceItem[] values = (TECfgChoiceItem[]) value;
            JComboBox cbox = new JComboBox( values );
            if( defValue != null )
            {
                cbox.setSelectedItem( defValue );
            }
            pnlComp.add( new JLabel( strLabel ), "left" );
            pnlComp.add( cbox, "center" );
            
            mapGuiObj.put( key, cbox );
            mapCfgObj.put( key, value );
        }
        else if( value instanceof Object[] )
        {
            Object[] values = (Object[]) value;
            JComboBox cbox = new JComboBox( values );
            if( defValue != null )
            {
                cbox.setSelectedItem( defValue );
            }
            pnlComp.add( new JLabel( strLabel ), "left" );
            pnlComp.add( cbox, "center" );
            
            mapGuiObj.put( key, cbox );
            mapCfgObj.put( key, value );
        }
        else
        {
            // Strings, Doubles and any other type land here; because the original object stays in
            // mapCfgObj, a Double row is parsed back to Double by getProperty while other types
            // come back as text.
            tf = new JTextField( value.toString() );
            
            pnlComp.add( new JLabel( strLabel ), "left" );
            pnlComp.add( tf, "center" );
            
            mapGuiObj.put( key, tf );
            mapCfgObj.put( key, value );
        }
    }

    
    /**
     * Reads the current editor content of key, converted by the type recorded in mapCfgObj; the
     * key must have been added, otherwise there is no editor to read.
     */
    public Object getProperty( String key )
    {
        Object ret = null;
        JTextField tf;
        Object objGui = mapGuiObj.get( key );
        Object objCfg = mapCfgObj.get( key );

        if( objCfg instanceof Boolean )
        {
            // Only the ".true" button is checked: selected gives true, anything else false.
            objGui = mapGuiObj.get( key + ".true" );
            JRadioButton btnTrue = (JRadioButton) objGui;
            ret = new Boolean( btnTrue.getModel().isSelected() );
        }
        else if( objCfg instanceof File )
        {
            tf = (JTextField) objGui;
            ret = new File( tf.getText() );
        }
        else if( objCfg instanceof Long )
        {
            tf = (JTextField) objGui;
            try
            {
                ret = new Long( tf.getText() );
            }
            catch( NumberFormatException e )
            {
                // no number: the value set before stays
                ret = objCfg;
            }
        }
        else if( objCfg instanceof Double )
        {
            tf = (JTextField) objGui;
            try
            {
                ret = new Double( tf.getText() );
            }
            catch( NumberFormatException e )
            {
                // Same fallback as for Long: text that is not a number returns the stored Double.
                ret = objCfg;
            }
        }
        else if( objCfg instanceof Color )
        {
            JColorChooser cc = (JColorChooser) objGui;
            ret = cc.getColor();
        }
        else if( objCfg instanceof Object[] )
        {
            JComboBox cbox = (JComboBox) objGui;
            // Returns the selected element, or null when the combo has no selection.
            ret = cbox.getSelectedItem();
        }
        else if( objCfg instanceof Date )
        {
            tf = (JTextField) objGui;
            try
            {
                // Text not in the LONG date format, e.g. a short numeric date, fails to parse and
                // the stored Date is returned instead.
                ret = DateFormat.getDateInstance( DateFormat.LONG ).parse( tf.getText() );
            }
            catch( ParseException e )
            {
                ret = objCfg;
            }
        }
        else
        {
            // Also taken for password rows and rows whose value was stored as a String, returning
            // the raw field text.
            tf = (JTextField) objGui;
            ret = tf.getText();
        }

        return ret;
    }
}
