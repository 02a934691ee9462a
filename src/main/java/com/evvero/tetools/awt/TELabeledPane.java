/*
 * Places a fixed-size label on the west side of a BorderLayout panel and one component in the
 * center, such as a caption to the left of a text field. The label's width and height are kept in
 * fields, so later width changes keep the last height.
 */
package com.evvero.tetools.awt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TELabeledPane extends JPanel {
    BorderLayout borderLayout = new BorderLayout();
    int iLabelWidth = 100;
    int iLabelHeight = 17;
    JLabel jLabel = new JLabel();
    
    public TELabeledPane() {
        this("Label", 100, 17, new JTextField(40));
    }

    public TELabeledPane(String label, int width, Component comp) {
        // The label height follows the component's preferred height, and falls back to 17 when
        // that height is 0.
        this(label, width, (comp.getPreferredSize().height == 0 ? 17 : comp.getPreferredSize().height), comp);
    }

    public TELabeledPane(String label, int width, int height, Component comp) {
        setLayout(borderLayout);
        setLabel(label, width, height);
        setComp(comp);
    }

    public void setLabel(String label) {
        jLabel.setText(label);
    }

    public void setLabelWidth(int width) {
        // This uses the stored height and does not update iLabelWidth.
        jLabel.setPreferredSize(new Dimension(width, iLabelHeight));
        jLabel.setMinimumSize(new Dimension(width, iLabelHeight));
        jLabel.setMaximumSize(new Dimension(width, iLabelHeight));
    }

    public void setLabel(String label, int width) {
        // This form uses a height of 15, not the default of 17.
        setLabel(label, width, 15);
    }

    public void setLabel(String label, int width, int height) {
        iLabelWidth = width;
        iLabelHeight = height;
        jLabel.setText(label);
        jLabel.setPreferredSize(new Dimension(iLabelWidth, iLabelHeight));
        jLabel.setMinimumSize(new Dimension(iLabelWidth, iLabelHeight));
        jLabel.setMaximumSize(new Dimension(iLabelWidth, iLabelHeight));
        // The same label is re-added on each call, so the panel keeps only one label.
        add(jLabel, BorderLayout.WEST);
    }

    public void setComp(Component comp) {
        // BorderLayout lays out one component per region, so a later call takes over the center.
        add(comp, BorderLayout.CENTER);
    }
    
    public void setLabelFont(Font newFont) {
        jLabel.setFont(newFont);    
    }    
    public Font getLabelFont() {
        return jLabel.getFont();    
    }    
}
