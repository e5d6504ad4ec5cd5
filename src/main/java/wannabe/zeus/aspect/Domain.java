package wannabe.zeus.aspect;

import wannabe.realistic.math.Vector4D;
import wannabe.zeus.base.NormalizedVector;

/**
 * a set of directions drawn on the plot square [-1, 1] x [-1, 1], the region a SampleQuadtree
 * partitions; a box is a Vector4D (left x, top y, width, height) with y growing upward
 */
public abstract class Domain 
{
	/** @return true when the plot point (u, v) stands for a direction */
	public abstract boolean contains(float u, float v);

	/** @return the direction of the plot point (u, v) */
	public abstract NormalizedVector getDirection(float u, float v);

	/** @return the solid angle per unit of plot area at (u, v) */
	public abstract float getSolidAngle(float u, float v);

	/** @return true when the whole box lies in the domain */
	public abstract boolean containsBox(Vector4D box);

	/** @return the area of the part of box inside the domain */
	public abstract float getArea(Vector4D box);

	/** @return the bounding box of the part of box inside the domain, null when there is none */
	public abstract Vector4D clip(Vector4D box);
}
