/*
 * Dialog content with a label above a scrollable text pane where a registration code is typed or
 * pasted; getData returns the text trimmed, and the panel accepts any input.
 */
package com.evvero.ttlog.license;

import com.evvero.app.dlg.TEDialogPanel;
import com.evvero.ttlog.util.Lang;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 *  Panel for entering a license registration code.
 *
 */

public class PanelRegisterCodeInput
    extends TEDialogPanel {

  private JTextPane tpLicenseKey = null;

  public PanelRegisterCodeInput() {

    super();

    try {
      initUI();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void initUI() throws Exception {
    setLayout(createTableLayout());

    // RichTextPane for Input of Code
    final JScrollPane scrollPane = new JScrollPane();
    tpLicenseKey = new JTextPane();

    // The text pane sits inside the scroll pane's viewport, so long codes scroll instead of
    // growing the dialog.
    scrollPane.getViewport().add(tpLicenseKey);

    // Label & Text Registry Code
    add(new JLabel(Lang.MSGS.getString("lbl.license.code")), "1, 1");
    add(scrollPane, "1, 3");
  }

  private TableLayout createTableLayout() {

    int border = 0;
    int vs = 4;

    int label_h = 18;

    // One column fills the width; the rows are a label of 18, a gap of 4, and the text area taking
    // all remaining height.
    double[][] size = {
        {
        border, ( -1.0), border},

        { // rows
        border, label_h, vs, ( -1.0), border,}
    };

    return new TableLayout(size);
  }

  /**
   * Get Data from Dialog
   */

  public String getData() {
    return tpLicenseKey.getText().trim();
  }

  /**
   * Field Input and Focus Checker.
   */

  public boolean validateInput() {
    return true;
  }

  /**
   * Set Initial Focus
   */

  public boolean setFocus(ActionListener listener) {
    return false;
  }
}
