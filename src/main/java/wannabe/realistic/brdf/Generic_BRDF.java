package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/** the base of every BRDF model: f_r for a pair of directions leaving the surface */
public abstract class Generic_BRDF 
{
	protected String name;

	public String getName()
	{
		return name;
	}

	/** @return f_r(in, out), 0 when either direction is below the surface */
	public float getValue(NormalizedVector in, NormalizedVector out, NormalizedVector normal)
	{
		float cosIn=dot(in, normal);
		float cosOut=dot(out, normal);
		if (cosIn <= 0.0f || cosOut <= 0.0f)
			return 0.0f;
		return getValueAbove(in, out, normal, cosIn, cosOut);
	}

	/** f_r for two directions above the surface, with their cosines to the normal */
	protected abstract float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut);

	public static float dot(NormalizedVector a, NormalizedVector b)
	{
		return a.x()*b.x() + a.y()*b.y() + a.z()*b.z();
	}

	/** @return v mirrored about the normal n, cos being v . n */
	public static NormalizedVector mirror(NormalizedVector v, NormalizedVector n, float cos)
	{
		return new NormalizedVector(2.0f*cos*n.x() - v.x(), 2.0f*cos*n.y() - v.y(), 2.0f*cos*n.z() - v.z());
	}

	/** @return the half vector of in and out */
	public static NormalizedVector half(NormalizedVector in, NormalizedVector out)
	{
		return new NormalizedVector(in.x() + out.x(), in.y() + out.y(), in.z() + out.z());
	}

	/** @return Fresnel reflectance of unpolarized light at cosine c on a dielectric of index n */
	public static float fresnel(float c, float n)
	{
		float g=(float)Math.sqrt(n*n + c*c - 1.0f);
		float a=(g - c)/(g + c);
		float b=(c*(g + c) - 1.0f)/(c*(g - c) + 1.0f);
		return 0.5f*a*a*(1.0f + b*b);
	}

	/** @return Schlick's approximation of Fresnel reflectance: r0 at normal incidence, cosine c */
	public static float schlick(float r0, float c)
	{
		return r0 + (1.0f - r0)*(float)Math.pow(1.0f - c, 5.0);
	}
}
