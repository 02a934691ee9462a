package com.evvero.ttlog.license;

import com.evvero.ttlog.util.Lang;

/**
 * Feature or Licences Manager
 *
 */

public class FeatureManager {

  /**
   * Return the displayed program version name
   */

  public static String getFeatureSet(LicenseData license) {
    // No license, or a feature set not listed below, shows the base name.
    if (license == null)
      return Lang.MSGS.getString("featureset.base");

    switch (license.getFeatureSet()){
      case LicenseData.FEATURESET_BASE:
        return Lang.MSGS.getString("featureset.base");
      case LicenseData.FEATURESET_STD:
        return Lang.MSGS.getString("featureset.std");
      case LicenseData.FEATURESET_PROF:
        return Lang.MSGS.getString("featureset.prof");
    }
    return Lang.MSGS.getString("featureset.base");
  }

  /**
   * Determine Feature <b>Configuration Allowed</b>
   *
   * @return true if Configuration allowed by Feature Set
   */

  public static boolean isConfigurationAllowed(LicenseData license) {
    // Only a missing license or the base set denies configuration. Any other value, unknown ones
    // included, allows it.
    if (license == null)
      return false;

    switch (license.getFeatureSet()){
      case LicenseData.FEATURESET_BASE:
        return false;
    }

    return true;
  }

}
