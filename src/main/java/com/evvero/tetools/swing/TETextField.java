package com.evvero.tetools.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.Keymap;

/**
 * JTextField dont la touche [ENTER] déclenche
 *  actionPerformed() au lieu de son action par défaut.
 */
public class TETextField extends JTextField
  implements ActionListener {
        
  public TETextField() {
    // Retire la touche [ENTER] du keymap.
    Keymap k = getKeymap();
    KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    // ENTER is taken out of the keymap so the registration below is the only binding for it.
    k.removeKeyStrokeBinding(tab);

    KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

    // Ma technique pour redéfinir une KeyStroke
    unregisterKeyboardAction(enter);
    // ENTER now calls actionPerformed, which subclasses override to react to it.
    registerKeyboardAction(this, enter, JComponent.WHEN_FOCUSED);
  }

  public void actionPerformed(ActionEvent ae) {
    // Rien de spécial a faire ;)
  }
}
