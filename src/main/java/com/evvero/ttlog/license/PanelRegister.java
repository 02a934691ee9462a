/*
 * Shows license registration fields read-only and lets the user paste a registration code into a
 * dialog. setData fills the fields from a LicenseData and keeps that object. The register button
 * feeds the entered code into that same object, re-evaluates it, redisplays it and marks the panel
 * dirty. getData copies the field texts back into the kept object. Because the button handler and
 * getData use the kept object, setData must have run before either, and clearData drops it again.
 */
package com.evvero.ttlog.license;

import com.evvero.app.dlg.TEDialog;
import com.evvero.app.dlg.TEDialogPanel;
import com.evvero.ttlog.util.Lang;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  Panel showing the license registration data.
 *
 */

public class PanelRegister
    extends TEDialogPanel {

  static final Log log = LogFactory.getLog(PanelRegister.class.getName());

  private JTextField txfName = null;
  private JTextField txfCompany = null;
  private JTextField txfProduct = null;
  private JTextField txfLicensedVersion = null;
  private JTextField txfLicenseKey = null;
  private JTextField txfValidation = null;
  private LicenseData data = null;

  private JFrame frame = null;
  /**
   * Set only after a code has been applied and evaluated without an IOException; nothing resets
   * it.
   */
  private boolean isDirty = false;

  public PanelRegister(JFrame frame) {
    super();

    try {
      this.frame = frame;

      initUI();

      setEditable(true);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void initUI() throws Exception {
    setLayout(createTableLayout());

    // Label & Text Product
    txfProduct = new JTextField();
    add(new JLabel(Lang.MSGS.getString("lbl.license.product")), "1, 1");
    // TableLayout constraints name column and row; four values span from the first cell to the
    // second, here columns 3 to 5, past the button column.
    add(txfProduct, "3, 1, 5, 1");

    // Label & Text Registry Code
    txfLicenseKey = new JTextField();
    add(new JLabel(Lang.MSGS.getString("lbl.license.key")), "1, 3");
    add(txfLicenseKey, "3, 3");

    // "Register" Button
    JButton btnCode = new JButton(Lang.MSGS.getString("btn.license.code"));
    add(btnCode, "5, 3");
    btnCode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent event) {
        String title = Lang.MSGS.getString("dlg.license.title");
        String cancel = Lang.MSGS.getString("dlg.license.cancel");
        String ok = Lang.MSGS.getString("dlg.license.ok");

        PanelRegisterCodeInput pnlInput = new PanelRegisterCodeInput();
        pnlInput.setPreferredSize(new Dimension(430, 180));

        int ret = TEDialog.showDialog(frame, title, pnlInput, ok, cancel, null);

        // A return of 0 is taken as acceptance; any other result leaves the license untouched.
        if (ret == 0) {
          String code = pnlInput.getData();

          try {
            // A code that is not in five parts changes nothing, yet is still evaluated,
            // redisplayed and marks the panel dirty; a bad Base64 part stops here and is only
            // logged.
            data.setRegisterData(code);
            data.evaluateLicense();
            setData(data);
            isDirty = true;
          }
          catch (IOException e) {
            log.error(e);
          }
        }
      }
    });

    //Label & Text Name
    txfName = new JTextField();
    add(new JLabel(Lang.MSGS.getString("lbl.license.name")), "1, 5");
    add(txfName, "3, 5, 5, 5");

    //Label & Text Company
    txfCompany = new JTextField();
    add(new JLabel(Lang.MSGS.getString("lbl.license.company")), "1, 7");
    add(txfCompany, "3, 7, 5, 7");

    //Label & Text Licensed Versions
    txfLicensedVersion = new JTextField();
    add(new JLabel(Lang.MSGS.getString("lbl.license.versions")), "1, 9");
    add(txfLicensedVersion, "3, 9, 5, 9");

    //Label & Text Validation Info
    txfValidation = new JTextField();
    add(new JLabel(Lang.MSGS.getString("lbl.license.validation")), "1, 11");
    add(txfValidation, "3, 11, 5, 11");
  }

  /**
   * Editable Properties (all fields are always read-only)
   */

  public void setEditable(boolean isEditable) {
    txfName.setEditable(false);
    txfCompany.setEditable(false);
    txfProduct.setEditable(false);
    txfLicensedVersion.setEditable(false);
    txfLicenseKey.setEditable(false);
    txfValidation.setEditable(false);
  }

  private TableLayout createTableLayout() {

    int border = 0;
    int vs = 4;
    int hs = 10;

    int btn = 50;
    int label_h = 18;
    int label_w = 150;
    int input = 22;

    // Columns are a label of 150, a gap of 10, a field that fills the rest, a gap, and a button 50
    // wide. Rows are six inputs of 22 with 4 between, placed at odd rows 1 to 11 as used in
    // initUI.
    double[][] size = {
        {
        border, label_w, hs, ( -1.0), hs, btn, border},

        { // rows
        border, input, vs, input, vs, input,
        vs, input, vs, input, vs, input, border,
    }
    };

    return new TableLayout(size);
  }

  /**
   * Clear Data on Dialog
   */

  public void clearData() {
    // Dropping the object means the register button and getData need a new setData call before
    // use.
    data = null;

    txfName.setText("");
    txfCompany.setText("");
    txfProduct.setText("");
    txfLicensedVersion.setText("");
    txfLicenseKey.setText("");
    txfValidation.setText("");
  }

  /**
   * Put Data to Dialog
   */

  public void setData(LicenseData data) {
    this.data = data;

    txfName.setText(data.getName());
    txfCompany.setText(data.getCompany());
    txfProduct.setText(data.getProduct());
    txfLicensedVersion.setText(data.getLicensedVersion());
    txfLicenseKey.setText(data.getDigest());
    // The validation field shows the evaluation result as the text true or false.
    txfValidation.setText("" + data.isLicensed());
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

  /**
   * Get Data from Dialog
   */

  public LicenseData getData() {

    data.setName(txfName.getText());
    data.setCompany(txfCompany.getText());
    data.setProduct(txfProduct.getText());
    data.setLicensedVersion(txfLicensedVersion.getText());
    // Only the key is trimmed, so surrounding blanks never become part of the digest compared by
    // evaluateLicense.
    data.setDigest(txfLicenseKey.getText().trim());

    return data;
  }

  /**
   * Returns is the Data on Dialog has changed
   */

  public boolean isDirty() {
    return isDirty;
  }
}
