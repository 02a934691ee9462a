/*
 * Lets the user pick one file through a JFileChooser opened on a given file, optionally offering
 * filters. The two shorter overloads either build a single ExportFileFilter or pass no filters,
 * then delegate to the full method. On approval, the key of the chosen ExportFileFilter, or
 * DEFAULT for any other filter, is appended to the caller's StringBuffer. Returns null when the
 * user does not approve. ExportFileFilter matches extensions case-insensitively and accepts
 * directories.
 */
package com.evvero.app.dlg;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class TEFileDialog {

	/**
	 * Appended when the selected filter is not an ExportFileFilter, for example the chooser's own
	 * accept-all filter.
	 */
	public final static String DEFAULT = "#default#export#type#";

	/**
	 * Creates a new instance of TEFileDialog
	 */
	public TEFileDialog(JFrame frm, String strTitle) {
	}

	public static File chooseFile(JFrame dialogParent, String settingsName,
			File file, String strExt, String strDesc, String strTitle,
			String strApprove) {

		// strExt serves both as the filter key and as its only extension.
		String[] exts = { strExt };
		FileFilter[] filters = { new ExportFileFilter(strExt, exts, strDesc) };
		// This buffer is never handed back, so callers of this overload do not learn which filter
		// was chosen.
		StringBuffer buf = new StringBuffer();

		return chooseFile(dialogParent, settingsName, file, strTitle,
				strApprove, filters, buf);
	}

	public static File chooseFile(JFrame dialogParent, String settingsName,
			File file, String strTitle, String strApprove) {
		return chooseFile(dialogParent, settingsName, file, strTitle,
				strApprove, null, new StringBuffer());
	}

	public static File chooseFile(JFrame dialogParent, String settingsName,
			File file, String strTitle, String strApprove, FileFilter[] filters,
			StringBuffer filterChoosen) {

		JFileChooser dialog = new JFileChooser(file);

		dialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
		dialog.setMultiSelectionEnabled(false);
		dialog.ensureFileIsVisible(file);
		dialog.setDialogTitle(strTitle);

		if (filters != null) {
			FileFilter last = null;
			// Because setFileFilter runs after each add, the last filter that accepts the file
			// ends up selected: with csv and xml filters and "out.xml", xml is selected.
			for (int i = 0; i < filters.length; i++) {
				if (filters[i].accept(file)) {
					last = filters[i];
				}
				dialog.addChoosableFileFilter(filters[i]);
				if (last != null) {
					dialog.setFileFilter(last);
				}
			}
		}

		dialog.setCurrentDirectory(file);
		dialog.setSelectedFile(file);

		if (dialog.showDialog(dialogParent, strApprove) == JFileChooser.APPROVE_OPTION) {
			if (filters != null) {
				FileFilter f = dialog.getFileFilter();
				if (f instanceof ExportFileFilter) {
					filterChoosen.append(((ExportFileFilter) f).key);
				} else {
					filterChoosen.append(DEFAULT);
				}
			}
			File selFile = dialog.getSelectedFile();
			return (selFile);
		}
		return (null);
	}

	public static class ExportFileFilter extends FileFilter {

		public final String key;
		private String extensions[];
		private String description;
		private boolean enabled;

		public ExportFileFilter(String key, String ext[], String descr) {
			// An empty extension array or any null argument is rejected with a
			// NullPointerException.
			if ((ext == null) || (ext.length <= 0) || (descr == null)
					|| (key == null)) {
				throw new NullPointerException("Invalid parameters");
			}

			this.key = key;
			this.enabled = true;

			this.extensions = new String[ext.length];

			for (int i = 0; i < ext.length; i++) {
				// Extensions are stored lowercase so they compare against the lowercased file name
				// in accept.
				this.extensions[i] = ext[i].toLowerCase();
			}

			this.description = new String(descr);
		}

		public boolean accept(File f) {
			// Directories always pass so the user can still browse folders, and a disabled filter
			// passes everything.
			if (!enabled || f.isDirectory())
				return true;

			// With extension "csv", "Report.CSV" becomes "report.csv" and matches the suffix
			// ".csv".
			String name = f.getName().toLowerCase();
			for (int i = 0; i < extensions.length; i++)
				if (name.endsWith('.' + extensions[i]))
					return true;

			return false;
		}

		public String getDescription() {
			return description;
		}

		public void acceptAll(boolean b) {
			// Passing true turns the filter off, so accept then returns true for every file.
			this.enabled = !b;
		}
	}

}
