package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/**
 * Poulin-Fournier: a surface of touching cylinders along y. The Phong reflection integrated over
 * the cylinder normals both lit and seen is taken at its leading term, the integrand at its peak
 * (the normal halfway between in's and out's angles around the cylinder) times the range's width
 * over pi, plus kd/pi
 */
public class Poulin_BRDF extends Generic_BRDF 
{
	float kd, ks, n;

	public Poulin_BRDF()
	{
		name="Poulin-Fournier";
		kd=0.4f;
		ks=0.5f;
		n=20.0f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		// b crosses the cylinders, so their normals are cos(a) normal + sin(a) b
		NormalizedVector b=new NormalizedVector(normal.z(), 0.0f, -normal.x());
		float aIn=(float)Math.atan2(dot(in, b), cosIn);
		float aOut=(float)Math.atan2(dot(out, b), cosOut);
		float half=0.5f*(float)Math.PI;
		float from=Math.max(-half, Math.max(aIn, aOut) - half);
		float to=Math.min(half, Math.min(aIn, aOut) + half);
		float a=0.5f*(aIn + aOut);
		NormalizedVector na=new NormalizedVector((float)Math.cos(a)*normal.x() + (float)Math.sin(a)*b.x(),
			(float)Math.cos(a)*normal.y() + (float)Math.sin(a)*b.y(), (float)Math.cos(a)*normal.z() + (float)Math.sin(a)*b.z());
		float c=Math.max(0.0f, dot(mirror(in, na, dot(in, na)), out));
		return kd/(float)Math.PI + ks*(to - from)/(float)Math.PI*(float)Math.pow(c, n);
	}
}
