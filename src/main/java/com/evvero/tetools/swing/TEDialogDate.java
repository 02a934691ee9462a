package com.evvero.tetools.swing;

import com.evvero.tetools.awt.TEChoiceItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * This is the most simple JPanel to enter a date
 * as a dialog box window.
 */
public class TEDialogDate implements ActionListener, ItemListener
{
  // View's components
  private JComboBox cboxMonth;
  private JTextField txtfYear;
  /**
   * Six weeks of seven cells: the largest offset (6) plus 31 days needs 37 cells, so 42 always
   * fits.
   */
  private JToggleButton[] togbDays;
  private JLabel[] labels;
  private JButton butUp;
  private JButton butDown;

  private ButtonGroup butGroup;
  private JPanel view;

  /**
   * Indexes 0 to 11 match Calendar.MONTH, which updateView uses to find the item for a month.
   */
  private TEChoiceItem[] itemsMonth = {
    new TEChoiceItem(TEMsg.getString("january"), 0),
    new TEChoiceItem(TEMsg.getString("february"), 1),
    new TEChoiceItem(TEMsg.getString("march"), 2),
    new TEChoiceItem(TEMsg.getString("april"), 3),
    new TEChoiceItem(TEMsg.getString("may"), 4),
    new TEChoiceItem(TEMsg.getString("june"), 5),
    new TEChoiceItem(TEMsg.getString("july"), 6),
    new TEChoiceItem(TEMsg.getString("august"), 7),
    new TEChoiceItem(TEMsg.getString("september"), 8),
    new TEChoiceItem(TEMsg.getString("october"), 9),
    new TEChoiceItem(TEMsg.getString("november"), 10),
    new TEChoiceItem(TEMsg.getString("december"), 11)
  };

  // Component's state
  Calendar calendar = new GregorianCalendar();
  /**
   * Grid cell of day 1: 0 for Monday through 6 for Sunday.
   */
  private int iOffsetDay;

  /**
   * No updateView here, so the day buttons keep their labels 0 to 41 until a date is set or the
   * user acts.
   */
  public TEDialogDate()
  {
    view = new JPanel(new BorderLayout(10, 10));
    view.add(createTopPanel(), BorderLayout.NORTH);
    view.add(createDayPanel(), BorderLayout.CENTER);
  }

  /**
   * setDate() - Sets the value in the calendar.
   * @param calendar The date to show; only year, month and day are kept.
   */
  public void setDate(Calendar calendar)
  {
    // TODO: Verifier que l'on ne perd pas
    // l'heure de la date dans le nouveau calendar
    GregorianCalendar gc = new GregorianCalendar(
      calendar.get(Calendar.YEAR),
      calendar.get(Calendar.MONTH),
      calendar.get(Calendar.DAY_OF_MONTH));
    this.calendar = gc;
    updateView();
  }

  /**
   * getDate() - Return the date enterned into the dialog.
   * @return The selected date.
   */
  public Calendar getDate()
  {
    // Returns the live calendar, not a copy. A month change replaces it, and an earlier returned
    // reference then no longer tracks the dialog.
    return calendar;
  }

  /**
   * getView() - The Panel to be used in the dialog box.
   * @return The dialog's panel.
   */
  public JComponent getView()
  {
    return view;
  }

  // ActionListener
  /** Day numero was selected by the user. */
  public void actionPerformed(ActionEvent ae)
  {
    if (ae.getSource() instanceof JToggleButton)
    {
      String sDay = ae.getActionCommand();
      // The action command is the button text, which updateView sets to the day number. Empty
      // cells are disabled, so "" is never parsed.
      calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(sDay));
    }
    // Year UP
    if (ae.getSource() == butUp)
    {
      // A field that does not hold a number falls back to the calendar year.
      int year = getTypedYear();
      year += 1;
      txtfYear.setText(String.valueOf(year));
      calendar.set(Calendar.YEAR, Integer.parseInt(txtfYear.getText()));
      updateView();
    }
    // Year DOWN
    if (ae.getSource() == butDown)
    {
      int year = getTypedYear();
      year -= 1;
      txtfYear.setText(String.valueOf(year));
      calendar.set(Calendar.YEAR, Integer.parseInt(txtfYear.getText()));
      updateView();
    }
  }

  /** The year typed, or the year of the calendar where the field holds no number. */
  private int getTypedYear()
  {
    // Overflowing input also throws NumberFormatException and takes the fallback.
    try
    {
      return Integer.parseInt(txtfYear.getText());
    }
    catch (NumberFormatException ex)
    {
      // Also rewrites the field, so a bad entry is replaced on screen.
      txtfYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
      return calendar.get(Calendar.YEAR);
    }
  }

  // ItemListener.
  /** A month was selected by the user. Update the view. */
  public void itemStateChanged(ItemEvent ie)
  {
    // A month change fires DESELECTED for the old item and SELECTED for the new one. Acting only
    // on the latter runs the update once.
    if (ie.getStateChange() == ItemEvent.SELECTED)
    {
      // Détermine le maximum de jours pour le mois ciblé.
      GregorianCalendar tampCal = new GregorianCalendar(
        calendar.get(Calendar.YEAR),
        ((TEChoiceItem)cboxMonth.getSelectedItem()).getIdx(),
        1);
      // Measured on day 1 of the target month. For example, 31 January moved to February becomes
      // 28 or 29 instead of rolling into March.
      int maxDay = tampCal.getActualMaximum(Calendar.DAY_OF_MONTH);
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      if (day > maxDay)
      {
        day = maxDay;
      }
      tampCal.set(Calendar.DAY_OF_MONTH, day);
      // A fresh calendar, so the time of day is reset to midnight.
      this.calendar = tampCal;
      updateView();
    }
  }

  // Private methods
  /**
   * updateView() - From the calendar's parameter
   *  and this component's calculation function,
   *  update the components.
   */
  final void updateView()
  {
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    if (day > maxDay)
    {
      day = maxDay;
    }

    // Fixe la valeur dans la TextBox.
    String strYear = "0";
    try
    {
      strYear = String.valueOf(year);
    }
    catch (NumberFormatException ex)
    {}
    txtfYear.setText(strYear);

    // Changer la sélection du ChoiceBox déclenche
    //  itemStateChanged() qui rappelle ce updateView().
    //  Pour éviter une boucle, on vérifie avant
    //  si le changement en cours change vraiment
    //  quelque chose.
    if (((TEChoiceItem)(cboxMonth.getSelectedItem())).getIdx() != month)
    {
      cboxMonth.setSelectedItem(TEChoiceItem.getForIdx(itemsMonth, month));
    }

    // Compilation du nombre de jours
    GregorianCalendar gc = new GregorianCalendar(year, month, 1);
    // DAY_OF_WEEK is 1 for Sunday and 2 for Monday. A month starting on Wednesday (4) gets offset
    // 2. Sunday gives -1, which is wrapped to 6 below.
    int numDayForFirst = gc.get(Calendar.DAY_OF_WEEK) - 2; //Lundi = 0; Dimanche = 6
    iOffsetDay = numDayForFirst;
    if (iOffsetDay < 0) iOffsetDay += 7;
    // For example, a 31-day month starting on Sunday fills cells 6 to 36.
    for (int i = 0; i < 42; i++)
    {
      if (i >= iOffsetDay && i < iOffsetDay + maxDay)
      {
        togbDays[i].setEnabled(true);
        togbDays[i].setVisible(true);
        // Fixe le texte affiché.
        togbDays[i].setText(String.valueOf(i - iOffsetDay + 1));
        // Détermine quelle jour doit comporter
        //  le CHECK.
        if (i - iOffsetDay + 1 == day)
        {
          // The ButtonGroup clears the other buttons when this one is selected.
          togbDays[i].setSelected(true);
        }
      }
      else
      {
        // Cache les boutons non visibles ce mois là.
        togbDays[i].setEnabled(false);
        // Unused cells are hidden, disabled and blanked, so they cannot send a day number.
        togbDays[i].setVisible(false);
        togbDays[i].setText("");
      }
    }
  }

  /**
   * createTopPanel() - Create all the components to choice
   * the month and its year.
   *
   * @return JPanel that can be used directly in a dialog box.
   */
  private JPanel createTopPanel()
  {
    JPanel pnlTop = new JPanel();
    pnlTop.setLayout(new BoxLayout(pnlTop, BoxLayout.X_AXIS));

    pnlTop.add(Box.createHorizontalGlue());

    // Combo BOX des MOIS
    cboxMonth = new TEComboBox(itemsMonth);
    cboxMonth.addItemListener(this);
    pnlTop.add(cboxMonth);
    pnlTop.add(Box.createHorizontalStrut(2));

    // Entre de l'ANNEE
    pnlTop.add(Box.createHorizontalStrut(10));
    txtfYear = new TETextField()
    {
      // ENTER reaches this method through TETextField's key binding.
      public void actionPerformed(ActionEvent e)
      {
        // Place le curseur a la fin du texte pour être visible entièrement.
        setSelectionStart(getText().length());
        setSelectionEnd(getText().length());
        int year = calendar.get(Calendar.YEAR);
        int tampYear = getTypedYear();
        // Only a changed year triggers a rebuild of the grid.
        if (year != tampYear)
        {
          calendar.set(Calendar.YEAR, tampYear);
          updateView();
        }
      }
    };
    pnlTop.add(txtfYear);

    pnlTop.add(Box.createHorizontalStrut(2));

    JPanel pnlUpDown = new JPanel(new GridLayout(2, 1));

    // Resolved relative to this class's package; the image must be present when the panel is
    // built.
    ImageIcon icon_spinup = new ImageIcon(
      TEDialogDate.class.getResource("img/spinup.gif"));
    butUp = new JButton(icon_spinup);
    butUp.setToolTipText(TEMsg.getString("previous_year"));
    butUp.setPreferredSize(new Dimension(20, 10));
    butUp.setFocusPainted(false);
    butUp.addActionListener(this);
    pnlUpDown.add(butUp);

    ImageIcon icon_spindown = new ImageIcon(
      TEDialogDate.class.getResource("img/spindown.gif"));
    butDown = new JButton(icon_spindown);
    butDown.setToolTipText(TEMsg.getString("next_year"));
    butDown.setPreferredSize(new Dimension(20, 10));
    butDown.setFocusPainted(false);
    butDown.addActionListener(this);
    pnlUpDown.add(butDown);

    pnlTop.add(pnlUpDown);

    cboxMonth.setPreferredSize(new Dimension(100, 22));
    txtfYear.setPreferredSize(new Dimension(40, 22));

    return pnlTop;
  }

  /**
   * createDayPanel() - Create all the components to choice
   * the day of the already selected month.
   *
   * @return JPanel that can be used directly in a dialog box.
   */
  private JPanel createDayPanel()
  {
    // Sous-panneau pour les JOURS des SEMAINES
    JPanel pnlDaysWeek = new JPanel(new GridLayout(1, 7));
    labels = new JLabel[7];
    // Must hold at least seven characters, one per day starting with Monday, to line up with the
    // grid offset.
    String lblsDays = TEMsg.getString("weekdays_short");
    for (int i = 0; i < 7; i++)
    {
      labels[i] = new JLabel(lblsDays.substring(i, i + 1));
      labels[i].setHorizontalAlignment(SwingConstants.CENTER);
      pnlDaysWeek.add(labels[i]);
    }

    JPanel pnlDaysMonth = new JPanel(new GridLayout(6, 7));
    butGroup = new ButtonGroup();
    togbDays = new JToggleButton[42];
    for (int i = 0; i < 42; i++)
    {
      // Placeholder text; updateView replaces it with day numbers.
      togbDays[i] = new JToggleButton(String.valueOf(i));
      togbDays[i].setPreferredSize(new Dimension(25, 25));
      togbDays[i].setFocusPainted(false);
      togbDays[i].setMargin(new Insets(0, 0, 0, 0));
      togbDays[i].addActionListener(this);
      // The group keeps at most one day selected.
      butGroup.add(togbDays[i]);
      pnlDaysMonth.add(togbDays[i]);
    }

    JPanel pnlDayPanels = new JPanel(new BorderLayout(10, 5));
    pnlDayPanels.add(pnlDaysWeek, BorderLayout.NORTH);
    pnlDayPanels.add(pnlDaysMonth, BorderLayout.CENTER);

    return pnlDayPanels;
  }
}
