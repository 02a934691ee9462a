package com.evvero.app.util;

import java.util.Properties;

/**
 * The properties of the application (name, version, vendor, home...)
 * shown by the common dialogs
 */
public class TEAppProperties
{
public static Properties props = new Properties();
}
