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

    public TELabeledPane(String s, int i, Component c) {
        this(s, i, (c.getPreferredSize().height == 0 ? 17 : c.getPreferredSize().height), c);
    }

    public TELabeledPane(String s, int i, int j, Component c) {
        setLayout(borderLayout);
        setLabel(s, i, j);
        setComp(c);
    }

    public void setLabel(String s) {
        jLabel.setText(s);
    }

    public void setLabelWidth(int i) {
        jLabel.setPreferredSize(new Dimension(i, iLabelHeight));
        jLabel.setMinimumSize(new Dimension(i, iLabelHeight));
        jLabel.setMaximumSize(new Dimension(i, iLabelHeight));
    }

    public void setLabel(String s, int i) {
        setLabel(s, i, 15);
    }

    public void setLabel(String s, int i, int j) {
        iLabelWidth = i;
        iLabelHeight = j;
        jLabel.setText(s);
        jLabel.setPreferredSize(new Dimension(iLabelWidth, iLabelHeight));
        jLabel.setMinimumSize(new Dimension(iLabelWidth, iLabelHeight));
        jLabel.setMaximumSize(new Dimension(iLabelWidth, iLabelHeight));
        add(jLabel, BorderLayout.WEST);
    }

    public void setComp(Component c) {
        add(c, BorderLayout.CENTER);
    }
    
    public void setLabelFont(Font newFont) {
        jLabel.setFont(newFont);    
    }    
    public Font getLabelFont() {
        return jLabel.getFont();    
    }    
}
