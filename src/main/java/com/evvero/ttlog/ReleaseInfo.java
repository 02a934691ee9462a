package com.evvero.ttlog;

import java.util.Date;

/**
 * Fixed release constants, set once at class load. The getters hand out the same objects to every
 * caller.
 */
public class ReleaseInfo{
	
	/**
	 * Epoch milliseconds. The Date is mutable and shared, so callers must not modify it.
	 */
	private static Date buildDate = new Date(1092328129377L);
	
	/**
	* @return Returns the buildDate.
	*/
	public final static Date getBuildDate() {
		return buildDate;
	}
	
	private static String web = new String("www.sampleworks.example/ttlog");
	
	/**
	 * @return Returns the web.
	 */
	public final static String getWeb() {
		return web;
	}
	
	/**
	 * Published as "application.buildid" by AppParameter.getAppProperties.
	 */
	private static String buildid = new String("2004-08-12 18:28");
	
	/**
	 * @return Returns the buildid.
	 */
	public final static String getBuildid() {
		return buildid;
	}
	
	private static String version = new String("4.0.4");
	
	/**
	 * @return Returns the version.
	 */
	public final static String getVersion() {
		return version;
	}
	
	private static String project = new String("TTLog Time and Task Logger");
	
	/**
	 * @return Returns the project.
	 */
	public final static String getProject() {
		return project;
	}
	
	private static String copyright = new String("\u00a9 2004 Sample Works Ltd. All rights reserved.");
	
	/**
	 * @return Returns the copyright.
	 */
	public final static String getCopyright() {
		return copyright;
	}
	
	private static String company = new String("Sample Works Ltd");
	
	/**
	 * @return Returns the company.
	 */
	public final static String getCompany() {
		return company;
	}
	
}
