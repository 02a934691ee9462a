/*
 * Shows a Properties object as a scrolling column of labeled text fields, one per key. Each field
 * is filled with its key's value and is enabled or disabled by the constructor flag. The fields
 * are also kept in a table keyed by property name.
 */
package com.evvero.tetools.awt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class TEEditPropertiesPanel extends JPanel {
    Properties props;
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    
    /**
     * Maps each property key to the text field that shows its value.
     */
    Hashtable table = new Hashtable();
    
    // set editable parameter here so allow instance by instance
    boolean isEnabled = true;
    
    public TEEditPropertiesPanel(Properties p, boolean edit) {
        props = p;
        isEnabled = edit;
        // A failure while building the screen is only printed; the panel is still created,
        // possibly partly built.
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    // build Screen
    private void jbInit() throws Exception {
        setLayout(borderLayout1);
        
        // fill from properties
        Enumeration e = props.keys();
        // Keys come out in the Properties table's own order, which is not sorted.
        while( e.hasMoreElements() ) {
            String strT = (String)e.nextElement();
            JTextField tf = new JTextField();
            tf.setText(props.getProperty(strT));
            tf.setEnabled(isEnabled);
            
            // add to table
            table.put(strT,tf);
            
            // add a label and textfield
            jPanel1.add(new TELabeledPane(strT,150,tf));
        }

        
        // set layout
        jPanel1.setLayout(new GridLayout(0,1,5,0));

        
        jScrollPane1.setMinimumSize(new Dimension(100, 60));
        add(jScrollPane1, BorderLayout.CENTER);
        // The grid of labeled rows becomes the scrolled view.
        jScrollPane1.getViewport().add(jPanel1, null);
    }
}
