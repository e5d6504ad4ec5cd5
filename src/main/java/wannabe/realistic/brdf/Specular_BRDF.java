package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/**
 * a perfect mirror: ks / (cosIn solid angle) within a cone of half angle delta around the mirror
 * direction of in, 0 elsewhere, so that the cone reflects ks of the incoming light
 */
public class Specular_BRDF extends Generic_BRDF 
{
	float ks, delta;

	public Specular_BRDF()
	{
		name="Specular";
		ks=1.0f;
		delta=0.05f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		if (dot(mirror(in, normal, cosIn), out) < (float)Math.cos(delta))
			return 0.0f;
		return ks/(cosIn*2.0f*(float)Math.PI*(1.0f - (float)Math.cos(delta)));
	}
}
