package com.evvero.tetools.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * TELang provides an easy access to resources. It
 * has the same basic functionnality as ResourceBundle
 * except for the fact that it provides a default
 * value when a resource does not exists instead of
 * returning an exception.
 * 
 * <p>Usage:<br/>
 * <code>
 *  TELang en = new TELang("res.lang_en");<br/>
 *  TELang fr = new TELang("settings.fr", Locale.FRENCH);<br/>
 *  ...<br/><br/>
 *  String hello = en.getString("hello");<br/>
 *  String appName = fr.getString("app_name", "Unknown APP_NAME");<br/>
 * </code></p>
 */
public class TELang
{
  /**
   * Base name kept so setLocale can reload the same bundle for another locale.
   */
  private String strBase = null;
  private ResourceBundle rscBundle = null;

  /**
   * @param strBundlesBase The base name of the bundle to load.
   * @param locale The local to work with.
   */
  public TELang(String strBundlesBase, Locale locale)
  {
    strBase = strBundlesBase;
    // Fails with a MissingResourceException if no bundle exists for the base name.
    setLocale(locale);
  }

  /**
   * Loads the default system's locale.
   * 
   * @param strBase The base name of the bundle to load.
   */
  public TELang(String strBase)
  {
    this(strBase, Locale.getDefault());
  }

  /**
   * <p>Language changer. Changes the locale and tries
   * to load the same resource BASE.</p>
   * <p/>
   * <p>This method is to be used, for example, with a select box
   * of all the supported languages. When the user selects one
   * of the items, this method changes the language of all messages.</p>
   * 
   * @param loc The new locale to be used.
   */
  public void setLocale(Locale loc)
  {
    // getBundle throws when nothing is found, so the previous bundle is kept only in that case.
    rscBundle = ResourceBundle.getBundle(strBase, loc);
  }

  /**
   * Get the translated string for the given key. If it doesn't
   * exists, returns the given key.
   * 
   * @param key Text to grab translation for.
   * @return Translated text.
   */
  public String getString(String key)
  {
    // The key is also the fallback, so a missing entry shows the raw key.
    return getString(key, key);
  }

  /**
   * Get the translated string for the given key. If it doesn't
   * exists, returns the given default value.
   * 
   * @param key Text to grab translation for.
   * @param strDefault Default value.
   * @return Translated text.
   */
  public String getString(String key, String strDefault)
  {
    String result = strDefault;
    try
    {
      // Only MissingResourceException is caught; a null key or a non-string entry still throws.
      result = rscBundle.getString(key);
    }
    catch (MissingResourceException mre)
    {
    }
    return result;
  }

  /**
   * Get the translated string for the given key, formatted with
   * the given arguments by a MessageFormat.
   * 
   * @param key Text to grab translation for.
   * @param args Arguments filled into the translated pattern.
   * @return Formatted translated text.
   */
  public String getString(String key, Object[] args)
  {
    // A missing key becomes the pattern itself; single quotes in a pattern quote text rather than
    // print.
    return MessageFormat.format(getString(key), args);
  }
}
