package com.evvero.app.util;

import javax.swing.ImageIcon;

/**
 * The images an application hands to the common dialogs
 */
public interface ImageLoaderAppIF
{
/**
 * Each getter supplies one image that the common dialogs draw.
 */
public ImageIcon getCompanyLogo();

public ImageIcon getAppLogo();

public ImageIcon getAppIcon32();

public ImageIcon getAppSplash();
}
