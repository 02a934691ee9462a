/*
 * Builds the application's main Swing panel: a menu bar and toolbar on top, and below them the
 * current-log panel above a single-selection table of the logs held by the TTLogEngine singleton.
 * Setup takes two steps: the constructor only fetches the engine, and init() must then be called
 * to create the listeners, build the menus, buttons and table that use them, register the engine
 * listeners and lay out the components. Each menu or button action runs a handler method that
 * calls the engine or opens an edit, export, license, version or info dialog. Engine events come
 * back through the table refresh, ButtonMediator (which enables controls while a data file is
 * open) and StartStopMediator (which switches icons and start/stop items while the current log
 * runs). TemplateMediator keeps the task and description of the last selected row as the template
 * for new logs.
 */
package com.evvero.ttlog;

import com.evvero.app.dlg.InfoDialog;
import com.evvero.app.dlg.PanelMessages;
import com.evvero.app.dlg.SystemDialog;
import com.evvero.app.dlg.TEDialog;
import com.evvero.app.update.UpdateChecker;
import com.evvero.app.util.MenuGenerator;
import com.evvero.app.util.TEChangeEvent;
import com.evvero.app.util.TEFrameTitle;
import com.evvero.app.util.TEUtils;
import com.evvero.rowitem.TEMetaView;
import com.evvero.rowitem.TEMetaView2;
import com.evvero.rowitem.TERowItem;
import com.evvero.rowitem.TERowItemList;
import com.evvero.table.TETableCellRendererFactory;
import com.evvero.table.TETableColProps;
import com.evvero.table.TETablePane;
import com.evvero.ttlog.img.ImageLoader;
import com.evvero.ttlog.license.FeatureManager;
import com.evvero.ttlog.license.LicenseData;
import com.evvero.ttlog.license.PanelRegister;
import com.evvero.ttlog.model.LogBase;
import com.evvero.ttlog.model.LogDuration;
import com.evvero.ttlog.model.LogMetaData;
import com.evvero.ttlog.model.LogTime;
import com.evvero.ttlog.provider.TTLogTxtFileProvider;
import com.evvero.ttlog.ui.PanelCurrentLog;
import com.evvero.ttlog.ui.PanelDurationLogEdit;
import com.evvero.ttlog.ui.PanelReleaseInfo;
import com.evvero.ttlog.ui.PanelTimeLogEdit;
import com.evvero.ttlog.ui.PanelVersionCheck;
import com.evvero.ttlog.ui.TEFileDialog;
import com.evvero.ttlog.ui.TableCellRendererDuration;
import com.evvero.ttlog.ui.TableCellRendererStatus;
import com.evvero.ttlog.util.HourFormat;
import com.evvero.ttlog.util.Lang;
import com.evvero.ttlog.util.TEConst;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Main panel of the application. Shows the timer and the list of task's with their timers.
 */
public class TTLogPanel extends JPanel
{
  private static Log log = LogFactory.getLog(TTLogPanel.class);
  private BorderLayout loBorder = new BorderLayout();
  private JMenuBar mnuBar = new JMenuBar();
  private JToolBar toolBar = new JToolBar();
  /**
   * Stays null until initTable runs, so nothing that reads the table may run before init().
   */
  private TETablePane pnlTable = null;
  private JLabel lblStatus = new JLabel();
  private ActionListener listenerWorkFile = null;
  private ActionListener listenerExit = null;
  private ActionListener listenerStartStop = null;
  private ActionListener listenerDuration = null;
  private ActionListener listenerAmount = null;
  /**
   * Package visible, unlike the other listeners; the same instance serves the edit menu item, the
   * edit button and the table double-click.
   */
  ActionListener listenerEdit = null;
  private ActionListener listenerDelete = null;
  private ActionListener listenerExportApp = null;
  private ActionListener listenerExportFile = null;
  private ActionListener listenerToolsSettings = null;
  private ActionListener listenerTest = null;
  private ActionListener listenerHelpHelp = null;
  private ActionListener listenerHelpRegister = null;
  private ActionListener listenerHelpCheckVersion = null;
  private ActionListener listenerHelpSystem = null;
  private ActionListener listenerHelpApp = null;
  private ActionListener listenerProj = null;
  private JMenu mnuFile = null;
  private JMenuItem mnuFileExportFile = null;
  private JMenuItem mnuFileExportExcel = null;
  private JMenuItem mnuFileExit = null;
  private JMenu mnuTimeStamp = null;
  private JMenuItem mnuTimeStampStart = null;
  private JMenuItem mnuTimeStampStop = null;
  private JMenuItem mnuTimeStampDuration = null;
  private JMenuItem mnuTimeStampAmount = null;
  private JMenu mnuEdit = null;
  private JMenuItem mnuEditEdit = null;
  private JMenuItem mnuEditDelete = null;
  private JMenu mnuTools = null;
  private JMenuItem mnuToolsWorkFile = null;
  private JMenuItem mnuToolsSettings = null;
  protected JMenu mnuHelp = null;
  protected JMenuItem mnuHelpRegister = null;
  protected JMenuItem mnuHelpHelp = null;
  protected JMenuItem mnuHelpCheckVersion = null;
  protected JMenuItem mnuHelpSystem = null;
  protected JMenuItem mnuHelpApp = null;
  private JMenu mnuTest = null;
  private JMenuItem mnuTestItem = null;
  private JPanel pnlButton = new JPanel();
  private JButton btnStart = null;
  private JButton btnDuration = null;
  private JButton btnAmount = null;
  private JButton btnInfo = null;
  private JButton btnDelete = null;
  private JButton btnOpen = null;
  private JButton btnExportApp = null;
  private JButton btnToolsSettings = null;
  private JButton btnSave = null;
  private JButton btnEdit = null;
  private JButton btnNew = null;
  private JButton btnTools = null;
  private JButton btnHelpApp = null;
  private JButton btnHelpSys = null;
  private JButton btnTest = null;
  /**
   * The three mediators are created in init() after the menus and buttons, because their update
   * methods use those components directly.
   */
  private ButtonMediator btnMediator = null;
  private StartStopMediator startStopMediator = null;
  private TemplateMediator templateMediator = null;
  private ListSelectionListener listenerListSelection = null;
  private TTLogEngine engine = null;
  private PanelCurrentLog pnlCurrentLog = null;
  private boolean isProjListenerActive = true;
  /**
   * Read once when the panel is constructed and used as the owner of most dialogs;
   * StartStopMediator and some handlers read the frame from AppParameter again at call time
   * instead.
   */
  private JFrame frame = AppParameter.getInstance().getAppFrame();
  // for help
  static final String helpsetName = "TTLog";
  static final String helpsetLabel = "TTLog - Help";
  /**
   * Filled by initHelp; both stay null when the help set cannot be found.
   */
  HelpSet helpSet = null;
  HelpBroker helpBroker = null;
  
  /**
   * Constructor gets the engine-object.
   */
  public TTLogPanel() 
  {
    // A failure to get the engine is only logged and leaves engine null; init() uses the engine on
    // its first statements, so the problem shows up there.
    try  
    {
      this.engine = TTLogEngine.getInstance();
    }
    catch (Exception ex)
    {
      log.error("Constructor PanelMain", ex);
    }
  }
  
  /**
   * Call once after construction and before the panel is shown. The order matters: initListeners
   * must run first because initMenu, initButtons and initTable pass the listener fields to
   * components, and the mediators come after them because their update methods use the menu items
   * and buttons those methods create.
   */
  public void init() throws Exception
  {
    // The current Log Panel
    this.pnlCurrentLog = new PanelCurrentLog();
    // Changes to the current Log
    this.engine.getCurrentLogMediator().addChangeListener(new ChangeListener() 
    {
      public void stateChanged(ChangeEvent event) 
      {
        // A null event clears the current-log panel, a LogTime source is copied into it, and any
        // other source is ignored.
        if (event != null)
        {
          Object obj = event.getSource();
          if (obj instanceof LogTime)
          {
            pnlCurrentLog.setData((LogTime)obj);
          }
        }
        else
        {
          pnlCurrentLog.clearData(); 
        }
      }
    });
    // Init the Listeners for events that are fired from Menu/Buttons...
    this.initListeners();
    // Generate the different Menus, toolbars, Buttons 
    this.initMenu();
    this.initButtons();
    this.initTable();
    // The Mediator for Buttons etc
    this.templateMediator = new TemplateMediator("", "");
    this.btnMediator = new ButtonMediator();
    // ButtonMediator listens to both data mediators and tells their events apart by event name.
    this.engine.getDataOpenMediator().addChangeListener(this.btnMediator);
    this.engine.getDataChangedMediator().addChangeListener(this.btnMediator);
    // Mediator for Current Log Start/Stop
    this.startStopMediator = new StartStopMediator();
    // Receives the same current-log events as the panel listener above and uses the log's state to
    // switch the start button icon and the start/stop menu items.
    this.engine.getCurrentLogMediator().addChangeListener(this.startStopMediator); 
    this.engine.getDataOpenMediator().addChangeListener(new ChangeListener() 
      {
          public void stateChanged(ChangeEvent e)
          {
            // The casts expect a TEChangeEvent whose property is a File; a null file leaves the
            // shown filename as it was.
            TEChangeEvent te = (TEChangeEvent)e;
            File file = (File)te.getProperty();
            if (file != null)
            {
              pnlCurrentLog.setFilename(file.getAbsolutePath());
            }
          }
      });
    this.setLayout(this.loBorder);
    // The head panel stacks the menu bar above the toolbar inside the north region of this panel.
    JPanel pnlHead = new JPanel(new BorderLayout());
    pnlHead.add(this.mnuBar, BorderLayout.NORTH);
    pnlHead.add(this.toolBar, BorderLayout.CENTER);
    this.add(pnlHead, BorderLayout.NORTH);
    
    // Main (Center) Panel
    JPanel pnlMain = new JPanel();
    // Five-pixel gaps between the current-log panel and the table; the empty border adds five
    // pixels on the left, right and bottom but none on top.
    pnlMain.setLayout(new BorderLayout(5, 5));
    pnlMain.add(this.pnlCurrentLog, BorderLayout.NORTH);
    pnlMain.add(this.pnlTable, BorderLayout.CENTER);
    Border border = new EmptyBorder(0, 5, 5, 5);
    pnlMain.setBorder(border);
    this.add(pnlMain, BorderLayout.CENTER);
    }
  
  /**
   * Loads the help set named by helpsetName through this class's loader and builds a broker whose
   * listener shows help for the event's source component. If the help set cannot be found it
   * prints a note and returns, leaving helpSet, helpBroker and listenerHelpHelp null.
   */
  private void initHelp()
   {
    // help
    try
    {
      ClassLoader cl = TTLogPanel.class.getClassLoader();
      URL url = HelpSet.findHelpSet(cl, this.helpsetName);
      this.helpSet = new HelpSet(cl, url);
    }
    catch (Exception ee)
    {
        System.out.println("Help Set " + this.helpsetName + " not found");
        return;
    }
    catch(ExceptionInInitializerError ex)
    {
      System.err.println("initialization error:");
      ex.getException().printStackTrace();
    }
    Font font = new Font("SansSerif", Font.PLAIN, 12);
    // create a help broker
    this.helpBroker = helpSet.createHelpBroker("FeedFeeder");
    this.helpBroker.setFont(font);
    this.listenerHelpHelp = new CSH.DisplayHelpFromSource(this.helpBroker);
  }

  /**
   * Builds the table's column view over LogMetaData.metaData: each addCol links a field name of
   * the log model to a header text from Lang.MSGS and a column properties object. The column order
   * of the addCol calls is the order shown in the table.
   */
  private void initTable()
  {
    TEMetaView metaView = new TEMetaView(LogMetaData.metaData);
    TETableColProps colPropsState = new TETableColProps(20, 20, new TableCellRendererStatus());
    // One date renderer, formatted with the pattern under the resource key format.timestamp.table
    // and the default locale, is shared by the start and stop columns.
    TETableColProps colPropsDate = new TETableColProps(120, 120, 
      TETableCellRendererFactory.getDateRenderer(Lang.MSGS.getString("format.timestamp.table"), Locale.getDefault())); 
    TETableColProps colPropsDauer = new TETableColProps(40, 40, new TableCellRendererDuration());
    TETableColProps colPropsAmount = new TETableColProps(50, TETableCellRendererFactory.getDecimalRenderer("##.00"));
    TETableColProps colPropsTask = new TETableColProps(100);
    TETableColProps colPropsDesc = new TETableColProps(100);
    // The description column gets a preferred width of 400 so it takes most of the free width.
    colPropsDesc.setPreferredWidth(400);
    TETableColProps colPropsValue = new TETableColProps(50);

    metaView.addCol("state", " ", colPropsState);
    metaView.addCol("start", Lang.MSGS.getString("collabel.start"), colPropsDate);
    metaView.addCol("stop", Lang.MSGS.getString("collabel.stop"), colPropsDate);
    metaView.addCol("duration", Lang.MSGS.getString("collabel.duration"), colPropsDauer);
    metaView.addCol("task", Lang.MSGS.getString("collabel.task"), colPropsTask);
    metaView.addCol("desc", Lang.MSGS.getString("collabel.desc"), colPropsDesc);
    
    this.pnlTable = new TETablePane(metaView);
    // Single Row select
    this.pnlTable.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Update table when list is updated
    this.engine.getDataChangedMediator().addChangeListener(new ChangeListener() 
    {
      // Ignores the event content and reloads the whole list from the engine on each data change,
      // so the table shows whatever engine.getLogList() returns at that moment.
      public void stateChanged(ChangeEvent event) 
      {
        TERowItemList list = engine.getLogList();
        pnlTable.setRowList(list);
      }
    });
    // Both listeners must exist here, which is why init() calls initListeners before initTable.
    this.pnlTable.addListSelectionListener(this.listenerListSelection);
    this.pnlTable.addMouseDoubleClickListener(this.listenerEdit);
    // A binding in the table's WHEN_FOCUSED input map takes precedence over JTable's default Enter
    // binding, which moves to the next row, so Enter hands the key to TTLogPanelEditAction
    // instead.
    Action doEnterOk = new TTLogPanelEditAction(this);
    KeyStroke strokeEnter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    this.pnlTable.getTable().getInputMap().put(strokeEnter, "enter");
    this.pnlTable.getTable().getActionMap().put("enter", doEnterOk);
  }
  
  /**
   * Wraps each handler method in an anonymous listener so the menu item and the button for the
   * same action share one instance; listenerHelpHelp is set only by initHelp.
   */
  private void initListeners()
  {
    this.listenerWorkFile = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerWorkFile_actionPerformed(e);
      }
    };
    this.listenerExit = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerExit_actionPerformed(e);
      }
    };
    this.listenerStartStop = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerStartStop_actionPerformed(e);
      }
    };
    this.listenerDuration = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerDuration_actionPerformed(e);
      }
    };
    this.listenerAmount = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerAmount_actionPerformed(e);
      }
    };
    this.listenerEdit = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerEdit_actionPerformed(e);
      }
    };
    this.listenerDelete = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerDelete_actionPerformed(e);
      }
    };
    this.listenerExportApp = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerExportApp_actionPerformed(e);
      }
    };
    this.listenerExportFile = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerExportFile_actionPerformed(e);
      }
    };
    this.listenerToolsSettings = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerToolsSettings_actionPerformed(e);
      }
    };
    this.listenerHelpCheckVersion = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerHelpCheckVersion_actionPerformed(e);
      }
    };
    this.listenerHelpRegister = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerHelpRegister_actionPerformed(e);
      }
    };
    this.listenerHelpSystem = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerHelpSystem_actionPerformed(e);
      }
    };
    this.listenerHelpApp = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        listenerHelpApp_actionPerformed(e);
      }
    };
    // Forwards selection changes so the template for new logs follows the selected row.
    this.listenerListSelection = new ListSelectionListener() 
    {
      public void valueChanged(ListSelectionEvent e) 
      {
        entityTable_valueChanged(e);
      }
    };
  }
  
  /**
   * Creates every menu and item from a resource key in Lang.MSGS and binds each item to the
   * listener of its action.
   */
  private void initMenu()
  {
    MenuGenerator menuGen = new MenuGenerator(Lang.MSGS, true, ".desc");
    this.mnuFile = menuGen.createMenu("menu.file");
    this.mnuFileExportFile = menuGen.createMenuItem("menu.file.exportfile", this.listenerExportFile);
    this.mnuFileExportExcel = menuGen.createMenuItem("menu.file.exportexcel", this.listenerExportApp);
    this.mnuFileExit = menuGen.createMenuItem("menu.file.exit", this.listenerExit);

    // License dependent: when configuration is allowed, File gains the export-to-file item and
    // Tools shows Settings; otherwise Tools shows only the work-file chooser.
    if (FeatureManager.isConfigurationAllowed(engine.getLicenseData()))
    {
      this.mnuFile.add(this.mnuFileExportFile);
      this.mnuFile.addSeparator();
    }
    this.mnuFile.add(this.mnuFileExportExcel);
    this.mnuFile.addSeparator();
    this.mnuFile.add(this.mnuFileExit);
    
    this.mnuTimeStamp = menuGen.createMenu("menu.timestamp");
    // Start and Stop share listenerStartStop, which decides from the engine state what to do;
    // StartStopMediator enables only the one that fits the current state.
    this.mnuTimeStampStart = menuGen.createMenuItem("menu.timestamp.start", this.listenerStartStop);
    this.mnuTimeStampStop = menuGen.createMenuItem("menu.timestamp.stop", this.listenerStartStop);
    this.mnuTimeStampDuration = menuGen.createMenuItem("menu.timestamp.duration", this.listenerDuration);
    this.mnuTimeStampAmount = menuGen.createMenuItem("menu.timestamp.amount", this.listenerAmount);
    this.mnuTimeStamp.add(this.mnuTimeStampStart);
    this.mnuTimeStamp.add(this.mnuTimeStampStop);
    this.mnuTimeStamp.addSeparator();
    this.mnuTimeStamp.add(this.mnuTimeStampDuration);

    this.mnuEdit = menuGen.createMenu("menu.edit");
    this.mnuEditEdit = menuGen.createMenuItem("menu.edit.edit", this.listenerEdit);
    this.mnuEditDelete = menuGen.createMenuItem("menu.edit.delete", this.listenerDelete);
    this.mnuEdit.add(this.mnuEditEdit);
    this.mnuEdit.add(this.mnuEditDelete);

    this.mnuTools = menuGen.createMenu("menu.tools");
    this.mnuToolsSettings = menuGen.createMenuItem("menu.tools.settings", this.listenerToolsSettings);
    this.mnuToolsWorkFile = menuGen.createMenuItem("menu.tools.workfile", this.listenerWorkFile);
    if (FeatureManager.isConfigurationAllowed(engine.getLicenseData()))
    {
      this.mnuTools.add(this.mnuToolsSettings);
    }
    else
    {
      this.mnuTools.add(this.mnuToolsWorkFile);
    }

    this.mnuHelp = menuGen.createMenu("menu.help");
    this.mnuHelpRegister = menuGen.createMenuItem("menu.help.register", this.listenerHelpRegister);
    this.mnuHelpCheckVersion = menuGen.createMenuItem("menu.help.checkversion", this.listenerHelpCheckVersion);
    this.mnuHelpSystem = menuGen.createMenuItem("menu.help.system", this.listenerHelpSystem);
    this.mnuHelpApp = menuGen.createMenuItem("menu.help.app", this.listenerHelpApp);
    this.mnuHelp.addSeparator();
    this.mnuHelp.add(this.mnuHelpRegister);
    this.mnuHelp.add(this.mnuHelpCheckVersion);
    this.mnuHelp.addSeparator();
    this.mnuHelp.add(this.mnuHelpSystem);
    this.mnuHelp.add(this.mnuHelpApp);
    
    // ButtonMediator.update dereferences these two fields, so they must be created here.
    this.mnuTest = menuGen.createMenu("menu.test");
    this.mnuTestItem = menuGen.createMenuItem("menu.test.testitem", this.listenerTest);
    this.mnuTest.add(this.mnuTestItem);

    this.mnuBar.add(this.mnuFile);
    this.mnuBar.add(this.mnuTimeStamp);
    this.mnuBar.add(this.mnuEdit);
    this.mnuBar.add(this.mnuTools);
    this.mnuBar.add(this.mnuHelp);
  }

  /**
   * Builds icon-only buttons with localized tooltips and places them on the toolbar in groups
   * split by separators.
   */
  private void initButtons()
  {
    this.btnStart = createButton("Start24.gif", "btn.start_stop", this.listenerStartStop);
    this.btnDuration = createButton("Dauer24.gif", "btn.duration", this.listenerDuration);
    this.btnAmount = createButton("expenses16.gif", "btn.amount", this.listenerAmount);
    this.btnEdit = createButton("Edit24.gif", "btn.edit", this.listenerEdit);
    this.btnDelete = createButton("Delete24.gif", "btn.delete", this.listenerDelete);
    this.btnExportApp = createButton("Export24.gif", "btn.export", this.listenerExportApp);

    this.btnToolsSettings = createButton("preferences16.gif", "btn.settings", this.listenerToolsSettings);

    
    this.toolBar.add(this.btnStart);
    this.toolBar.add(this.btnDuration);
    this.toolBar.addSeparator();
    this.toolBar.add(this.btnEdit);
    this.toolBar.add(this.btnDelete);
    this.toolBar.addSeparator();
    this.toolBar.add(this.btnExportApp);
    this.toolBar.addSeparator();
    // Same license check as in initMenu; when it passes, the settings button is added after a
    // second separator.
    if (FeatureManager.isConfigurationAllowed(engine.getLicenseData()))
    {
      toolBar.addSeparator();
      this.toolBar.add(this.btnToolsSettings);
    }
    // A non-floatable toolbar stays fixed inside the head panel.
    this.toolBar.setFloatable(false);
  }
  
  /**
   * Looks up the tooltip text in Lang.MSGS by key and loads the icon by file name through
   * ImageLoader; the two-pixel margin keeps the toolbar buttons compact.
   */
  private JButton createButton(String imgicon, String tooltipText, ActionListener listener)
  {
    JButton btn = new JButton();
    btn.setMargin(new Insets(2, 2, 2, 2));
    btn.setToolTipText(Lang.MSGS.getString(tooltipText));
    btn.setIcon(ImageLoader.getImageIcon(imgicon));
    btn.addActionListener(listener);
    return btn;    
  }
  
  /**
   * Lets the user choose another data file with the same extension as the current one, stores that
   * path and reopens the engine on it. Any exception, including one from the chooser or from
   * opening, is shown in a message dialog.
   */
  protected void listenerWorkFile_actionPerformed(ActionEvent e) 
  {
    try
    {
      TEFileDialog fileDlg = new TEFileDialog(AppParameter.getInstance().getAppFrame(), new File("."));
      String fileName = this.engine.getDBFileName();
      // The extension keeps its dot, for example ttlog.dat yields .dat; a name without a dot makes
      // lastIndexOf return -1, substring then throws and the catch shows the error.
      String extension = fileName.substring(fileName.lastIndexOf("."));
      String title = Lang.MSGS.getString("workfile.dlg.title");
      String desc = Lang.MSGS.getString("workfile.dlg.filedesc");
      String ok = Lang.MSGS.getString("workfile.dlg.action");
      File file = fileDlg.getFileFromDlg(new File(fileName), desc, extension, title, ok);
      if (file != null)
      {
        // The path is stored as the work-file setting before the database is opened from it.
        engine.setWorkFilePath(file.getPath());
        engine.openNewDB(file.getPath());
      }
    }
    catch (Exception ex)
    {
      // Show an error
      JOptionPane.showMessageDialog(this, ex);
    }
  }

  protected void listenerExit_actionPerformed(ActionEvent e) 
  {
    log.debug("Exit");
    TTLogApp.exit();
  }
  
  /**
   * One action toggles the timer: a running current log is stopped; otherwise a new LogTime is
   * created from the template and opened in the edit dialog. The button icon and menu items are
   * not changed here but by StartStopMediator when current-log events arrive.
   */
  protected void listenerStartStop_actionPerformed(ActionEvent e) 
  {
    if (this.engine.isCurrentRunning())
    {
      log.debug("Stop Timelog");
      this.engine.stopCurrentLogTime();
    }
    else
    {
      log.debug("Start Timelog");
      LogBase template = this.templateMediator.getLogTemplate();
      LogTime logTime = this.engine.createLogTime(template);
      editLogTime(logTime);
    }
  }
  
  /**
   * Open the Edit-Dialog for the given Time-Log-Record.
   * @param ttlog  Log-Record to open in dialog.
   */
  protected void editLogTime(LogBase ttlog)
  {
    String ok = Lang.MSGS.getString("dlg.btn.ok");
    String cancel = Lang.MSGS.getString("dlg.btn.cancel");
    // Selection in der List-Table
    int selRow = this.engine.getLogListIdx(ttlog);
    // getLogListIdx gives a negative index for a log that is not in the list, so the selection
    // only moves for listed logs. Selecting the row fires the selection listener, which copies
    // that row's task and description into the template.
    if (selRow >= 0)
    {
      this.pnlTable.getTable().setRowSelectionInterval(selRow, selRow);
    }

      // The concrete type picks the edit panel; a LogBase of any other type gets no dialog. On OK
      // the panel's data replaces ttlog and goes to engine.updateLog; on cancel nothing is written
      // back.
      if (ttlog instanceof LogTime)
      {
        // Edit the Single-Line Log
        PanelTimeLogEdit pnlEdit = new PanelTimeLogEdit();
        pnlEdit.setData((LogTime)ttlog, this.engine.getTaskList(), true, true);
        String strTitle = Lang.MSGS.getString("dlg.title.edittimelog");
        int ret = TEDialog.showDialog(frame, strTitle, pnlEdit, ok, cancel, null);
        if (ret == TEDialog.OK_OPTION)
        {
          ttlog = pnlEdit.getData();
          this.engine.updateLog(ttlog);
        }
      }
      else if (ttlog instanceof LogDuration)
      {
        // Duration Log
        PanelDurationLogEdit pnlEdit = new PanelDurationLogEdit();
        pnlEdit.setData((LogDuration)ttlog, this.engine.getTaskList(), true, true);
        String strTitle = Lang.MSGS.getString("dlg.title.editdurationlog");
        int ret = TEDialog.showDialog(frame, strTitle, pnlEdit, ok, cancel, null);
        if (ret == TEDialog.OK_OPTION)
        {
          ttlog = pnlEdit.getData();
          this.engine.updateLog(ttlog);
        }
      }
  }
  
  /**
   * Creates a duration log from the same template as start/stop and opens it right away in
   * editLogTime.
   */
  protected void listenerDuration_actionPerformed(ActionEvent e) 
  {
    log.debug("Create Duration Log");
    LogBase template = this.templateMediator.getLogTemplate();
    LogDuration logDuration = this.engine.createLogDuration(template);
    // Edit the created log
    this.editLogTime(logDuration);
  }
  
  /**
   * Creates an expenses log from the template without opening an editor.
   */
  protected void listenerAmount_actionPerformed(ActionEvent e) 
  {
    log.debug("Create Expenses Log");
    LogBase template = this.templateMediator.getLogTemplate();
    this.engine.createLogAmount(template);
  }
  
  /**
   * With no selected row nothing happens; the cast expects every row item in the table to be a
   * LogBase.
   */
  protected void listenerEdit_actionPerformed(ActionEvent e) 
  {
    TERowItem rowItem = this.pnlTable.getSelectedRowItem();
    if (rowItem != null)
    {
      LogBase ttlog = (LogBase)rowItem;
      this.editLogTime(ttlog);
    }
  }
  
  /**
   * Deletes only after the user confirms; closing the dialog returns CLOSED_OPTION, which is
   * treated like No.
   */
  protected void listenerDelete_actionPerformed(ActionEvent e)
  {
    TERowItem rowItem = this.pnlTable.getSelectedRowItem();
    if (rowItem != null)
    {
      String msg = Lang.MSGS.getString("dlg.delete.confirm");
      String title = Lang.MSGS.getString("dlg.delete.title");
      int ret = JOptionPane.showConfirmDialog(frame, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, ImageLoader.getImageIcon("Delete24.gif"));
      if(ret == JOptionPane.YES_OPTION)    
      {
        LogBase ttlog = (LogBase)rowItem;
        this.engine.deleteLog(ttlog);
      }
    }
  }

  /**
   * Writes all logs to a temporary CSV file and opens it with the configured external program. If
   * the launch fails, the user is asked for another program until a launch succeeds or the user
   * cancels.
   */
  protected void listenerExportApp_actionPerformed(ActionEvent e) 
  {
    TETableColProps colPropsDate = new TETableColProps(TEConst.FORMAT_TIMESTAMP_EXPORT);
    TETableColProps colPropsHour = new TETableColProps(new HourFormat("#0.00"));
    TEMetaView2 metaView = new TEMetaView2(LogMetaData.metaData);
    metaView.addCol("start", Lang.MSGS.getString("collabel.start"), colPropsDate);
    metaView.addCol("stop", Lang.MSGS.getString("collabel.stop"), colPropsDate);
    // The duration field is exported twice: once as raw seconds without column properties, once in
    // hours through HourFormat with pattern #0.00.
    metaView.addCol("duration", Lang.MSGS.getString("collabel.duration.seconds"), null);
    metaView.addCol("duration", Lang.MSGS.getString("collabel.duration.hours"), colPropsHour);
    metaView.addCol("task", Lang.MSGS.getString("collabel.task"), null);
    metaView.addCol("desc", Lang.MSGS.getString("collabel.desc"), null);
    // If reading the list fails, the error is shown and list stays null, so the export block below
    // is skipped.
    TERowItemList list = null;
    try
    {
      list = this.engine.getLogList();
    }
    catch (Exception ex)
    {
      JOptionPane.showMessageDialog(frame, ex.getMessage(), "Export Timelogs", JOptionPane.ERROR_MESSAGE);
    }

    try
    {
      if (list != null)
      {
        // createTempFile picks a unique name with prefix ttlog and suffix .csv in the default
        // temporary directory.
        File file = File.createTempFile("ttlog", ".csv");
        String fileName = file.getAbsolutePath();
        TTLogTxtFileProvider.saveLogList(list.iterator(), new File(fileName), metaView);
        String appPath;
        boolean done = false;
        // Each pass reads the program path from the engine again, so a path chosen in the chooser
        // is tried on the next pass; cancelling the chooser ends the loop without a launch.
        do
        {
          appPath = engine.getExportAppPath();
          try
          {
            // Passing an array makes the file name a single argument, so spaces in the temporary
            // path do not split it.
            Runtime.getRuntime().exec(new String[]{appPath, fileName});
            done = true;
          }
          catch (Exception ex)
          {
            // Ask user for executable
            TEFileDialog fileDlg = new TEFileDialog(AppParameter.getInstance().getAppFrame(), new File("."));
            String extension = ".exe";
            String title = Lang.MSGS.getString("exportapp.dlg.title");
            String desc = Lang.MSGS.getString("exportapp.dlg.filedesc");
            String ok = Lang.MSGS.getString("exportapp.dlg.action");
            File appFile = fileDlg.getFileFromDlg(new File(appPath), desc, extension, title, ok);
            if (appFile == null)
              done = true;
            else
            {
              // set this as new default;
              engine.setExportAppPath(appFile.getAbsolutePath());
            }
          }
        }
        while (!done);
      }
    }
    catch (Exception ex)
    {
      // Any failure while writing the file or choosing a program shows one generic localized
      // message without the exception details.
      String text = Lang.MSGS.getString("export.error.msg");
      String title = Lang.MSGS.getString("export.error.title");
      JOptionPane.showMessageDialog(frame, text, title, JOptionPane.PLAIN_MESSAGE);
    }
  }

  /**
   * Uses the same column layout as listenerExportApp, but lets the user pick the target file, with
   * ttlog_export.csv offered as the default name; a cancelled chooser returns null and nothing is
   * written.
   */
  protected void listenerExportFile_actionPerformed(ActionEvent e) 
  {
    TETableColProps colPropsDate = new TETableColProps(TEConst.FORMAT_TIMESTAMP_EXPORT);
    TETableColProps colPropsHour = new TETableColProps(new HourFormat("#0.00"));
    TEMetaView2 metaView = new TEMetaView2(LogMetaData.metaData);
    metaView.addCol("start", Lang.MSGS.getString("collabel.start"), colPropsDate);
    metaView.addCol("stop", Lang.MSGS.getString("collabel.stop"), colPropsDate);
    metaView.addCol("duration", Lang.MSGS.getString("collabel.duration.seconds"), null);
    metaView.addCol("duration", Lang.MSGS.getString("collabel.duration.hours"), colPropsHour);
    metaView.addCol("task", Lang.MSGS.getString("collabel.task"), null);
    metaView.addCol("desc", Lang.MSGS.getString("collabel.desc"), null);
    TERowItemList list = null;
    try
    {
      list = this.engine.getLogList();
    }
    catch (Exception ex)
    {
      JOptionPane.showMessageDialog(frame, ex.getMessage(), "Export Timelogs", JOptionPane.ERROR_MESSAGE);
    }

    try
    {
      if (list != null)
      {
        TEFileDialog fileDlg = new TEFileDialog(AppParameter.getInstance().getAppFrame(), new File("."));
        String extension = ".csv";
        String title = Lang.MSGS.getString("exportfile.dlg.title");
        String desc = Lang.MSGS.getString("exportfile.dlg.filedesc");
        String ok = Lang.MSGS.getString("exportfile.dlg.action");
        File appFile = fileDlg.getFileFromDlg(new File("ttlog_export.csv"), desc, extension, title, ok);
        if (appFile != null)
        {
          TTLogTxtFileProvider.saveLogList(list.iterator(), appFile, metaView);
        }
      }
    }
    catch (Exception ex)
    {
      String text = Lang.MSGS.getString("export.error.msg");
      String title = Lang.MSGS.getString("export.error.title");
      JOptionPane.showMessageDialog(frame, text, title, JOptionPane.PLAIN_MESSAGE);
    }
  }

  /**
   * Shows the license panel in a dialog that has only a close button. After it closes, the engine
   * gets the panel's data only if the panel reports changes, and the panel is cleared either way.
   */
  protected void listenerHelpRegister_actionPerformed(ActionEvent e) 
  {
    LicenseData license = engine.getLicenseData();

    String title = Lang.MSGS.getString("dlg.license.title");
    String cancel = Lang.MSGS.getString("dlg.license.cancel");
    PanelRegister pnlLicense = new PanelRegister(frame);
    pnlLicense.setPreferredSize(new Dimension(430, 180)); 
    pnlLicense.setData(license);
    String ok = Lang.MSGS.getString("dlg.license.close");
    TEDialog.showDialog(frame, title, pnlLicense, ok, null, null);
    if (pnlLicense.isDirty())
    {
      engine.setLicenseData(pnlLicense.getData());
    }
    pnlLicense.clearData();
  }

  /**
   * Compares the running version with the remote release information and shows the local project,
   * version and build id next to the values the checker read.
   */
  protected void listenerHelpCheckVersion_actionPerformed(ActionEvent e) 
  {
    UpdateChecker checker = new UpdateChecker();

    String title = Lang.MSGS.getString("dlg.version.title");
    String ok = Lang.MSGS.getString("dlg.version.close");
    PanelVersionCheck pnlInput = new PanelVersionCheck(); 
    pnlInput.setPreferredSize(new Dimension(430, 250));
    String p = ReleaseInfo.getProject();
    String v = ReleaseInfo.getVersion();
    String d = ReleaseInfo.getBuildid();
    String comment = null;
    try
    {
      // Both results format their message with the web address and the checker's feature text;
      // only the resource key differs.
      if (checker.checkUpToDate("http://www.vendor.example", "ttlog", v) == true)
      {
        String home = ReleaseInfo.getWeb();
        String[] args = new String[]{home, checker.getFeatures()};
        comment = Lang.MSGS.getString("version.checked.ok", args);
      }
      else
      {
        String home = ReleaseInfo.getWeb();
        String[] args = new String[]{home, checker.getFeatures()};
        comment = Lang.MSGS.getString("version.checked.nok", args);
      }
    }
    catch (IOException ex)
    {
      // When the check cannot be done, the dialog still opens with a localized note, filled with
      // whatever values the checker holds.
      log.error(ex);
      comment = Lang.MSGS.getString("version.checked.impossible");
    }
    pnlInput.setData(p, checker.getProduct(), v, checker.getVersion(), d, checker.getDate(), comment);
    TEDialog.showDialog(frame, title, pnlInput, ok, null, null);
  }

  /**
   * Shows the application properties in a modal system dialog centred on this panel; show() blocks
   * until the dialog is closed.
   */
  protected void listenerHelpSystem_actionPerformed(ActionEvent e) 
  {
    AppParameter appPar = AppParameter.getInstance();
    SystemDialog dlg = new SystemDialog(appPar.getAppFrame(), appPar.getAppProperties());
    dlg.setModal(true);
    dlg.pack();
    dlg.setLocationRelativeTo(this);
    dlg.show();
  }

  /**
   * Builds a modal info dialog with three panels: release information for the licensed feature
   * set, acknowledgement lines each prefixed with the application name, and license details.
   */
  protected void listenerHelpApp_actionPerformed(ActionEvent e) 
  {
    AppParameter appPar = AppParameter.getInstance();
    String title = Lang.MSGS.getString("dlg.info.title");
    String close = Lang.MSGS.getString("dlg.info.button.close");
    LicenseData license = engine.getLicenseData();
    InfoDialog dlg = new InfoDialog(appPar.getAppFrame(), title, close);
    dlg.addPanel(new PanelReleaseInfo(FeatureManager.getFeatureSet(license)), Lang.MSGS.getString("dlg.releaseinfo.title"));
    String[] acks = new String[]{appPar.getAppName() + " " + Lang.MSGS.getString("dlg.components.apache"),
      appPar.getAppName() + " " + Lang.MSGS.getString("dlg.components.oscg"),
      appPar.getAppName() + " " + Lang.MSGS.getString("dlg.components.tablelayout"),
      appPar.getAppName() + " " + Lang.MSGS.getString("dlg.components.jgoodies")};
    PanelMessages pnlAck = new PanelMessages();
    pnlAck.setMessages(acks);
    dlg.addPanel(pnlAck, Lang.MSGS.getString("dlg.components.title"));
    PanelMessages pnlMsg = new PanelMessages();
    // Feature sets 1 and 2 show the licensee's name and company under the standard or professional
    // text; any other value shows the base text with an upgrade hint instead.
    switch (license.getFeatureSet())
      {
        case 1:
        {
          String[] msgs = new String[]{Lang.MSGS.getString("license.std", FeatureManager.getFeatureSet(license)),
                                       license.getName() + " " + license.getCompany(),
                                       Lang.MSGS.getString("license.web", ReleaseInfo.getWeb())};
          pnlMsg.setMessages(msgs);
          break;
        }
        case 2:
        {
          String[] msgs = new String[]{Lang.MSGS.getString("license.prof", FeatureManager.getFeatureSet(license)),
                                       license.getName() + " " + license.getCompany(),
                                       Lang.MSGS.getString("license.web", ReleaseInfo.getWeb())};
          pnlMsg.setMessages(msgs);
          break;
        }
        default:
        {
          String[] msgs = new String[]{Lang.MSGS.getString("license.base", FeatureManager.getFeatureSet(license)),
                                       Lang.MSGS.getString("license.base.upgrade"),
                                       Lang.MSGS.getString("license.web", ReleaseInfo.getWeb())};
          pnlMsg.setMessages(msgs);
        }
      }
    dlg.addPanel(pnlMsg, Lang.MSGS.getString("dlg.license.title"));
    dlg.setModal(true);
    dlg.pack();
    dlg.setLocationRelativeTo(this);
    dlg.show();
  }

  /**
   * Opens the settings dialog from the engine's configuration manager at a fixed 700 by 300 size,
   * centred and modal.
   */
  protected void listenerToolsSettings_actionPerformed(ActionEvent e) 
  {
    JDialog dlg = TTLogEngine.cfgManager.getDialog(AppParameter.getInstance().getAppFrame(), 
        Lang.MSGS.getString("dlg.cfg.title"));
    dlg.setSize(700, 300);
    TEUtils.centerWindow(dlg);
    dlg.setModal(true);
    dlg.show();
  }

  /**
   * Prints the event source and opens the configuration dialog at its packed size.
   */
  protected void listenerTest_actionPerformed(ActionEvent e) 
  {
    System.out.println("Event from " + e.getSource());
    JDialog dlg = TTLogEngine.cfgManager.getDialog(frame, "dlg.title.cfg");
    dlg.pack();
    dlg.setModal(true);
    dlg.show();
  }
  
  /**
   * Skips the intermediate events sent while the selection is still moving, so the template
   * changes once per final selection.
   */
  protected void entityTable_valueChanged(ListSelectionEvent e)
  {
    if (!e.getValueIsAdjusting()) 
    {
      this.updateTemplate();
    }
  }

  /**
   * With no selected row the template keeps its previous task and description.
   */
  private void updateTemplate()
  {
    TERowItem rowItem = this.pnlTable.getSelectedRowItem();
    if (rowItem != null)
    {
      LogBase ttlog = (LogBase)rowItem;
      this.templateMediator.setLogTemplate(ttlog);
    }
  }

  
  private boolean canClose()
  {
    return true;
  }
  
  /**
   * With the running pattern the title gets the elapsed time formatted by FORMAT_DURATION and the
   * task; otherwise the stopped pattern gets a fixed Stopped state. StartStopMediator calls it on
   * start and stop, ButtonMediator on each data change, and it does nothing when AppParameter has
   * no frame title.
   */
  public synchronized void updateFrameTitle()
  {
    TEFrameTitle title = AppParameter.getInstance().getAppFrameTitle();

    if (title != null)
    {
      LogTime ttlog = engine.getCurrentLogTime();
      if ((ttlog != null) && (engine.isCurrentRunning()))
      {
        long secs = ttlog.getDuration();
        String time = TEConst.FORMAT_DURATION.format(secs);
        title.setPattern(AppParameter.FRAME_PATTERN_RUNNING);
        title.setData("time", time);
        title.setData("proj", ttlog.getTask());
      }
      else
      {
        title.setPattern(AppParameter.FRAME_PATTERN_STOPPED);
        title.setData("state", "Stopped");
      }
    }
  }

  /**
   * Holds the template data (task and description) for new logs.
   */
  private class TemplateMediator
  {
    /**
     * Assigned only in the constructor; setLogTemplate copies fields into this object, so a
     * reference got from getLogTemplate sees later selections.
     */
    private LogBase template = null;
    
    public TemplateMediator(String task, String desc)
    {
      // The template is a LogTime, although it is typed as LogBase.
      this.template = LogTime.createLog(task, desc);
    }
    
    public LogBase getLogTemplate()
    {
      return this.template;
    }
    
    public void setTask(String task)
    {
      this.template.setTask(task);
    }
    
    /**
     * Copies only task and description; the selected log's other fields are not taken into the
     * template.
     */
    public void setLogTemplate(LogBase template)
    {
      this.template.setTask(template.getTask());
      this.template.setDesc(template.getDesc());
    }
  }
  
  /**
   * Updates frame icon, start button, menu items and frame title
   * when the current log is started or stopped.
   */
  private class StartStopMediator implements ChangeListener
  {
    // any state but running counts as stopped
    private int state = LogTime.STATE_UNDEFINED;

    public StartStopMediator()
    {
    }

    public int getState()
    {
      return state;
    }
    
    /**
     * A running state sets the running frame icon, the stop icon on the start button, and enables
     * only the Stop item; any other state restores the start look. The frame is looked up on each
     * call and may be null.
     */
    private void update()
    {
      JFrame frame = AppParameter.getInstance().getAppFrame();

      if (this.state == LogTime.STATE_RUNNING)
      {
        if (frame != null)
        {
          frame.setIconImage(ImageLoader.getImage("Running16.gif"));
        }
        btnStart.setIcon(ImageLoader.getImageIcon("Stopp24.gif"));
        mnuTimeStampStart.setEnabled(false);
        mnuTimeStampStop.setEnabled(true);
      }
      else
      {
        if (frame != null)
        {
          frame.setIconImage(ImageLoader.getImage("Stopped16.gif"));
        }
        btnStart.setIcon(ImageLoader.getImageIcon("Start24.gif"));
        mnuTimeStampStart.setEnabled(true);
        mnuTimeStampStop.setEnabled(false);
      }
      updateFrameTitle();
    }
    
    
    /**
     * Gets a change Event from Current Log Time (for Start/Stop).
     */
    public void stateChanged(ChangeEvent event) 
    {
      // Null events and sources that are not a LogTime are ignored here, unlike the current-log
      // panel listener, which clears itself on a null event.
      if (event != null)
      {
        Object obj = event.getSource();
        if (obj instanceof LogTime)
        {
          this.state = ((LogTime)obj).getState();
          this.update();
        }
      }
    }
  }  
    
  /**
   * A class that controls the activation and desactivation of buttons. 
   */
  class ButtonMediator implements ChangeListener 
  {
    /**
     * Reflects the last DataOpen event and starts false, so the timestamp controls stay enabled or
     * disabled as set until the first event arrives.
     */
    private boolean isOpen = false;
    
    /**
     * Sets each flag again on every call, from isOpen alone; the edit items are always enabled
     * because isSelected is fixed at true, and the help and test items are always enabled.
     */
    private void	update()
    {
      // Menu File
      mnuFile.setEnabled(true);
      mnuToolsWorkFile.setEnabled(isOpen);
      mnuFileExit.setEnabled(true);
      // Menu TimeStamp
      mnuTimeStamp.setEnabled(isOpen);
      mnuTimeStampDuration.setEnabled(isOpen);
      mnuTimeStampAmount.setEnabled(isOpen);
      // Buttons
      btnStart.setEnabled(isOpen);
      btnDuration.setEnabled(isOpen);
      btnAmount.setEnabled(isOpen);
      // Menu Edit
      boolean isSelected = true; //is a selection made for the edit functions
      mnuEdit.setEnabled(isSelected);
      mnuEditEdit.setEnabled(isSelected);
      mnuEditDelete.setEnabled(isSelected);
      // Menu Help
      mnuHelp.setEnabled(true);
      mnuHelpSystem.setEnabled(true);
      mnuHelpApp.setEnabled(true);

      mnuTest.setEnabled(true);
      mnuTestItem.setEnabled(true);
    }
    
    /**
     * Event names are compared ignoring case: DataOpen sets isOpen from whether the event carries
     * a File, DataChanged refreshes the frame title, and update() runs for every event, whatever
     * its name. The cast expects both data mediators to send TEChangeEvent objects.
     */
    public synchronized void stateChanged(ChangeEvent e) 
    {
      TEChangeEvent te = (TEChangeEvent)e;
      String name = te.getName();
      if (name.equalsIgnoreCase("DataOpen"))
      {
        File file = (File)te.getProperty();
        this.isOpen = (file != null);
      }
      if (name.equalsIgnoreCase("DataChanged"))
      {
        updateFrameTitle();
      }
      update();
    }
  }
}
