package com.evvero.cfgmanager.io.props;

import com.evvero.cfgmanager.io.TECfgIOModuleIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Configuration I/O module that stores the configuration as Java properties in a file.
 */
public class TECfgIOModulePropsFile extends TECfgIOModuleProps
                                    implements TECfgIOModuleIF
{
    private Log log = LogFactory.getLog( this.getClass() );
    
    private File file = null;


    public TECfgIOModulePropsFile( File file )
    {
        this.file = file;
    }


    public void saveProps(Properties props, String title) throws Exception 
    {
        FileOutputStream fos = new FileOutputStream( file );
        try
        {
            props.store( fos, title );
        }
        finally
        {
            fos.close();
        }
    }

    public Properties loadProps() throws Exception
    {
        Properties props = new Properties();
        FileInputStream fis = new FileInputStream( file );
        try
        {
            props.load( fis );
        }
        finally
        {
            fis.close();
        }
        
        return props;
    }
}
