package com.evvero.layoutmanager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A layout manager that arranges components in rows of three columns,
 * a left, a center and a right column.
 */
public class TE3ColumnLayout implements LayoutManager2, Serializable 
{
	// REQUEST CONSTRAINT CONSTANTS
	public static final String LEFT = "left";
	public static final String CENTER = "center";
	public static final String RIGHT = "right";

	// Components of each column, from top to bottom
	private ArrayList listLeft = new ArrayList();  
	private ArrayList listCenter = new ArrayList();
	/**
	 * Entries pair up by index into rows; a removed component leaves null so its row keeps its
	 * place.
	 */
	private ArrayList listRight = new ArrayList();
	
	// The horizontal gap between components.
	private int hgap = 0;
	// The vertical gap between components.
	private int vgap = 0;	
	// The number of rows.
	private int numRow = 0;

	public TE3ColumnLayout() {
		this(0,0);
	}
	public TE3ColumnLayout(int hgap, int vgap) {
		this.hgap = hgap;
		this.vgap = vgap;		
	} 	
	public int getHgap() {
            return hgap;
	}

	public void setHgap(int hgap) {
		this.hgap = hgap;
	}

	/**
	 * The vertical gap between components
	 */
	public int getVgap() {
		return vgap;
	}

	/**
	 * Sets the vertical gap between components
	 */
	public void setVgap(int vgap) {
		this.vgap = vgap;
	}
		/**
	 * Adds the specified component to the layout, using the specified
	 * constraint object.
	 * @param comp the component to be added
	 * @param constraints  where/how the component is added to the layout.
	 */
	public void addLayoutComponent(Component comp, Object constraints) {
		synchronized (comp.getTreeLock()) {
			// Constraints must be a String; null throws NullPointerException at name.equals.
			addLayoutComponent((String)constraints, comp);
		}
	}
	
	/**
	 * Adds the specified component to the layout, using the specified
	 * <code>name</code>.
	 */
	public void addLayoutComponent(String name, Component comp) {
		synchronized (comp.getTreeLock()) {
			if (name.equals(LEFT)) {
				listLeft.add(comp);
				// numRow follows the longest of the three columns.
				if(numRow < listLeft.size())
					numRow = listLeft.size();
			} else if (name.equals(CENTER)) {
				listCenter.add(comp);
				if(numRow < listCenter.size())
					numRow = listCenter.size();				
			} else if (name.equals(RIGHT)) {
				listRight.add(comp);
				if(numRow < listRight.size())
					numRow = listRight.size();				
			} else {
				throw new IllegalArgumentException(
					"cannot add to layout: unknown constraint: " + name);
			}
		}
	}

	/**
	 * get Max Height 
	 */
	private int getPreferredHeight(Component left, Component center, Component right)
	{
		// Tallest preferred height in the row; null cells are skipped and an empty row gives 0.
		int retVal = 0;
		int h = 0;
		
		if(left != null)
			if((h = left.getPreferredSize().height) > retVal)
				retVal = h;
		
		if(center != null)
			if((h = center.getPreferredSize().height) > retVal)
					retVal = h;
		
		if(right != null)
			if((h = right.getPreferredSize().height) > retVal)
					retVal = h;
		
		return retVal;
	}

	private int getPreferredWidth(ArrayList compList)
	{
		int retVal = 0;
		int h = 0;
		for(int i = 0; i < compList.size(); i++)
		{
			Component comp = (Component)compList.get(i);
			if(comp != null && (h = comp.getPreferredSize().width) > retVal)
					retVal = h;
		}
		return retVal;
	}
	private Component getComp(ArrayList compList, int nIndex)
	{
		// An index past the end of a shorter column reads as an empty cell.
		if(nIndex < compList.size())
			return (Component)compList.get(nIndex);
		return null;
	}
	/**
	 * Lays out the container. Each row gets the largest preferred height of
	 * its components; the left and right columns get their largest preferred
	 * widths and the center column takes the remaining width.
	 */
	public void layoutContainer(Container target) {
		synchronized (target.getTreeLock()) {
			Insets insets = target.getInsets();
			Dimension targetSize = target.getSize();
			int top = insets.top;
			int left = insets.left;
			int right = targetSize.width - insets.right;
			
			Component compLeft; 
			Component compCenter;
			Component compRight;
			
			int leftX = 0;
			int leftY = 0;
			int leftWidth = getPreferredWidth(this.listLeft);
			int rightX = 0;
			int rightY = 0;
			// Both outer columns are measured once over all rows so they line up from row to row.
			int rightWidth = getPreferredWidth(this.listRight);
			int centerX = 0;
			int centerY = 0;
			int compHeight = 0;
			
			leftX = left;
			leftY = top;
			
			for(int i = 0; i < numRow; i++)
			{
				compHeight = getPreferredHeight(getComp(listLeft, i), getComp(listCenter, i), getComp(listRight, i));
				
				centerX = leftX + (leftWidth >0 ? leftWidth+hgap:0) ;
				centerY = leftY;
				
				// End of the center column; the right column starts one gap further
				rightX = right - (rightWidth>0? rightWidth+hgap:0);
				rightY = leftY;
				
				compLeft = getComp(listLeft, i);
				compCenter = getComp(listCenter, i);
				compRight = getComp(listRight, i);
				
				if(compLeft != null)
					compLeft.setBounds(leftX, leftY, leftWidth, compHeight);
				if(compCenter != null)
					compCenter.setBounds(centerX, centerY, (rightX - centerX), compHeight);
				if(compRight != null)
					compRight.setBounds(rightX + hgap, rightY, rightWidth, compHeight);

				leftY += (compHeight + vgap);
			} 
		} 
	}

	public void invalidateLayout(Container target) {}

	public float getLayoutAlignmentX(Container t) { return 0.0f; }
	public float getLayoutAlignmentY(Container t) { return 0.0f; }

	/**
	 * Returns the minimum size needed to layout the target container.
	 */
	public Dimension minimumLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			return preferredLayoutSize(target);
		}
	}

	/** 
	 * Returns the maximum size of this component.
	 * @see java.awt.Component#getMinimumSize()
	 * @see java.awt.Component#getPreferredSize()
	 * @see LayoutManager
	 */
	public Dimension maximumLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			// Minimum and maximum both report the preferred size.
			return preferredLayoutSize(target);
		}
	}

	/**
	 * Returns the preferred size of the target container.
	 */
	public Dimension preferredLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			int w = 0;
			int h = 0;

			int leftW = getPreferredWidth(listLeft);
			int centerW = getPreferredWidth(listCenter);
			int rightW = getPreferredWidth(listRight);
			// One hgap between each pair of columns that both have width; with all three, 80 + 5 +
			// 120 + 5 + 60 give 270.
			if(leftW > 0)
			{
				w = leftW;
				if(centerW > 0)
				{
					w += centerW + hgap;
				}
				if(rightW > 0)
				{
					w += rightW;
					if(centerW > 0)
						w += hgap;
				}
			}
			else if (centerW > 0)
			{
				w = centerW;
				if(rightW > 0)
				{
					w += rightW + hgap;
				}				
			} else if (rightW > 0)
			{
				w = rightW;
			}
			for(int i=0; i < numRow; i++)
				h += getPreferredHeight(getComp(listLeft,i), getComp(listCenter,i), getComp(listRight,i));
			// n rows have n - 1 gaps.
			if(numRow > 0)
				h += vgap*(numRow-1);			
			Dimension dim = new Dimension(0, 0);
			
			Insets insets = target.getInsets();
			dim.width = w + insets.left + insets.right;
			dim.height = h + insets.top + insets.bottom;
			return dim;
		}
	}

	/**
	 * Removes the specified component from the layout.
	 */
	public void removeLayoutComponent(Component comp) {
		// Left is searched before center and right; only the first match is cleared, and an
		// unknown component changes nothing.
		synchronized (comp.getTreeLock()) {
			// the other components stay in their row; a row left empty is dropped
			int row = listLeft.indexOf(comp);
			if(row > -1)
				listLeft.set(row, null);
			else if((row = listCenter.indexOf(comp)) > -1)
				listCenter.set(row, null);
			else if((row = listRight.indexOf(comp)) > -1)
				listRight.set(row, null);
			// A column that ends before this row counts as empty there. Dropping the row shifts
			// later rows up in all three columns.
			if(row > -1 && getComp(listLeft, row) == null && getComp(listCenter, row) == null
					&& getComp(listRight, row) == null)
			{
				if(row < listLeft.size())
					listLeft.remove(row);
				if(row < listCenter.size())
					listCenter.remove(row);
				if(row < listRight.size())
					listRight.remove(row);
				numRow--;
			}
		}
	}

}
