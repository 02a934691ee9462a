/*
 * Builds Swing menus and menu items whose text comes from a TELang key; an '&' in that text marks
 * the next character as the mnemonic, and when tool tips are enabled each tool tip is read from
 * the key plus the suffix.
 */
package com.evvero.app.util;

import com.evvero.tetools.i18n.TELang;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Creates menus and menu items with their texts, mnemonics and tool tips
 * from a language resource.
 */
public class MenuGenerator
{
private TELang msgs = null;
private boolean isWithToolTip = true;
private String descSuffix = null;

public MenuGenerator(TELang msgs, boolean isWithToolTip, String descSuffix)
{
    this.msgs = msgs;
    this.isWithToolTip = isWithToolTip;
    this.descSuffix = descSuffix;
}

public JMenu createMenu(String key)
{
    JMenu menu = new JMenu();
    init(menu, key);
    return menu;
}

public JMenuItem createMenuItem(String key, ActionListener listener)
{
    JMenuItem item = new JMenuItem();
    init(item, key);
    item.addActionListener(listener);
    return item;
}

private void init(AbstractButton btn, String key)
{
    String text = msgs.getString(key);
    // search a possible accelerator char starting with '&'
    int pos = text.indexOf('&');
    // The '&' needs a following character: for "&File" pos is 0, giving text "File", mnemonic 'F'
    // at index 0; a trailing '&' stays visible.
    if(pos > -1 && pos < text.length() - 1)
    {
	btn.setText(text.substring(0, pos) + text.substring(pos + 1));
	btn.setMnemonic(text.charAt(pos + 1));
	btn.setDisplayedMnemonicIndex(pos);
    }
    else
	btn.setText(text);

    if(isWithToolTip)
	btn.setToolTipText(msgs.getString(key + descSuffix));
}
}
