package com.evvero.ttlog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TTLogPanelClosure4 extends AbstractAction {
  private final TTLogPanel panel;

  TTLogPanelClosure4(TTLogPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    panel.listenerEdit.actionPerformed(e);
  }
}
