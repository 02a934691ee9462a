package com.evvero.tetools.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * This class provides a simple JComboBox whose
 * ENTER key pressed event does nothing.
 */
public class TEComboBox extends JComboBox implements ActionListener
{
  public TEComboBox()
  {
    super();
    init();
  }

  public TEComboBox(ComboBoxModel model)
  {
    super(model);
    init();
  }

  public TEComboBox(Object[] items)
  {
    super(items);
    init();
  }

  /**
   * This method disable the JComboBox's ENTER key
   * pressed event and grab it so nothing happens when pressed.
   */
  public void init()
  {
    // Removing the ENTER key from keystrokes
    KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    // Drops any ENTER binding on this component before adding ours, so calling init again still
    // leaves one binding.
    unregisterKeyboardAction(key);
    // Assigning the ENTER key to the empty actionPerformed() method.
    registerKeyboardAction(this, key, JComponent.WHEN_FOCUSED);
  }

  /**
   * This replaces JComboBox's own action handler, so actions from an editable combo's editor are
   * dropped too.
   */
  public void actionPerformed(ActionEvent ae)
  {
    // Do nothing... 
  }
}
