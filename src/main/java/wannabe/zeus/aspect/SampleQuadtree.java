package wannabe.zeus.aspect;

import java.util.Random;
import java.util.Vector;

import wannabe.realistic.math.Vector4D;
import wannabe.realistic.pdf.Sample;
import wannabe.zeus.base.NormalizedVector;

/**
 * an adaptive partition of a domain's plot square, finer where the model (BRDF times cosine, per
 * unit of plot area) changes; it draws directions by importance
 */
public class SampleQuadtree 
{
	/** a node splits when its values differ by more than this fraction of the root's largest value */
	static final float THRESHOLD=0.1f;

	NormalizedVector observer;
	NormalizedVector normal;
	BRDF model;
	Domain domain;
	SampleQuadtreeNode root;

	public SampleQuadtree(NormalizedVector observer, NormalizedVector normal, BRDF model, Domain domain)
	{
		this.observer=observer;
		this.normal=normal;
		this.model=model;
		this.domain=domain;
		root=new SampleQuadtreeNode(new Vector4D(-1.0f, 1.0f, 2.0f, 2.0f), 0, this);
		root.subdivide(this, THRESHOLD*root.maxValue);
	}

	/** @return the model at the plot point (u, v), per unit of plot area */
	float getValue(float u, float v)
	{
		return model.getValue(observer, domain.getDirection(u, v), normal)*domain.getSolidAngle(u, v);
	}

	/**
	 * per leaf: its square to regions when wholly inside the domain, else to corners; the plot
	 * point of its largest value to maxpoints; the box of its part inside the domain to bounding
	 */
	public void getEncodedLeafs(Vector regions, Vector corners, Vector maxpoints, Vector bounding)
	{
		Vector leafs=new Vector();
		root.getLeafs(leafs);
		for (int i=0; i<leafs.size(); i++) {
			SampleQuadtreeNode leaf=(SampleQuadtreeNode)leafs.get(i);
			if (leaf.inside)
				regions.add(leaf.box);
			else
				corners.add(leaf.box);
			if (leaf.maxPoint != null)
				maxpoints.add(leaf.maxPoint);
			bounding.add(leaf.bounding);
		}
	}

	/**
	 * fills y[0..n-1]: a leaf is picked with probability proportional to its area in the domain
	 * times its mean value (its area alone when the model is 0 everywhere), then a point uniformly
	 * in its part inside the domain; the value is the density per solid angle. The viewer's azimuth
	 * phi seeds the generator, so the same view draws the same samples.
	 */
	public void getNSamples(float phi, int n, Sample[] y)
	{
		Random random=new Random(Float.floatToIntBits(phi));
		Vector leafs=new Vector();
		root.getLeafs(leafs);
		float[] weight=new float[leafs.size()];
		float total=0.0f;
		for (int i=0; i<weight.length; i++) {
			SampleQuadtreeNode leaf=(SampleQuadtreeNode)leafs.get(i);
			weight[i]=leaf.count == 0 ? 0.0f : leaf.area*leaf.sum / leaf.count;
			total+=weight[i];
		}
		if (total <= 0.0f) {
			total=0.0f;
			for (int i=0; i<weight.length; i++) {
				weight[i]=((SampleQuadtreeNode)leafs.get(i)).area;
				total+=weight[i];
			}
		}
		for (int s=0; s<n; s++) {
			float pick=random.nextFloat()*total;
			int i=0;
			//the last leaf of positive weight takes what rounding leaves over
			for (int k=0; k<weight.length; k++) {
				if (weight[k] > 0.0f) {
					i=k;
					if (pick < weight[k])
						break;
					pick-=weight[k];
				}
			}
			SampleQuadtreeNode leaf=(SampleQuadtreeNode)leafs.get(i);
			Vector4D b=leaf.bounding;
			float u, v;
			do {
				u=b.x() + random.nextFloat()*b.z();
				v=b.y() - random.nextFloat()*b.w();
			} while (!domain.contains(u, v));
			float density=weight[i] / (total*leaf.area) / domain.getSolidAngle(u, v);
			y[s]=new Sample();
			y[s].setValue(domain.getDirection(u, v), density);
		}
	}
}
