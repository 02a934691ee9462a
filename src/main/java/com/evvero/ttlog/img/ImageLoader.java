package com.evvero.ttlog.img;

import com.evvero.app.util.ImageLoaderAppIF;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.plaf.IconUIResource;

/**
 *  Reads Icon and Images from resources
 */

public class ImageLoader
    implements ImageLoaderAppIF {

  /**
   * ImageLoader Filenames
   */

  public static final String AMOUNT = "expenses16.gif";
  public static final String NEW = "new16.gif";
  public static final String OPEN = "open16.gif";
  public static final String TOOL = "preferences16.gif";
  public static final String OK = "ok.gif";
  public static final String CANCEL = "cancel.gif";
  public static final String SAVE = "saveas16.gif";

  public static final String RUNWATCH = "watch.gif";
  public static final String STOPWATCH = "watch_stopped.gif";

  public static final String EXPORTAPP = "Export24.gif";
  public static final String EXPORT = "Export24.gif";
  public static final String DELETE = "Delete24.gif";
  public static final String EDIT = "Edit24.gif";
  public static final String START = "Start24.gif";
  public static final String STOP = "Stopp24.gif";
  public static final String DURATION = "Dauer24.gif";

  public static final String RUNNING = "Running16.gif";
  public static final String STOPPED = "Stopped16.gif";
  public static final String DURATED = "Dauer16.gif";

  public static final String ICON16 = "ttl_icon16.gif";
  public static final String ICON32 = "ttl_icon32.gif";

  public static final String LOGO = "evvero_color.gif";
  public static final String SPLASH = "splash.jpg";

  /**
   * Internal Storage
   */

  private static HashMap map = new HashMap();
  private static ImageLoader imgLoader = null;
  /**
   * Every image is looked for in this subfolder first, and cache keys include it.
   */
  private static String iconSet = "new40";

  /**
   * Constructor
   */

  private ImageLoader() {
  }

  /**
   * Return the Image Loader
   * @return reference to the loader object
   */

  public static ImageLoader getInstance() {
    if (imgLoader == null)
      imgLoader = new ImageLoader();

    return imgLoader;
  }

  /**
   * Set the Icon Set
   * Clear the old set on demand
   * @param subPath of new set
   */

  public static void setIconSet(String subPath) {
    // The comparison ignores case, so a change of case alone keeps both the cache and the old
    // name. A different set clears the cache, because entries are keyed by the old path.
    if (!subPath.equalsIgnoreCase(iconSet)) {
      map.clear();
      iconSet = subPath;
    }
  }

  /**
   * Get the Icon Set
   * @return actual set name
   */

  public static String getIconSet() {
    return iconSet;
  }

  /**
   * Create Image Icon (from resource, falling back to the error icon)
   */

  public static ImageIcon getImageIcon(String strImage) {
    String strPath = iconSet + "/" + strImage;
    // The key is the set path plus the file name, so each set keeps separate entries.
    ImageIcon imgIcon = (ImageIcon) map.get(strPath);

    if (imgIcon == null) {
      // Lookup order is the set folder, then the bare name, both relative to this class's package,
      // then the Swing Metal error icon.
      URL url = ImageLoader.class.getResource(strPath);

      if (url == null)
        url = ImageLoader.class.getResource(strImage);

      if (url == null)
        url = IconUIResource.class.getResource("metal/icons/Error.gif");

      imgIcon = new ImageIcon(url);
      // The fallback icon is cached under the requested path too, so a missing resource is
      // searched only once per set.
      map.put(strPath, imgIcon);
    }

    return imgIcon;
  }

  /**
   * Create Image (from resource)
   */

  public static Image getImage(String strImage) {
    return getImageIcon(strImage).getImage();
  }

  /**
   * Return Company LOGO
   */

  public ImageIcon getCompanyLogo() {
    return getImageIcon(LOGO);
  }

  /**
   * Return Application LOGO
   */

  public ImageIcon getAppLogo() {
    // The application logo and the 32 pixel icon are the same image.
    return getImageIcon(ICON32);
  }

  /**
   * Return Application Icon
   */

  public ImageIcon getAppIcon32() {
    return getImageIcon(ICON32);
  }

  /**
   * Return Splash Image
   */

  public ImageIcon getAppSplash() {
    return getImageIcon(SPLASH);
  }
}
