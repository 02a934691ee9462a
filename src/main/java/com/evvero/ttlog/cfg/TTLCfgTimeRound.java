/*
 * Holds the time rounding settings (unit length in seconds, a smart flag and a rounding mode each
 * for start and stop stamps) and turns the current time into rounded start and stop times.
 * Defaults are stored at construction. Values change through the typed setters, the string-based
 * setProperty, or updateCfgProperties, which reads them back from the panel that getCfgPanel
 * builds once and refreshes later. getActStartTime and getActStopTime round the clock via
 * getRoundedTime with their own mode. When smart is on, they then move the result up to a later
 * previous time.
 */
package com.evvero.ttlog.cfg;

import com.evvero.cfgmanager.TECfgLangIF;
import com.evvero.cfgmanager.cfg.TECfgObject;
import com.evvero.cfgmanager.view.PanelCfgDefault;
import com.evvero.cfgmanager.view.TECfgChoiceItem;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;

/**
 *  Configuration object for TTLCfgTimeRound parameters
 */

public class TTLCfgTimeRound
    extends TECfgObject {

  private PanelCfgDefault panel = null;
  public final static int DEFAULT_UNITS = 60;
  /**
   * The mode values 0, 1 and 2 double as indices into list, which getCfgPanel relies on when
   * selecting the current choice.
   */
  public final static Long ROUND_AUTO = new Long(0);
  public final static Long ROUND_DOWN = new Long(1);
  public final static Long ROUND_UP = new Long(2);

  TECfgChoiceItem [] list = new TECfgChoiceItem[3];

  /**
   * Constructor
   */

  public TTLCfgTimeRound(String key, TECfgLangIF cfgLang) {
    super(key,cfgLang);

    // Default Values

    putCfgData("units", new Long(DEFAULT_UNITS));
    putCfgData("smart", new Boolean(true));
    putCfgData("startstamp", ROUND_AUTO);
    putCfgData("stopstamp", ROUND_AUTO);

    list[0] = new TECfgChoiceItem(ROUND_AUTO, getText("auto"));
    list[1] = new TECfgChoiceItem(ROUND_DOWN, getText("down"));
    list[2] = new TECfgChoiceItem(ROUND_UP, getText("up"));
  }

  /**
   * Set Cfg Data as String
   */

  public void setProperty(String name, String value) {
    // Only smart is parsed as a Boolean; every other name is parsed as a Long, so a non-numeric
    // value throws NumberFormatException.
    if (name.equalsIgnoreCase("smart"))
      putCfgData(name, new Boolean(value));
    else
      putCfgData(name, new Long(value));
  }

  /**
   * Get Cfg Data as String
   */

  public String getProperty(String name) {
    return (getCfgData(name).toString());
  }

  /**
   * Create Cfg-Panel
   */

  public JPanel getCfgPanel() {
    // The panel is built once with the current values; later calls only push the stored values
    // into the existing fields.
    if (panel == null) {
      panel = new PanelCfgDefault(this,cfgLang);
      panel.addProperty("units", getText("units"), getUnits());
      panel.addBoolean("smart", getText("smart"), getSmart(),
                       getText("smart.true"),
                       getText("smart.false"));
      panel.addProperty("startstamp", getText("startstamp"), list,
                        list[getStart().intValue()]);
      panel.addProperty("stopstamp", getText("stopstamp"), list,
                        list[getStop().intValue()]);
    }
    else {
      panel.setProperty("units", getUnits());
      panel.setProperty("smart", getSmart());
      panel.setProperty("startstamp", list, getStart());
      panel.setProperty("stopstamp", list, getStop());
    }

    return panel;
  }

  /**
   * Get Data from Cfg-Panel
   */

  public void updateCfgProperties() {
    if (panel != null) {
      setUnits( (Long) panel.getProperty("units"));
      setSmart( (Boolean) panel.getProperty("smart"));
      setStart( ( (TECfgChoiceItem) panel.getProperty("startstamp")).getIdx());
      setStop( ( (TECfgChoiceItem) panel.getProperty("stopstamp")).getIdx());
    }
  }

  /**
   * Get  Units
   */

  public Long getUnits() {
    return ( (Long) getCfgData("units"));
  }

  /**
   * Set  Units
   */

  public void setUnits(Long units) {
    putCfgData("units", units);
  }

  /**
   * Get  Smart
   */

  public Boolean getSmart() {
    return ( (Boolean) getCfgData("smart"));
  }

  /**
   * Set  Smart
   */

  public void setSmart(Boolean smart) {
    putCfgData("smart", smart);
  }

  /**
   * Get Start rounding
   */

  public Long getStart() {
    return ( (Long) getCfgData("startstamp"));
  }

  /**
   * Set Start rounding
   */

  public void setStart(Long start) {
    putCfgData("startstamp", start);
  }

  /**
   * Get Stop rounding
   */

  public Long getStop() {
    return ( (Long) getCfgData("stopstamp"));
  }

  /**
   * Set Stop rounding
   */

  public void setStop(Long stop) {
    putCfgData("stopstamp", stop);
  }

  /**
   * Returns the current time rounded on Units
   */

  private Date getRoundedTime(Long lMode) {
    // Rounding works on milliseconds since the epoch, with seconds kept and milliseconds cleared.
    // With units 60 at 10:00:29, dUnits has a fraction of about 0.48: ROUND_DOWN gives 10:00:00,
    // ROUND_UP 10:01:00, and any other mode rounds to nearest, giving 10:00:00. Every mode other
    // than down or up is treated as ROUND_AUTO.
    Calendar c = Calendar.getInstance();
    c.set(Calendar.MILLISECOND, 0);
    double dRoundUnit = getUnits() * 1000L;
    double dMilliSecs = c.getTime().getTime();
    double dUnits = dMilliSecs / dRoundUnit;
    double d = 0.0d;

    if (lMode.equals(ROUND_DOWN))
      d = Math.floor(dUnits) * dRoundUnit;
    else if (lMode.equals(ROUND_UP))
      d = Math.ceil(dUnits) * dRoundUnit;
    else
      d = Math.round(dUnits) * dRoundUnit;

    double diff = dMilliSecs - d;

    return (new Date( (long) d));
  }

  /**
   * Returns the rounded current time depending of Stop Option (round, last etc).
   */

  public Date getActStopTime(Date last) {
    Date now = getRoundedTime(getStop());

    // With smart on, a previous time later than the rounded now wins, so the result never precedes
    // last; for example, last 10:05 and a rounded-down now of 10:04 gives 10:05.
    if (getSmart()) {
      if (last != null) {
        if (last.after(now))
          now.setTime(last.getTime());
      }
    }

    return now;
  }

  /**
   * Returns the rounded current time depending of Start Option (round, last etc).
   */

  public Date getActStartTime(Date last) {
    Date now = getRoundedTime(getStart());

    if (getSmart()) {
      if (last != null) {
        if (last.after(now))
          now.setTime(last.getTime());
      }
    }

    return now;
  }

}
