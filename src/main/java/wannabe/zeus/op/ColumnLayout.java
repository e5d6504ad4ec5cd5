/*
 * Lays out a container's children as one column from the top inset downward, each child at its
 * preferred height and stretched to the full inner width. Sizes are read from the children on
 * every call, so no per-component state is kept.
 */
package wannabe.zeus.op;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/** stacks the components top to bottom, each at its preferred height and the full width */
public class ColumnLayout implements LayoutManager 
{
	/**
	 * Children are taken from the container when laying out, so adding and removing need no
	 * bookkeeping.
	 */
	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		Insets insets=parent.getInsets();
		int width=0;
		int height=0;
		for (int i=0; i<parent.getComponentCount(); i++) {
			Dimension d=parent.getComponent(i).getPreferredSize();
			width=Math.max(width, d.width);
			height+=d.height;
		}
		// Widest child by summed heights, plus insets; e.g. children of 80x20 and 50x30 inside
		// insets of 2 all round give 84x54.
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent)
	{
		Insets insets=parent.getInsets();
		// A child's preferred width is ignored here; every child is sized to the inner width,
		// wider or narrower than it asked.
		int width=parent.getWidth() - insets.left - insets.right;
		int y=insets.top;
		for (int i=0; i<parent.getComponentCount(); i++) {
			Component c=parent.getComponent(i);
			int height=c.getPreferredSize().height;
			c.setBounds(insets.left, y, width, height);
			y+=height;
		}
	}
}
