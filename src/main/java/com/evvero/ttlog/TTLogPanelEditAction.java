/*
 * Swing action that forwards each triggered event unchanged to the edit listener of the panel
 * given at construction.
 */
package com.evvero.ttlog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TTLogPanelEditAction extends AbstractAction {
  private final TTLogPanel panel;

  TTLogPanelEditAction(TTLogPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    panel.listenerEdit.actionPerformed(e);
  }
}
