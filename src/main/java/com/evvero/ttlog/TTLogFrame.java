/*
 * Builds the application's main window around a supplied panel and ties window closing to
 * application shutdown. The constructor stores the panel and lays it out via uiInit. It then
 * registers the frame and a title helper with the shared AppParameter instance. Any exception in
 * these steps is logged, and the frame is still created. Because window events are enabled,
 * processWindowEvent sees every window event and, on closing, lets the default handling run before
 * calling TTLogApp.exit.
 */
package com.evvero.ttlog;

import com.evvero.app.util.TEFrameTitle;
import com.evvero.ttlog.img.ImageLoader;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  Main Frame of TTLogApp
 */

public class TTLogFrame
    extends JFrame {

  private static Log log = LogFactory.getLog(TTLogFrame.class);

  private JPanel pnl = null;

  /**
   *  Constructor TTLogFrame.
   */
  public TTLogFrame(TTLogPanel pnl) {
    enableEvents(AWTEvent.
                 WINDOW_EVENT_MASK);
    try {
      this.pnl = pnl;
      uiInit();

      AppParameter par = AppParameter.getInstance();
      String name = par.getAppName();
      TEFrameTitle title = new TEFrameTitle(this, name, AppParameter.PAR_NAMES);
      par.setAppFrame(this, title);
    }
    catch (Exception ex) {
      log.error("Constructor TTLMainFrame", ex);
    }
  }

  /*****************************************************
   *   u i I n i t
   *****************************************************/

  private void uiInit()
      throws Exception {
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

    this.setSize(new Dimension(600, 300));

    this.setIconImage(ImageLoader.getImage(ImageLoader.ICON32));

    this.getContentPane().setLayout(new BorderLayout());
    this.getContentPane().add(pnl, BorderLayout.CENTER);

  }

  /**
   * Main Window Listener (WindowClosing)
   */

  protected void processWindowEvent(WindowEvent e) {
    switch (e.getID()) {
      case WindowEvent.WINDOW_CLOSING:
        // The window is closing - exit the application
        super.processWindowEvent(e);
        // Runs after the default handling, which disposes the frame under DISPOSE_ON_CLOSE, so the
        // exit happens after disposal.
        TTLogApp.exit();
        break;

      default:
        super.processWindowEvent(e);
    }
  }

}
