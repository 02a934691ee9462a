package com.evvero.layoutmanager;

import java.awt.LayoutManager2;
import java.io.Serializable;

/**
 * A two column layout for lists of labels and their fields.
 */
public class TELabeledListLayout extends TE2ColumnLayout implements LayoutManager2, Serializable 
{
	/**
	 * Adds no behavior of its own: it lays out as TE2ColumnLayout, with the same constraints.
	 */
	public TELabeledListLayout() {
		this(0,0);
	}
	public TELabeledListLayout(int hgap, int vgap) {
		super(hgap, vgap);
	} 	
}
