/*
 * Editable list of strings with an entry field on top, the list in the centre and a column of
 * insert, update, delete, up and down buttons on the right. Clicking an entry copies it into the
 * field; insert appends the field text, update replaces the selected entry, delete removes it, and
 * up and down swap it with its neighbour. Insert, update and delete also notify the single
 * TECfgListChangeListener with the text and index concerned, while moves and setData only change
 * the model, which ListDataListeners can observe. After each change ButtonMediator enables the
 * buttons to match the current selection.
 */
package com.evvero.cfgmanager.view;

import com.evvero.cfgmanager.TECfgUtil;
import com.evvero.cfgmanager.cfg.TECfgObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;

public class PanelCfgList extends JPanel
{

    BorderLayout boMain = new BorderLayout();
    JTextField tfEntry = new JTextField();
    JPanel pnlButton = new JPanel();
    JButton btnInsert = new JButton();
    JButton btnUpdate = new JButton();
    Component spacer;
    JButton btnDown = new JButton();
    JButton btnUp = new JButton();
    JButton btnDelete = new JButton();
    DefaultListModel listModel = new DefaultListModel();
    TECfgObject cfgObj = null;

    /**
     * Keeps the buttons consistent with the selection: with nothing selected update, delete, up
     * and down are off; otherwise update and delete are on, up is off at index 0 and down is off
     * at the last index. Example: three entries with index 2 selected enables up but not down.
     * Insert is never changed here.
     */
    class ButtonMediator
    {
        public void updateButtons()
        {
            int idxItem = listEntries.getSelectedIndex();
            // JList reports -1 when no entry is selected.
            if (idxItem != -1)
            {
                btnUpdate.setEnabled(true);
                btnDelete.setEnabled(true);
                btnDown.setEnabled(idxItem != listModel.getSize() - 1);
                btnUp.setEnabled(idxItem != 0);
            }
            else
            {
                btnUpdate.setEnabled(false);
                btnDelete.setEnabled(false);
                btnUp.setEnabled(false);
                btnDown.setEnabled(false);
            }
        }
    }

    ButtonMediator mediator = new ButtonMediator();
    JScrollPane scrollPanelList = new JScrollPane();
    JList listEntries = new JList();

    /**
     * Only one listener is held; setting a new one replaces it.
     */
    TECfgListChangeListener listChangeListener = null;
    Properties propsLang = null;
    
    public PanelCfgList( TECfgObject cfgObj, Properties props )
    {
        this.cfgObj = cfgObj;
        this.propsLang = props;

        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        // Axis 1 is the vertical axis, so the buttons are stacked in a column.
        BoxLayout loBox = new BoxLayout(pnlButton, 1);
        // Glue takes up free height between delete and up, pushing the move buttons to the bottom
        // of the column.
        spacer = Box.createGlue();
        
        // Pressing Enter in the field acts like the insert button.
        tfEntry.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    tfEntry_actionPerformed(e);
                }
            }
        );
        
        boMain.setHgap(10);
        boMain.setVgap(10);
        this.setLayout(boMain);

        btnInsert.setText(TECfgUtil.getText(propsLang, "button.insert", "insert") );
        btnInsert.setAlignmentX((float) 0.5);
        // The huge maximum width lets BoxLayout stretch every button to the column width, while
        // the height stays at the preferred size.
        btnInsert.setMaximumSize(
            new Dimension(
                32767,
                btnInsert.getPreferredSize().height));
        btnInsert.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    btnInsert_actionPerformed(e);
                }
            }
        );
        btnUpdate.setText(TECfgUtil.getText(propsLang, "button.update", "update") );
        btnUpdate.setAlignmentX((float) 0.5);
        btnUpdate.setMaximumSize(
            new Dimension(
                32767,
                btnUpdate.getPreferredSize().height));
        btnUpdate.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    btnUpdate_actionPerformed(e);
                }
            }
        );
        btnDown.setText(TECfgUtil.getText(propsLang, "button.down", "down") );
        btnDown.setAlignmentX((float) 0.5);
        btnDown.setMaximumSize(
            new Dimension(
                32767,
                btnDown.getPreferredSize().height));
        btnDown.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    btnDown_actionPerformed(e);
                }
            }
        );
        btnUp.setText(TECfgUtil.getText(propsLang, "button.up", "up") );
        btnUp.setAlignmentX(((float) 0.5));
        btnUp.setMaximumSize(
            new Dimension(
                32767,
                btnUp.getPreferredSize().height));
        btnUp.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    btnUp_actionPerformed(e);
                }
            }
        );
        btnDelete.setText(TECfgUtil.getText(propsLang, "button.delete", "delete") );
        btnDelete.setAlignmentX((float) 0.5);
        btnDelete.setMaximumSize(
            new Dimension(
                32767,
                btnDelete.getPreferredSize().height));
        btnDelete.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    btnDelete_actionPerformed(e);
                }
            }
        );
        // Only mouse clicks copy the selected entry into the field; selection changes by keyboard
        // do not.
        listEntries.addMouseListener(
            new java.awt.event.MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                    {
                        listEntries_mouseClicked(e);
                    }
            }
        );
        
        listEntries.setModel( listModel );
        
        this.add(tfEntry, BorderLayout.NORTH);
        this.add(pnlButton, BorderLayout.EAST);
        pnlButton.setLayout(loBox);
        pnlButton.add(btnInsert, null);
        pnlButton.add(btnUpdate, null);
        pnlButton.add(btnDelete, null);
        pnlButton.add(spacer, null);
        pnlButton.add(btnUp, null);
        pnlButton.add(btnDown, null);
        this.add(scrollPanelList, BorderLayout.CENTER);
        scrollPanelList.getViewport().add(listEntries, null);

        // The list is still empty here, so all buttons except insert start disabled.
        mediator.updateButtons();
    }

    private void fireInsertCfgItemEvent(CfgListItemEvent e)
    { 
        if( null != listChangeListener ) 
        {
            listChangeListener.insertCfgListItem( e );
        }
    }

    private void fireUpdateCfgItemEvent(CfgListItemEvent e)
    { 
        if( null != listChangeListener ) 
        {
            listChangeListener.changeCfgListItem( e );
        }
    }

    private void fireDeleteCfgItemEvent(CfgListItemEvent e)
    { 
        if( null != listChangeListener ) 
        {
            listChangeListener.deleteCfgListItem( e );
        }
    }


    /**
     * A null array leaves the list empty.
     */
    private void updateListModel(String[] list)
    {
        listModel.clear();
        if (list != null)
        {
            for (int i = 0; i < list.length; i++)
            {
                listModel.addElement(list[i]);
            }
        }
    }

    
    /**
     * Replaces all entries without notifying the change listener; the cleared selection disables
     * the editing buttons.
     */
    public void setData(String[] list)
    {
        updateListModel(list);
        mediator.updateButtons();
    }

    
    /**
     * Every element is cast to String; entries only enter through setData or the text field, and
     * moves reinsert the same objects, so all are Strings.
     */
    public String[] getData()
    {
        Object[] objs = listModel.toArray();
        String[] strs = new String[objs.length];
        for( int i=0; i < objs.length; ++i )
        {
            strs[i] = (String) objs[i];
        }
        
        return strs;
    }
    
    
    void listEntries_mouseClicked( MouseEvent e )
    {
        tfEntry.setText( (String)listEntries.getSelectedValue() );

        mediator.updateButtons();
    }

    
    void tfEntry_actionPerformed( ActionEvent e ) 
    {
        btnInsert_actionPerformed( e );
    }

    
    void btnInsert_actionPerformed( ActionEvent e )
    {
        // Blank or whitespace-only text is ignored, but accepted text is stored untrimmed, e.g. "
        // a " stays " a ".
        if( tfEntry.getText().trim().length() > 0 )
        {
            String txt = tfEntry.getText();
            listModel.addElement( txt );
            // The new entry is last, so with three entries before it gets index 3, which is
            // selected and scrolled into view.
            int idx = listModel.getSize() - 1;
            listEntries.setSelectedIndex( idx );
            listEntries.ensureIndexIsVisible( idx );
            fireInsertCfgItemEvent( new CfgListItemEvent( txt, idx ) );
            mediator.updateButtons();
        }
    }
    

    void btnUpdate_actionPerformed(ActionEvent e)
    {
        int idxItem = listEntries.getSelectedIndex();
        // Unlike insert, empty text is accepted and replaces the entry.
        if( idxItem >= 0 )
        {
            listModel.setElementAt( tfEntry.getText(), idxItem );
            fireUpdateCfgItemEvent( new CfgListItemEvent( tfEntry.getText(), idxItem ) );
            mediator.updateButtons();
        }
    }

    
    void btnDelete_actionPerformed(ActionEvent e)
    {
        int idxItem = listEntries.getSelectedIndex();
        if( idxItem >= 0 )
        {
            // The text is read before removal so the event can carry the deleted entry and its
            // former index; the listener sees a model that no longer contains it.
            String item = (String) listEntries.getSelectedValue();
            listModel.removeElementAt( idxItem );
            fireDeleteCfgItemEvent( new CfgListItemEvent( item, idxItem ) );
            // Selection moves to the entry that slid into the freed index, or to the previous one
            // if the last was removed, e.g. deleting index 2 of 3 selects index 1; deleting the
            // only entry leaves nothing selected.
            if( idxItem < listModel.getSize() )
            {
                listEntries.setSelectedIndex( idxItem );
            }
            else
            {
                --idxItem;
                if( idxItem >= 0 )
                {
                    listEntries.setSelectedIndex( idxItem );
                }
            }
            mediator.updateButtons();
        }
    }

    
    void btnUp_actionPerformed(ActionEvent e)
    {
        int idxItem = listEntries.getSelectedIndex();
        // Also excludes -1, so nothing happens without a selection.
        if( idxItem > 0 )
        {
            // Post-decrement removes at the old index and reinserts one position higher, e.g.
            // index 2 is removed and reinserted at 1, which is then selected.
            Object obj = listModel.remove( idxItem-- );
            listModel.insertElementAt( obj, idxItem );
            listEntries.setSelectedIndex( idxItem );
            mediator.updateButtons();
        }
    }
    

    void btnDown_actionPerformed(ActionEvent e)
    {
        int idxItem = listEntries.getSelectedIndex();
        if( idxItem < listModel.getSize() - 1 )
        {
            // Post-increment removes at the old index and reinserts one position lower, e.g. index
            // 0 of 3 moves to 1.
            Object obj = listModel.remove( idxItem++ );
            listModel.insertElementAt( obj, idxItem );
            listEntries.setSelectedIndex( idxItem );
            mediator.updateButtons();
        }
    }
    

    void listEntries_mousePressed(java.awt.event.MouseEvent e)
    {
    }

    
    void listEntries_mouseReleased(java.awt.event.MouseEvent e)
    {
    }

    
    void listEntries_mouseEntered(java.awt.event.MouseEvent e)
    {
    }


    void listEntries_mouseExited(java.awt.event.MouseEvent e)
    {
    }


    /**
     * Passing null stops insert, update and delete notifications.
     */
    public void setTECfgListChangeListener( TECfgListChangeListener l )
    {
        listChangeListener = l;
    }
    
    public void removeListDataListener( ListDataListener l )
    {
        listModel.removeListDataListener( l );
    }
    
    /**
     * Data listeners hear every model change, including moves and setData, which the change
     * listener does not.
     */
    public void addListDataListener( ListDataListener l )
    {
        listModel.addListDataListener( l );
    }
    
    public void removeListSelectionListener( ListSelectionListener l )
    {
        listEntries.removeListSelectionListener(l);
    }
    
    public void addListSelectionListener( ListSelectionListener l )
    {
        listEntries.addListSelectionListener( l );
    }
    
    /**
     * Returns the live model; changes made through it show in the list but fire no item events and
     * do not update the buttons.
     */
    public ListModel getListModel()
    {
        return listModel;
    }
    
    public JList getList()
    {
        return listEntries;
    }
}
