/*
 * Opens a window that shows the three layout managers as tabs: each panel gets one layout and
 * buttons placed by that layout's constraint strings, and the last tab is selected at start. The
 * constructor runs jbInit before making the frame visible, so every panel is filled before it is
 * shown, and closing the window ends the process.
 */
package com.evvero.layoutmanager;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TestFrame extends JFrame 
{
	BorderLayout borderLayout1 = new BorderLayout();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel panel2Column = new JPanel();
	JPanel panel3Column = new JPanel();
	JPanel panelCornerLayout = new JPanel();


	/**Construct the frame*/
	public TestFrame() {
		// Needed so processWindowEvent receives window events without any registered listener.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		// If jbInit throws, the trace is printed and the frame is still shown with whatever was
		// built so far.
		this.setVisible(true);
	}
	/**Component initialization*/
	private void jbInit() throws Exception {
		getContentPane().setLayout(borderLayout1);
		// In NORTH the tabbed pane keeps its preferred height, so each panel shows at the size its
		// layout's preferredLayoutSize reports.
		getContentPane().add(jTabbedPane1, BorderLayout.NORTH);

		setSize(new Dimension(400, 300));
		setTitle("LayoutManagerTest");

		TECornerLayout lm = new TECornerLayout();
		panelCornerLayout.setLayout(lm);
		// Each constraint must be one of the layout's constants; any other string makes
		// addLayoutComponent throw IllegalArgumentException.
		panelCornerLayout.add(new Button("TOP_LEFT"), TECornerLayout.TOP_LEFT);
		panelCornerLayout.add(new Button("TOP_CENTER"), TECornerLayout.TOP_CENTER);
		panelCornerLayout.add(new Button("TOP_RIGHT"), TECornerLayout.TOP_RIGHT);

		panelCornerLayout.add(new Button("CENTER_LEFT"), TECornerLayout.CENTER_LEFT);
		panelCornerLayout.add(new Button("CENTER"), TECornerLayout.CENTER);
		panelCornerLayout.add(new Button("CENTER_RIGHT"), TECornerLayout.CENTER_RIGHT);    
    
		panelCornerLayout.add(new Button("BOTTOM_LEFT"), TECornerLayout.BOTTOM_LEFT);
		panelCornerLayout.add(new Button("BOTTOM_CENTER"), TECornerLayout.BOTTOM_CENTER);
		panelCornerLayout.add(new Button("BOTTOM_RIGHT"), TECornerLayout.BOTTOM_RIGHT);    

		jTabbedPane1.add(panelCornerLayout, "TECornerLayout");
	
		TE2ColumnLayout lm2 = new TE2ColumnLayout();
		panel2Column.setLayout(lm2);
		// Rows form by order of adding per column, so the nth LEFT pairs with the nth CENTER; this
		// wide label sets the left width of every row.
		panel2Column.add(new Button("Left1xxxxx"), TE2ColumnLayout.LEFT);
		panel2Column.add(new Button("Center1"), TE2ColumnLayout.CENTER);
		
		panel2Column.add(new Button("Left2"), TE2ColumnLayout.LEFT);
		panel2Column.add(new Button("Center2"), TE2ColumnLayout.CENTER);
		
		panel2Column.add(new Button("Left3"), TE2ColumnLayout.LEFT);
		panel2Column.add(new Button("Center3"), TE2ColumnLayout.CENTER);
		jTabbedPane1.add(panel2Column, "TE2ColumnLayout");

		TE3ColumnLayout lm3 = new TE3ColumnLayout();
		panel3Column.setLayout(lm3);
		panel3Column.add(new Button("Left1xx"), TE3ColumnLayout.LEFT);
		panel3Column.add(new Button("Center1"), TE3ColumnLayout.CENTER);
		panel3Column.add(new Button("Right1"), TE3ColumnLayout.RIGHT);
		
		panel3Column.add(new Button("Left2"), TE3ColumnLayout.LEFT);
		panel3Column.add(new Button("Center2"), TE3ColumnLayout.CENTER);
		panel3Column.add(new Button("Right2aa"), TE3ColumnLayout.RIGHT);

		panel3Column.add(new Button("Left3x"), TE3ColumnLayout.LEFT);
		panel3Column.add(new Button("Center3"), TE3ColumnLayout.CENTER);
		panel3Column.add(new Button("Right3xxxx"), TE3ColumnLayout.RIGHT);
		

		jTabbedPane1.add(panel3Column, "TE3ColumnLayout");
		// Index 2 is the third tab added, the TE3ColumnLayout panel.
		jTabbedPane1.setSelectedIndex(2);

	}

	/**Overridden so we can exit when window is closed*/
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			System.exit(0);
		}
	}
}
