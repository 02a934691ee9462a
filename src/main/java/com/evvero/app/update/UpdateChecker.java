package com.evvero.app.update;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

/**
 * Asks the vendor's web server for the newest release of a product.
 * The server holds a properties file for each product,
 * url/product.properties, with the keys product, version, date and features.
 */
public class UpdateChecker
{
private static final int TIMEOUT = 10000;

private String product = null;
private String version = null;
private String date = null;
private String features = null;

/**
 * Reads the newest release of the product from the server.
 * @return true if the served version is not newer than the given one
 * @throws IOException if the server cannot be read
 */
public boolean checkUpToDate(String url, String product, String version) throws IOException
{
    URLConnection con = new URL(url + "/" + product + ".properties").openConnection();
    con.setConnectTimeout(TIMEOUT);
    con.setReadTimeout(TIMEOUT);
    Properties props = new Properties();
    InputStream in = con.getInputStream();
    try
    {
	props.load(in);
    }
    finally
    {
	in.close();
    }
    this.product = props.getProperty("product");
    this.version = props.getProperty("version");
    this.date = props.getProperty("date");
    this.features = props.getProperty("features");
    if(this.version == null)
	throw new IOException("No version of " + product + " at " + url);
    return compareVersions(this.version, version) <= 0;
}

/**
 * Compares two versions part by part, numerically where both parts are numbers.
 */
private static int compareVersions(String v1, String v2)
{
    String[] p1 = v1.trim().split("\\.");
    String[] p2 = v2.trim().split("\\.");
    for(int i = 0; i < Math.max(p1.length, p2.length); i++)
    {
	String s1 = (i < p1.length) ? p1[i] : "0";
	String s2 = (i < p2.length) ? p2[i] : "0";
	int cmp;
	try
	{
	    cmp = Long.compare(Long.parseLong(s1), Long.parseLong(s2));
	}
	catch(NumberFormatException e)
	{
	    cmp = s1.compareTo(s2);
	}
	if(cmp != 0)
	    return cmp;
    }
    return 0;
}

public String getProduct()
{
    return product;
}

public String getVersion()
{
    return version;
}

public String getDate()
{
    return date;
}

public String getFeatures()
{
    return features;
}
}
