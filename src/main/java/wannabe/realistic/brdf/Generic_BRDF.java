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
}
