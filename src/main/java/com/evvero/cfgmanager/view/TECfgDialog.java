/*
 * Builds a configuration dialog with a tree of configuration objects on the left and a card panel
 * on the right that shows the selected object's panel. The tree is built recursively from the root
 * object and leaves out hidden objects; each node carries a TECfgObjectNodeAdapter. On every
 * selection change the values of the object being left are stored temporarily, and the new
 * object's panel is shown with its description above. OK asks the manager to update all properties
 * and Cancel asks it to clear the temporary data; both then hide the dialog. Static helpers show a
 * single-selection file or directory chooser filtered by extension.
 */
package com.evvero.cfgmanager.view;

import com.evvero.cfgmanager.TECfgLangIF;
import com.evvero.cfgmanager.TECfgManager;
import com.evvero.cfgmanager.cfg.TECfgObject;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Zeigt den Anwender-Dialog der Konfiguration an.
 */
public class TECfgDialog extends JDialog implements TreeSelectionListener, ActionListener{
	private TECfgManager cfgMan;
	private TreeNode rootNode;
	private TECfgObject cfgObj;
	private TreeSelectionModel modelSelection;
	private CardLayout layoutCard;
	private JPanel[] cards;
	private String[] names;
	private int active;
	
	public static final int NEW = 0;
	public static final int SAVE = 1;
	public static final int LOAD = 2;
	
	public static final String DEFAULT = "#default#export#type#";

    Border borderTitle;
    Border borderMain;
    JPanel pnlMain = new JPanel();
    BorderLayout loBorderMain = new BorderLayout();
    JPanel panelCard = new JPanel();
    JPanel pnlButtonGrid = new JPanel();
    JButton butCancel = new JButton();
    JButton butOk = new JButton();
    JPanel pnlButton = new JPanel();
    JLabel lblDescription = null;
    JPanel pnlTitle = new JPanel();
    FlowLayout layoutFlowTitle = new FlowLayout();
    Component boxComp;
    GridLayout loGridButton = new GridLayout();
    JScrollPane scrollPaneTree = new JScrollPane();
    JTree treeCfg = new JTree();
    FlowLayout flowLayout1 = new FlowLayout();

	/**
	 * If building the components fails, the exception is only printed and the dialog is still
	 * returned, possibly half built.
	 */
	public TECfgDialog(JFrame frm,String strTitle, TECfgManager cm, TECfgObject root){
		super(frm,strTitle);
		cfgMan = cm;
		cfgObj = root;
		setSize(500,250);
		try {
			jbInit();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one child per non-hidden sub-object, depth first, in the order of the object's key
	 * iterator; a hidden object's whole subtree is left out because recursion stops there.
	 */
	private void buildNodeTree(DefaultMutableTreeNode node,TECfgObject cfgObj){
        Iterator it = cfgObj.getCfgKeyIterator();
        while(it.hasNext()){
        	String strKey = (String)it.next();
        	TECfgObject cfgObjSub = cfgObj.getCfgObject(strKey);
        	// nur anzeigen, wenn nicht als versteckt deklariert
        	if(!cfgObjSub.isHidden()){
            	DefaultMutableTreeNode nodeChild = new DefaultMutableTreeNode(new TECfgObjectNodeAdapter(cfgObjSub));
            	node.add(nodeChild);
            	buildNodeTree(nodeChild,cfgObjSub);
        	}
        }
	}

    /**
     * The localized buttons and label and the tree model are created before the layout is
     * assembled, so cfgMan must already return a language object when the constructor runs.
     */
    private void jbInit() throws Exception {
        // Für TitlePanel: Border-Elemente
    	borderTitle = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),BorderFactory.createEmptyBorder(10,10,10,10));
        borderMain = BorderFactory.createEmptyBorder(10,10,10,10);
        boxComp = Box.createGlue();
        pnlTitle.setBorder(borderTitle);
        pnlTitle.setLayout(layoutFlowTitle);
        layoutCard = new CardLayout();
        // The card panel is replaced by one that uses the CardLayout kept in layoutCard, which
        // valueChanged needs in order to switch cards.
        panelCard = new JPanel(layoutCard);

        TECfgLangIF cfgLang = cfgMan.getCfgLang();
		butCancel = new JButton(cfgLang.getText("cfg.cancel"));
		butOk = new JButton(cfgLang.getText("cfg.ok"));
		lblDescription = new JLabel(cfgLang.getText("cfg.description"));
		modelSelection = treeCfg.getSelectionModel();
		// With single selection the lead path is the only selected node, so valueChanged can treat
		// the old and new lead paths as the whole change.
		modelSelection.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // The root object gets its own node, but setRootVisible(false) later hides it, so only its
        // descendants appear.
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(new TECfgObjectNodeAdapter(cfgObj));
        buildNodeTree(node,cfgObj);
        DefaultTreeModel treeModel = new DefaultTreeModel(node);
        this.pnlMain.setBorder(borderMain);
        this.pnlMain.setLayout(loBorderMain);
        loBorderMain.setHgap(10);
        loBorderMain.setVgap(10);
        butCancel.addActionListener(this);
        butOk.addActionListener(this);
        pnlButton.setLayout(flowLayout1);
        layoutFlowTitle.setAlignment(FlowLayout.LEFT);
        pnlButtonGrid.setLayout(loGridButton);
        loGridButton.setColumns(2);
        loGridButton.setHgap(10);
		treeCfg.setModel(treeModel);
		treeCfg.addTreeSelectionListener(this);
		treeCfg.setRootVisible(false);
		treeCfg.setAutoscrolls(true);
		treeCfg.setMaximumSize(new Dimension(44444, 48));
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setVgap(0);
        scrollPaneTree.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.getContentPane().add(pnlMain, BorderLayout.CENTER);
    	this.pnlMain.add(panelCard, BorderLayout.CENTER);
        this.pnlMain.add(pnlButton, BorderLayout.SOUTH);
        pnlButton.add(boxComp, null);
        pnlButton.add(pnlButtonGrid, null);
        pnlButtonGrid.add(butOk);
        pnlButtonGrid.add(butCancel);
        pnlMain.add(pnlTitle, BorderLayout.NORTH);
        pnlTitle.add(lblDescription, BorderLayout.NORTH);
        pnlMain.add(scrollPaneTree, BorderLayout.WEST);
        scrollPaneTree.getViewport().add(treeCfg, null);
    }

	/**
     * Reagiert auf das Drücken von Buttons (Ok bzw. Cancel)
     */
	public void actionPerformed(ActionEvent event) {
		// OK hands all collected values to the manager before hiding; the dialog is hidden, not
		// disposed.
		if(event.getSource() == butOk){
			cfgMan.updateAllCfgProperties();
			this.setVisible(false);
		}else if(event.getSource() == butCancel){
			// Cancel discards the values that were stored temporarily while switching between
			// nodes.
			cfgMan.clearTempData();
			this.setVisible(false);
		}
	}

	/**
     * Reagiert der Wechsel im linken Menü/Baum. Je nachdem, was vorher selektiert wurde, wird
     * jetzt die rechte Panel entsprechend gewechselt
     */
	public void valueChanged(TreeSelectionEvent event) {
		/* speichere Einstellungen des bisher aktiven Objektes */
		TreePath oldPath = event.getOldLeadSelectionPath();	/* oft auch null */
		// The old path is null on the first selection, so nothing is stored then.
		if(oldPath != null){
        	DefaultMutableTreeNode oldNode = (DefaultMutableTreeNode)oldPath.getLastPathComponent();
        	TECfgObjectNodeAdapter oldObj = (TECfgObjectNodeAdapter)oldNode.getUserObject();
        	// Values of the panel being left are stored temporarily before the new card is shown.
        	oldObj.getCfgObject().tempStoreCfgProperties();
		}
        /* aktualisiere Screen mit neuem Objekt */
        TreePath newPath = event.getNewLeadSelectionPath();
        if(newPath != null){
        	DefaultMutableTreeNode newNode = (DefaultMutableTreeNode)newPath.getLastPathComponent();
        	TECfgObjectNodeAdapter newObj = (TECfgObjectNodeAdapter)newNode.getUserObject(); /* liefert Container oder Element */
        	if(newObj != null){
	        	String strKey = newObj.getKey();
    	    	// A panel is requested from the object and added under the node's key only while
    	    	// the adapter reports that it is not instantiated.
    	    	if(!newObj.isInstantiated()){
    	    		JPanel panel = newObj.getCfgObject().getCfgPanel();
    	    		panelCard.add(strKey,panel);
    	    	}
    	    	// Cards are found by the same key they were added with, so two nodes with the same
    	    	// key share one card name.
    	    	layoutCard.show(panelCard,strKey);
    	    	lblDescription.setText(newObj.getCfgObject().getDescription());
    	    	// validate lays out a freshly added card so it appears at once.
    	    	panelCard.validate();
        	}
        }
	}
	
	/**
	 * Datei-Auswahl-Dialog
	 */
    public static File chooseFile(Component comp, File file, final String desc, final String ext, String title, String ok) {
    	// Opens at the given location and leaves all other settings to showChooser.
    	JFileChooser dialog = new JFileChooser(file);
    	return showChooser(comp,file,desc,ext,title,ok,dialog);
    }
    
    /**
     * Verzeichnis-Auswahl-Dialog
     */
    public static File chooseDirectory(Component comp, File file, final String desc, final String ext, String title, String ok) {
    	JFileChooser dialog = new JFileChooser(file);
    	// Only directories can be selected; the rest works as in chooseFile.
    	dialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    	return showChooser(comp,file,desc,ext,title,ok,dialog);
    }
    
    
    /**
     * Configures the chooser and returns the chosen file, or null when the dialog is cancelled or
     * closed.
     */
    private static File showChooser(Component comp, File file, final String desc, final String ext, String title, String ok,JFileChooser dialog) {
    	dialog.setDialogTitle(title);
    	dialog.setApproveButtonText(ok);
    	dialog.setSelectedFile(file);
    	dialog.ensureFileIsVisible(file);
    	dialog.setMultiSelectionEnabled(false);
    	// Directories are always accepted so the user can navigate, and files are accepted when
    	// their name ends with ext, ignoring case; an ext ending in ".*" accepts every file.
    	// Example: ext ".xml" accepts "Data.XML" but not "data.txt", and the description reads
    	// "desc (*.xml)".
    	dialog.setFileFilter(new FileFilter() {
	      public boolean accept(File file) {
	    	  String name = file.getName().toLowerCase();
	    	  String end = ext.toLowerCase();
	    	  boolean isFileAllowed = name.endsWith(end);
	    	  return file.isDirectory() || isFileAllowed || end.endsWith(".*");
	      }
	      public String getDescription() {
	    	  return desc + " (*" + ext + ")";
	      }
    	});
      	int result = dialog.showOpenDialog(comp);
      	if(result == JFileChooser.APPROVE_OPTION){
      		file = dialog.getSelectedFile();
      	}else{
      		file = null;
      	}
      	return file;
    }
	
}
