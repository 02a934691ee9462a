/*
 * Adapts a PropertyFileProvider to the TECfgIOModuleProps load and save hooks, so the
 * configuration module reads and writes the same properties file.
 */
package com.evvero.ttlog.provider;

import com.evvero.cfgmanager.io.props.TECfgIOModuleProps;

import java.util.Properties;

public class TTLogCfgIoPropsFile extends TECfgIOModuleProps {

    private PropertyFileProvider propFileProvider = null;

    public TTLogCfgIoPropsFile(PropertyFileProvider propFileProvider) {
        super();
        this.propFileProvider = propFileProvider;
    }

    /* (non-Javadoc)
     * @see com.evvero.cfgmanager.io.props.TECfgIOModuleProps#saveProps(java.util.Properties, java.lang.String)
     */
    public void saveProps(Properties props, String title) throws Exception {
        // Merges rather than replaces, so keys absent from props stay in the file; the title is
        // unused.
        propFileProvider.mergeProperties(props);
        
    }

    public Properties loadProps() throws Exception {
        return propFileProvider.getProperties();    
    }

}
