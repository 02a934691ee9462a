/*
 * Keeps application settings, license fields included, in a properties file through
 * PropertyFileProvider, creating the file's parent directories first. setLicenseData writes each
 * license field under its own license.* key, and getLicenseData rebuilds a LicenseData from those
 * same keys.
 */
package com.evvero.ttlog.provider;

import com.evvero.ttlog.license.LicenseData;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CfgTxtFileProvider {

    private static Log log = LogFactory.getLog(CfgTxtFileProvider.class);

    // PropertyFile ...
    private PropertyFileProvider propProvider = null;

    public CfgTxtFileProvider(String fileCfg){
        this.init(fileCfg);
    }

    private void reset(){
    }
    
    private void init(String fileCfg){
        File file = new File(fileCfg); 
        file.getAbsoluteFile().getParentFile().mkdirs();

        propProvider = new PropertyFileProvider(fileCfg);
    }
    
    public PropertyProviderIF getPropertyProvider() {
        return propProvider;
    }
    
    public void setLicenseData(LicenseData license) {
        // Each setProperty rewrites the whole file, so this saves four times. The digest is stored
        // as text through string concatenation.
        propProvider.setProperty("license.name", license.getName());
        propProvider.setProperty("license.company", license.getCompany());
        propProvider.setProperty("license.licensedversion", license.getLicensedVersion());
        propProvider.setProperty("license.code", "" + license.getDigest());
    }

    public LicenseData getLicenseData() {
        LicenseData license = new LicenseData();
        // Missing keys read as an empty string, and getProperty also writes that empty default
        // back to the file.
        license.setName(propProvider.getProperty("license.name", ""));
        license.setCompany(propProvider.getProperty("license.company", ""));
        license.setLicensedVersion(propProvider.getProperty("license.licensedversion", ""));
        license.setDigest(propProvider.getProperty("license.code", ""));
        
        return license;
    }

}
