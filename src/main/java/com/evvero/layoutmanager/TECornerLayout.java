package com.evvero.layoutmanager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;

/**
 * A layout manager that arranges up to nine components in a three by three
 * grid of corners, edges and center.
 */
public class TECornerLayout implements LayoutManager2, Serializable 
{
    // REQUEST CONSTRAINT CONSTANTS
    // top layout constraint 
    public static final String TOP_LEFT = "topleft";
    public static final String TOP_CENTER = "topcenter";
    public static final String TOP_RIGHT = "topright";
	// middle layout constraint 
    public static final String CENTER_LEFT = "centerleft";
    public static final String CENTER = "center";
    public static final String CENTER_RIGHT = "centerright";
   	// bottom layout constraint 
    public static final String BOTTOM_LEFT = "bottomleft";
    public static final String BOTTOM_CENTER = "bottomcenter";
    public static final String BOTTOM_RIGHT = "bottomright";

    // Components of the grid
    private Component top_left;  
    /**
     * Each position holds at most one component; adding to a taken position replaces the reference
     * held here.
     */
    private Component top_right;
    private Component top_center;
    
    private Component bottom_center;  
    private Component bottom_left;
    private Component bottom_right;
    
    private Component center_left;  
    private Component center_right;

    private Component center;
    // The horizontal gap between components.
    private int hgap;
    // The vertical gap between components.
    private int vgap;
    
    public TECornerLayout() {
        this(0,0);
    }
    public TECornerLayout(int hgap, int vgap) {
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
            // Constraints must be a String; null throws NullPointerException in the lookup below.
            addLayoutComponent((String)constraints, comp);
        }
    }
    
    /**
     * Adds the specified component to the layout, using the specified
     * <code>name</code>.
     */
    public void addLayoutComponent(String name, Component comp) {
        synchronized (comp.getTreeLock()) {
            // Names must match a constant exactly, case included.
            if (name.equals(CENTER_LEFT)) {
                center_left = comp;
            } else if (name.equals(CENTER)) {
                center = comp;
            } else if (name.equals(TOP_LEFT)) {
                top_left = comp;
            } else if (name.equals(CENTER_RIGHT)) {
                center_right = comp;
            } else if (name.equals(TOP_CENTER)) {
                top_center = comp;
            } else if (name.equals(TOP_RIGHT)) {
                top_right = comp;
            } else if (name.equals(BOTTOM_CENTER)) {
                bottom_center = comp;
            } else if (name.equals(BOTTOM_LEFT)) {
                bottom_left = comp;
            }  else if (name.equals(BOTTOM_RIGHT)) {
                bottom_right = comp;
            }  else {
                throw new IllegalArgumentException(
                    "cannot add to layout: unknown constraint: " + name);
            }
        }
    }

    /**
     * Returns the largest preferred height of the given components.
     */
    private int getPreferredHeight(Component top, Component center, Component bottom)
    {
        // Null arguments are skipped and all null gives 0. The result does not depend on argument
        // order.
        int retVal = 0;
        int h = 0;
        
        if(top != null)
            retVal = top.getPreferredSize().height;
        
        if(center != null)
        {
            h = center.getPreferredSize().height;
            retVal = retVal > h ?retVal:h;
        }
            
        if(bottom != null)
        {
            h = bottom.getPreferredSize().height;
            retVal = retVal > h ?retVal:h;
        }
        return retVal;
    }
    /**
     * Returns the largest preferred width of the given components.
     */
    private int getPreferredWidth(Component top, Component center, Component bottom)
    {
        // Null arguments are skipped and all null gives 0. The result does not depend on argument
        // order.
        int retVal = 0;
        int w = 0;
        
        if(top != null)
            retVal = top.getPreferredSize().width;
        
        if(center != null)
        {
            w = center.getPreferredSize().width;
            retVal = retVal > w ?retVal:w;
        }
            
        if(bottom != null)
        {
            w = bottom.getPreferredSize().width;
            retVal = retVal > w ?retVal:w;
        }
        return retVal;
    }
    /**
     * Lays out the container. The outer columns and rows get their largest
     * preferred sizes and the center column and middle row take the rest.
     */
    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            Insets insets = target.getInsets();
            Dimension targetSize = target.getSize();
            int left = insets.left;
            int top = insets.top;
            
            // An outer column is as wide as its widest component and an outer row as tall as its
            // tallest. The center column and the middle row get the rest.
            int columnLeftWidth = getPreferredWidth(center_left, top_left, bottom_left);
            int columnRightWidth = getPreferredWidth(center_right, top_right, bottom_right);
            int rowTopHeight = getPreferredHeight(top_center, top_left, top_right);
            int rowBottomHeight = getPreferredHeight(bottom_center, bottom_left, bottom_right);
            
            // Start of the center column and of the middle row
            int columnCenterX = left + (columnLeftWidth > 0? columnLeftWidth + hgap:0);
            int rowMiddleY = top + (rowTopHeight > 0? rowTopHeight + vgap:0);
            
            // Outer right and bottom edges
            int right = targetSize.width - insets.right;
            int bottom = targetSize.height - insets.bottom;
            
            // End of the center column and of the middle row
            int columnCenterEndX = right - (columnRightWidth > 0? columnRightWidth + hgap:0);
            int rowMiddleEndY = bottom - (rowBottomHeight > 0? rowBottomHeight + vgap:0);
            
            // Not enough room: push the right column and the bottom row outward
            if(columnCenterEndX - columnCenterX < 0)
            {
                // Example: columnCenterX 100 and columnCenterEndX 80 move right out by 20 and the
                // end to 100, so the center column gets width 0 and the right column lies past the
                // container's right edge.
                right += columnCenterX - columnCenterEndX;
                columnCenterEndX += columnCenterX - columnCenterEndX;
            }
            if(rowMiddleEndY - rowMiddleY < 0)
            {
                // The rows follow the same rule: the middle row gets height 0 and the bottom row
                // moves below the bottom edge.
                bottom += rowMiddleY - rowMiddleEndY;
                rowMiddleEndY += rowMiddleY - rowMiddleEndY;
            }
            
            if(top_left != null)
                top_left.setBounds(left, top, columnLeftWidth, rowTopHeight);
            if(top_center != null)
                top_center.setBounds(columnCenterX, top, columnCenterEndX - columnCenterX, rowTopHeight);
            if(top_right != null)
                top_right.setBounds(right - columnRightWidth, top, columnRightWidth, rowTopHeight);
                
            if(center_left != null)
                center_left.setBounds(left, rowMiddleY, columnLeftWidth, rowMiddleEndY - rowMiddleY);
            if(center != null)
                center.setBounds(columnCenterX, rowMiddleY, columnCenterEndX - columnCenterX, rowMiddleEndY - rowMiddleY);
            if(center_right != null)
                center_right.setBounds(right - columnRightWidth, rowMiddleY, columnRightWidth, rowMiddleEndY - rowMiddleY);
                
            if(bottom_left != null)
                bottom_left.setBounds(left, bottom - rowBottomHeight, columnLeftWidth, rowBottomHeight);
            if(bottom_center != null)
                bottom_center.setBounds(columnCenterX, bottom - rowBottomHeight, columnCenterEndX - columnCenterX, rowBottomHeight);
            if(bottom_right != null)
                bottom_right.setBounds(right - columnRightWidth, bottom - rowBottomHeight, columnRightWidth, rowBottomHeight);
        } 
    }

    /**
     * Sizes are recomputed on every call, so nothing is cached to reset.
     */
    public void invalidateLayout(Container target) {}

    /**
     * Reports center alignment on both axes, where the column layouts report 0.
     */
    public float getLayoutAlignmentX(Container t) { return 0.5f; }
    public float getLayoutAlignmentY(Container t) { return 0.5f; }

    /**
     * Returns the minimum size needed to layout the target container.
     */
    public Dimension minimumLayoutSize(Container target) {
        synchronized (target.getTreeLock()) {
            // Minimum and maximum both report the preferred size.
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
            Dimension dim = new Dimension(0, 0);

            int leftW = 0;
            int topRow = 0;
            
            // Width sums the three column widths and height sums the three row heights. With
            // columns 60, 100 and 50 and hgap 5, the width is 60 + 100 + 50 + 5 + 5 = 220.
            leftW = getPreferredWidth(center_left, bottom_left, top_left) + getPreferredWidth(center_right, bottom_right, top_right) + getPreferredWidth(center, bottom_center, top_center);
            topRow = getPreferredHeight(top_center, top_right, top_left) + getPreferredHeight(bottom_center, bottom_right, bottom_left) + getPreferredHeight(center, center_left, center_right);
            
            // the gaps that layoutContainer keeps beside the outer columns and rows
            if(getPreferredWidth(center_left, bottom_left, top_left) > 0)
                leftW += hgap;
            if(getPreferredWidth(center_right, bottom_right, top_right) > 0)
                leftW += hgap;
            if(getPreferredHeight(top_center, top_right, top_left) > 0)
                topRow += vgap;
            if(getPreferredHeight(bottom_center, bottom_right, bottom_left) > 0)
                topRow += vgap;
            
            Insets insets = target.getInsets();
            w = leftW + insets.left + insets.right;
            h = topRow + insets.top + insets.bottom;
            dim = new Dimension(w, h);
            return dim;
        }
    }

    /**
     * Removes the specified component from the layout.
     */
    public void removeLayoutComponent(Component comp) {
        synchronized (comp.getTreeLock()) {
            // Compared by identity. Only the first matching position in this order is cleared, and
            // an unknown component changes nothing.
            if (comp == center_left) {
                center_left = null;
            } else if (comp == center_right) {
                center_right = null;
            } else if (comp == center) {
                center = null;
            } else if (comp == top_center) {
                top_center = null;
            } else if (comp == top_left) {
                top_left = null;
            } else if (comp == top_right) {
                top_right = null;
            } else if (comp == bottom_center) {
                bottom_center = null;
            } else if (comp == bottom_left) {
                bottom_left = null;
            } else if (comp == bottom_right) {
                bottom_right = null;
            }
        }
    }

}
