package com.evvero.ttlog.ui;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Helper to select a file with a standard file chooser dialog
 */
public class TEFileDialog {

    // parent frame and root directory from where to start searching
    private JFrame frame = null;
    private File rootDir = null;

    /**
     * Class constructor
     */
    public TEFileDialog(JFrame frame, File rootDir) {
        this.frame = frame;
        this.rootDir = rootDir;
    }

    /**
     * Show a dialog to select file and return its absolute path
     */
    public String getFileAbsNameFromDlg(String name, String desc, final String ext, String title, String ok)
        throws IOException {
        String filename = name;
        File file = getFileFromDlg(new File(name), desc, ext, title, ok);
        // A cancelled dialog yields null here.
        if (file == null) {
            return (null);
        }
        return (file.getAbsolutePath());
    }

    /**
     * Show a dialog to select file and return its relative path
     */
    public String getFileRelNameFromDlg(String name, String desc, final String ext, String title, String ok)
        throws IOException {
        String filename = name;
        File file = getFileFromDlg(new File(name), desc, ext, title, ok);
        if (file == null) {
            return (filename);
        }

        String abs = file.getCanonicalPath();
        String root = rootDir.getCanonicalPath();
        return (abs.substring(root.length() + 1));
    }

    /**
     * Get file name from user using standard dialog box. For filtering it
     * allows to specify description and extension of required file.
     */
    public File getFileFromDlg(File file, String desc, final String ext, String title, String ok) {

        // The given file serves both as the start location and as the preselected entry.
        JFileChooser dialog = new JFileChooser(file);

        dialog.setDialogTitle(title);
        dialog.setApproveButtonText(ok);
        dialog.setSelectedFile(file);
        dialog.ensureFileIsVisible(file);
        dialog.setMultiSelectionEnabled(false);
        dialog.setFileFilter(new javax.swing.filechooser.FileFilter() {
            public boolean accept(File target) {
                String name = target.getName().toLowerCase();
                String end = ext.toLowerCase();
                boolean isFileAllowed = name.endsWith(end);
                // Directories always pass so the user can navigate. An extension ending in ".*"
                // accepts every file. Matching ignores case, so ".ttl" matches "LOG.TTL".
                return (target.isDirectory() || isFileAllowed || end.endsWith(".*"));
            }

            public String getDescription() {
                // For example, desc "Logs" with ext ".ttl" gives "Logs (*.ttl)".
                return (new StringBuffer().append(desc).append(" (*").append(ext).append(")").toString());
            }
        });

        // Any result other than approval, such as cancel or close, gives null.
        if (dialog.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
            file = dialog.getSelectedFile();
        }
        else {
            file = null;
        }

        return (file);
    }
}
