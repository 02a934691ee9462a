/*
 * Maps a configuration tree onto flat Java properties and back, leaving the actual storage medium
 * to subclasses. save walks the child objects of the root and writes each data entry under the key
 * "childKey.subKey", then hands the properties and the root's title to saveProps. load asks
 * loadProps for properties and copies back only values whose keys already exist as data keys in
 * the tree, so properties with no matching entry are ignored. Only the children directly below the
 * root are visited; deeper levels are not walked.
 */
package com.evvero.cfgmanager.io.props;

import com.evvero.cfgmanager.cfg.TECfgObject;
import com.evvero.cfgmanager.io.TECfgIOModuleIF;

import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class TECfgIOModuleProps implements TECfgIOModuleIF
{
    private Log log = LogFactory.getLog( this.getClass() );

    private void saveTree( Properties props, TECfgObject cfgRoot )
    {
        Iterator it = cfgRoot.getCfgKeyIterator();
        while( it.hasNext() )
        {
            String key = (String) it.next();
            TECfgObject cfgObj = cfgRoot.getCfgObject( key );
            Iterator itData = cfgObj.getCfgDataKeyIterator();
            while( itData.hasNext() )
            {
                String subKey = (String) itData.next();
                // The child's key and the data key form one flat key, e.g. child "db" with data
                // key "host" gives "db.host"; loadTree builds the same key so both directions
                // match.
                String absKey = key + "." + subKey;
                
                String val = cfgObj.getProperty( subKey );
                // Entries with a null value are left out, so after a save and load they keep
                // whatever value the tree already had.
                if( val != null )
                {
                    props.setProperty( absKey, val );
                }
            }
            
        }
    }
    
    private void loadTree( Properties props, TECfgObject cfgRoot )
    {
        Iterator it = cfgRoot.getCfgKeyIterator();
        while( it.hasNext() )
        {
            String key = (String) it.next();
            TECfgObject cfgObj = cfgRoot.getCfgObject( key );
            Iterator itData = cfgObj.getCfgDataKeyIterator();
            while( itData.hasNext() )
            {
                String subKey = (String) itData.next();
                String absKey = key + "." + subKey;
                
                // A missing property leaves the current value in the tree untouched instead of
                // clearing it.
                String val = props.getProperty( absKey );
                if( val != null )
                {
                    cfgObj.setProperty( subKey, val );
                }
            }
            
        }
    }
    

    public void save(TECfgObject root) throws Exception 
    {
        Properties props = new Properties(); 
        saveTree( props, root );
        saveProps( props, root.getTitle() );
    }
    
    public abstract void saveProps( Properties p, String title ) throws Exception;

    public void load(TECfgObject root) throws Exception
    {
        loadTree( loadProps(), root );
    }

    public abstract Properties loadProps() throws Exception;
    

    /**
     * Loading a single item does nothing for property-based modules.
     */
    public void loadItem(TECfgObject item) throws Exception {}
}
