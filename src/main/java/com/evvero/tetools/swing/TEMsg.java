package com.evvero.tetools.swing;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utility class that returns the local value for messages stored 
 * into a resource bundle.
 */
public class TEMsg {
  private static final String BUNDLE_NAME = "com.evvero.tetools.swing.msg";

  /**
   * Loaded once with the locale current at class load; later locale changes are not seen. A
   * missing bundle makes class initialization fail.
   */
  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
      .getBundle(BUNDLE_NAME, Locale.getDefault());

  private TEMsg() {
  }

  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      // Wraps an untranslated key in '!' so it stands out on screen.
      return '!' + key + '!';
    }
  }
}
