/*
 * Exposes fixed project and build descriptors through static getters that return static fields set
 * at class load. main opens a JReleaseInfoViewer window built from this class.
 */
package com.evvero.table;

import com.evvero.cfgmanager.JReleaseInfoViewer;

import java.util.Date;

/**
 *
 * Provides basic project and build information.
 */
public class AppBuildInfo {

	/**
	 * The build moment is fixed as a millisecond constant when the class loads, so it never
	 * changes at run time.
	 */
	private static Date buildDate = new Date(1089053684790L);

	private static String copyright = new String("\u00a9 2004 Acme Soft. All rights reserved.");
	private static String version = new String("1.1.0");
	private static String web = new String("www.acme-soft.example");
	private static String projectName = new String("tetable");
	private static String build = new String("20040705-2054");
	private static String company = new String("Acme Soft");
	private static String project = new String("TE Table Library");



	public static final Date getBuildDate() {
		return buildDate;
	}
	public static final String getCopyright() {
		return copyright;
	}
	public static final int getBuildNumber() {
		// The build number is a literal in the getter, not a field.
		return 17;
	}
	public static final String getVersion() {
		return version;
	}
	public static final String getWeb() {
		return web;
	}
	public static final String getProjectName() {
		return projectName;
	}
	/**
	 * Arbitrary short identifier describing the build.
	 * @return arbitrary short identifier describing the build.
	 */
	public static final String getBuild() {
		return build;
	}
	/**
	 * Name of the company.
	 * @return name of the company.
	 */
	public static final String getCompany() {
		return company;
	}

	public static final String getProject() {
		return project;
	}
//---------------------------------------------------------------------------------------
	public static void main(String[] args) throws Exception {
		JReleaseInfoViewer frame = new JReleaseInfoViewer(
				AppBuildInfo.class);
		frame.setVisible(true);
	}
}
