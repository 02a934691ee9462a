package com.evvero.app.dlg;

import com.evvero.app.util.TEUtils;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

/**
 * The window of the splash screen: an image with a progress bar.
 */
public class SplashScreenWindow extends JWindow {

	private JProgressBar progress = new JProgressBar(0, 100);

	public SplashScreenWindow(Frame parent, ImageIcon image) {
		super(parent);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JLabel(image), BorderLayout.CENTER);
		getContentPane().add(progress, BorderLayout.SOUTH);
		pack();
		TEUtils.centerWindow(this);
	}

	/**
	 * Moves the progress bar.
	 * @param percent the progress from 0 to 100
	 */
	public void countUp(int percent) {
		progress.setValue(percent);
	}
}
