package wannabe.zeus.aspect;

import java.util.Vector;

import wannabe.realistic.math.Vector2D;
import wannabe.realistic.math.Vector4D;

/**
 * a square of the plot in a SampleQuadtree: the model is read on a GRID x GRID grid of cell
 * centres over the part of the square inside the domain; a leaf has no children
 */
public class SampleQuadtreeNode 
{
	/** depth of the deepest leaves, the root being at depth 0 */
	public static int maxLevelOfDepth=4;

	/** points per side of the grid the model is read on */
	static final int GRID=5;

	Vector4D box; //the square: left x, top y, width, height
	Vector4D bounding; //the box of the part inside the domain
	boolean inside; //the whole square lies in the domain
	int level;
	SampleQuadtreeNode[] children; //null for a leaf; a child wholly outside the domain stays null

	float area; //of the part inside the domain
	float maxValue, minValue, sum; //of the grid points inside the domain
	int count; //grid points inside the domain
	Vector2D maxPoint; //plot point of maxValue

	SampleQuadtreeNode(Vector4D box, int level, SampleQuadtree tree)
	{
		this.box=box;
		this.level=level;
		this.bounding=tree.domain.clip(box);
		this.inside=tree.domain.containsBox(box);
		this.area=tree.domain.getArea(box);
		float du=bounding.z() / GRID, dv=bounding.w() / GRID;
		for (int i=0; i<GRID; i++) {
			for (int j=0; j<GRID; j++) {
				float u=bounding.x() + (i + 0.5f)*du;
				float v=bounding.y() - (j + 0.5f)*dv;
				if (!tree.domain.contains(u, v))
					continue;
				float value=tree.getValue(u, v);
				if (count == 0 || value > maxValue) {
					maxValue=value;
					maxPoint=new Vector2D(u, v);
				}
				if (count == 0 || value < minValue)
					minValue=value;
				sum+=value;
				count++;
			}
		}
	}

	/** splits into four, down to maxLevelOfDepth, while the values differ by more than limit */
	void subdivide(SampleQuadtree tree, float limit)
	{
		if (level >= maxLevelOfDepth || count == 0 || maxValue - minValue <= limit)
			return;
		float h=0.5f*box.z();
		Vector4D[] quarter={
			new Vector4D(box.x(), box.y(), h, h), new Vector4D(box.x() + h, box.y(), h, h),
			new Vector4D(box.x(), box.y() - h, h, h), new Vector4D(box.x() + h, box.y() - h, h, h)};
		children=new SampleQuadtreeNode[4];
		for (int k=0; k<4; k++) {
			if (tree.domain.clip(quarter[k]) == null)
				continue;
			children[k]=new SampleQuadtreeNode(quarter[k], level + 1, tree);
			children[k].subdivide(tree, limit);
		}
	}

	/** adds the leaves under this node to leafs */
	void getLeafs(Vector leafs)
	{
		if (children == null) {
			leafs.add(this);
			return;
		}
		for (int k=0; k<4; k++)
			if (children[k] != null)
				children[k].getLeafs(leafs);
	}
}
