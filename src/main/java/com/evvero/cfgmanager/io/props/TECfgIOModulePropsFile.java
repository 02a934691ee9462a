/*
 * Keeps the properties in one file: saveProps overwrites it in standard properties text format
 * with the title as header comment, and loadProps reads it back into a fresh Properties.
 */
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
        // Opening the output stream truncates an existing file; try-with-resources closes it even
        // when store throws.
        try( FileOutputStream fos = new FileOutputStream( file ) )
        {
            props.store( fos, title );
        }
    }

    public Properties loadProps() throws Exception
    {
        Properties props = new Properties();
        // A missing or unreadable file makes the stream constructor throw, and the exception
        // propagates out of load.
        try( FileInputStream fis = new FileInputStream( file ) )
        {
            props.load( fis );
        }
        
        return props;
    }
}
