package wannabe.realistic.pdf;

import wannabe.zeus.base.NormalizedVector;

/** a distribution of directions around an incoming direction */
public abstract class PDF 
{
	public String name;

	/** number of steps in theta of the integration grid, twice as many in phi */
	static final int STEPS=64;

	/** fills y[0..n-1] with directions drawn for the incoming direction in */
	public abstract void getNSamples(NormalizedVector in, int n, Sample[] y);

	public abstract float getValueOf(NormalizedVector in, NormalizedVector dir);

	/** @return the integral of getValueOf(in, dir) over the hemisphere around normal (midpoint grid in theta and phi) */
	public float getIntegral(NormalizedVector in, NormalizedVector normal)
	{
		//two tangents t and b complete the normal to a frame
		NormalizedVector a=Math.abs(normal.x()) < 0.9f ? new NormalizedVector(1.0f, 0.0f, 0.0f) : new NormalizedVector(0.0f, 1.0f, 0.0f);
		NormalizedVector t=new NormalizedVector(normal.y()*a.z() - normal.z()*a.y(), normal.z()*a.x() - normal.x()*a.z(), normal.x()*a.y() - normal.y()*a.x());
		NormalizedVector b=new NormalizedVector(normal.y()*t.z() - normal.z()*t.y(), normal.z()*t.x() - normal.x()*t.z(), normal.x()*t.y() - normal.y()*t.x());
		double dTh=0.5*Math.PI / STEPS;
		double dPh=2.0*Math.PI / (2*STEPS);
		double sum=0.0;
		for (int i=0; i<STEPS; i++) {
			double theta=(i + 0.5)*dTh;
			double st=Math.sin(theta), ct=Math.cos(theta);
			for (int j=0; j<2*STEPS; j++) {
				double phi=(j + 0.5)*dPh;
				float ca=(float)(st*Math.cos(phi)), sa=(float)(st*Math.sin(phi));
				NormalizedVector dir=new NormalizedVector(ca*t.x() + sa*b.x() + (float)ct*normal.x(),
						ca*t.y() + sa*b.y() + (float)ct*normal.y(), ca*t.z() + sa*b.z() + (float)ct*normal.z());
				sum+=getValueOf(in, dir)*st;
			}
		}
		return (float)(sum*dTh*dPh);
	}
}
