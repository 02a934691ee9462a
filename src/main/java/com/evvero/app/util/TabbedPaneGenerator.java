/*
 * Builds a JTabbedPane whose tabs take their titles, tooltips and accessible descriptions from the
 * TELang given at construction; addPanel inserts each tab, then setText turns an '&' marker into a
 * mnemonic.
 */
package com.evvero.app.util;

import com.evvero.tetools.i18n.TELang;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TabbedPaneGenerator
{
public static final boolean TOOLTIPS_YES = true;
public static final boolean TOOLTIPS_NO = false;

private TELang msgs = null;

private boolean isWithToolTip = TOOLTIPS_YES;
private JTabbedPane tPanel = null;

public TabbedPaneGenerator(TELang msgs, boolean isWithToolTip)
{
    this.msgs = msgs;
    this.isWithToolTip = isWithToolTip;

    tPanel = new JTabbedPane();
}

public JTabbedPane getTabbedPane()
{
    return tPanel;
}

public void addPanel(String itemText, ImageIcon icon, String desc,
		     JPanel pnl, int idx)
{
    // idx must lie between 0 and the current tab count, or insertTab throws
    // IndexOutOfBoundsException.
    tPanel.insertTab(itemText, icon, pnl, null, idx);

    if(desc != null)
    {
	if(isWithToolTip)
	    tPanel.setToolTipTextAt(idx, msgs.getString(desc));
	tPanel.getAccessibleContext().setAccessibleDescription(msgs.getString(desc));
    }

    // itemText is inserted untranslated first; this lookup then replaces it with the translated
    // title.
    setText(msgs.getString(itemText), idx);
}

private void setText(String text, int idx)
{
    // search a possible accelerator char starting with '&'
    int pos = text.indexOf('&');
    // A trailing '&' stays in the title as is; "&File" becomes the title "File" with mnemonic 'F'
    // underlined at index 0.
    if(pos > -1 && pos < text.length() - 1)
    {
	tPanel.setTitleAt(idx, text.substring(0, pos) + text.substring(pos + 1));
	tPanel.setMnemonicAt(idx, Character.toUpperCase(text.charAt(pos + 1)));

	// Set index of the accelerator char 
	tPanel.setDisplayedMnemonicIndexAt(idx, pos);
    }
    else
	tPanel.setTitleAt(idx, text);
}

}
