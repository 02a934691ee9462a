package com.evvero.cfgmanager;

import java.util.Date;

/** 
 * ReleaseInfo can be used to inform on the version of the release and some
 * other information, such as copyright, version...<br>
 *
 * A GUI is provided to show the informations on a graphic interface. Launching
 * from the command line gives the release information:
 *   <pre>java com.evvero.cfgmanager.ReleaseInfo</pre>
 *
 */
public class ReleaseInfo
{

/**
 * A fixed millisecond timestamp; buildid is separate text and is not derived from it.
 */
private static Date buildDate = new Date(1092250832989L);

private static String web = new String("www.acme-widgets.example");
private static String buildid = new String("2004-08-11 21:00");
private static String version = new String("1.5");
private static String project = new String("TE Configuration Manager");
private static String copyright = new String("\u00a9 2004, Acme Widgets Inc., Springfield. All rights reserved.");
private static String company = new String("Acme Widgets Inc., Springfield");

// --------- Public Methods --------------------------------------------------

public static final Date getBuildDate()
{
    // Every caller gets the same mutable Date, so changing it changes the value for all.
    return buildDate;
}

public static final String getWeb()
{
    return web;
}

public static final String getBuildid()
{
    return buildid;
}

public static final String getVersion()
{
    return version;
}

public static final String getProject()
{
    return project;
}

public static final String getCopyright()
{
    return copyright;
}

public static final String getCompany()
{
    return company;
}

/** Main method to start GUI
 */
public static void main(String[] args) throws Exception
{
    JReleaseInfoViewer frame = new JReleaseInfoViewer(ReleaseInfo.class);
    frame.setVisible(true);
}

}
