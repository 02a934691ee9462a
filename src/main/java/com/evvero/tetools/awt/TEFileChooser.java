/*
 * Builds and shows a single-file Swing chooser dialog. The convenience overloads turn one
 * extension into an ExportFileFilter and pick the approve-button text. All of them end in the
 * six-argument chooseFile, which sets up and shows the chooser and returns the chosen file, or
 * null on cancel. When filters are given, the key of the filter that is active at approval is
 * appended to the caller's buffer.
 */
package com.evvero.tetools.awt;

import java.awt.Component;
import java.io.File;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Helper class for choosing a file
 * supports filters & file types
 *
 */
public class TEFileChooser {
    
    // button text resources
    static Properties rscLang = new Properties();
    static {
        rscLang.put("cfg.save","Save");
        rscLang.put("cfg.load","Load");
        rscLang.put("cfg.new","New");
    }

    /**
     * Mode values for the first chooseFile; any other value keeps the "Open" caption.
     */
    public static int SAVE = 1;
    public static int LOAD = 2;
    public static int NEW = 3;
    
    /**
     * Written to the caller's buffer when the active filter is not an ExportFileFilter, for
     * example the chooser's accept-all filter.
     */
    static int DEFAULT = 0;
    
    /**
     * chooseFile function with translation of some button names
     */
    public static File chooseFile(
        Component theFrame,
        File theFile,
        String theFileType, 
        String theFileDesc, 
        String theDialogTitle,
        int nMode) 
    {
    
        String approveButton = "Open";
    
        if (nMode == SAVE) {
    	    approveButton = rscLang.getProperty("cfg.save","Save");
        } else if (nMode == LOAD) {
    	    approveButton = rscLang.getProperty("cfg.load","Load");
        } else if (nMode == NEW) {
    	    approveButton = rscLang.getProperty("cfg.new","New");
        }
        
	    String[] filetypes = new String[1];
        filetypes[0] = theFileType;

        FileFilter[] ffs = new FileFilter[1];
        // The extension also serves as the filter key, so "csv" is the key when the type is "csv".
        ffs[0] = new ExportFileFilter(theFileType,
            filetypes,theFileDesc);
        
        return chooseFile(theFrame, 
        	theFile,
	        theDialogTitle,
	        approveButton,
	        ffs,
	        new StringBuffer());
    }


    /**
     * chooseFile function with a single filetype 
     */
    public static File chooseFile(
        Component theFrame,
        File theFile,
        String theFileType, 
        String theFileDesc, 
        String theDialogTitle,
        String approveButton)
    {
        String[] filetypes = new String[1];
        filetypes[0] = theFileType;

        FileFilter[] ffs = new FileFilter[1];
        ffs[0] = new ExportFileFilter(theFileType,
            filetypes,theFileDesc);
        
        return chooseFile(theFrame, 
        	theFile,
	        theDialogTitle,
	        approveButton,
	        ffs,
	        new StringBuffer());
    }



    /**
     * chooseFile function with default filename, dialog title and approve button text
     */
    public static File chooseFile(
        Component theFrame,
        File theDefaultFile,
        String theDialogTitle,
        String approveButton) 
    {
        // Null filters leave the chooser's own filters in place, and nothing is written to the
        // throwaway buffer.
        return chooseFile(theFrame, 
        theDefaultFile, 
        theDialogTitle, 
        approveButton,
        null,new StringBuffer());
    }


    /**
     * chooseFile function with default filename, dialog title and approve button text
     */
    public static File chooseFile(
        Component theFrame,
        File theDefaultFile,
        String theDialogTitle,
        String approveButton,
        FileFilter[] theFileFilters,
        StringBuffer theBuf) 
    {

        JFileChooser c = new JFileChooser(theDefaultFile);
        c.setFileSelectionMode(JFileChooser.FILES_ONLY);
        c.setMultiSelectionEnabled(false);
        c.ensureFileIsVisible(theDefaultFile);
        c.setDialogTitle(theDialogTitle);
        
        // add filters and set filter to first applicable option
        if (theFileFilters != null) {
            FileFilter ff = null;
            for (int i = 0; i < theFileFilters.length; i++) {
                // Each filter that accepts the default file replaces ff, so the last match ends up
                // selected; a directory default matches every ExportFileFilter.
                if (theDefaultFile != null && theFileFilters[i].accept(theDefaultFile)) { ff = theFileFilters[i]; }
                c.addChoosableFileFilter(theFileFilters[i]);
                if (ff != null) { c.setFileFilter(ff); }
            }
        }
        // The default file sets both the starting directory and the preselected name.
        c.setCurrentDirectory(theDefaultFile);
        c.setSelectedFile(theDefaultFile);
        
        if (c.showDialog(theFrame,approveButton) == JFileChooser.APPROVE_OPTION) {
            // fill in type string
            if (theFileFilters != null) {
	            FileFilter ff = c.getFileFilter();
	            // make certain type is correct
	            if (ff instanceof ExportFileFilter) {
	                // This records the filter that was active, not the actual extension of the
	                // chosen file.
	                theBuf.append(((ExportFileFilter)ff).key);
	            } else {
	                theBuf.append(DEFAULT);
	            }
	        }
	        // return chosen file
            return c.getSelectedFile();
        } else {
            // Cancel or close returns null and leaves the buffer untouched.
            return null;
        }
    }
    
    /**
     * Accepts files whose lower-cased name ends in "." plus one of its extensions.
     */
    public static class ExportFileFilter extends FileFilter {
    
        private String[] extensions;
        private String description;
        public final String key;
        private boolean enabled;
    
        public ExportFileFilter(String theKey,String[] theExts, String theDescription) {
            // All arguments must be non-null and there must be at least one extension; otherwise
            // it throws NullPointerException.
            if (theExts != null && theExts.length > 0 &&
                theDescription != null && theKey != null) {
                key = theKey;
                enabled = true;
                extensions = new String[theExts.length];
                for (int i = 0; i < theExts.length; i++) {
                    // Extensions are stored lower-cased so matching ignores case; for example
                    // "Data.CSV" matches "csv".
                    extensions[i] = theExts[i].toLowerCase();
                }
                description = new String(theDescription);
            } else {
                throw new NullPointerException("Invalid parameters");
            }
        }
            
        public boolean accept(File theFile) {
            // Directories always pass, and so does every file while the filter is disabled.
            if (enabled && !theFile.isDirectory()) {
                String s = theFile.getName().toLowerCase();
                boolean found = false;
                for (int i = 0; !found && i < extensions.length; i++) {
                    found = s.endsWith("." + extensions[i]);
                }
                return found;
            }
            return true;
        }
    
        public String getDescription() { return description; }
        /**
         * acceptAll(true) disables the filter, so accept returns true for every file.
         */
        public void acceptAll(boolean b) { enabled = !b; }
    }
}
