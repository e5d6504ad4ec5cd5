/*
 * Gives the Lambert BRDF: one value for every pair of directions above the surface.
 */
package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/** Lambert: the constant kd / pi */
public class Diffuse_BRDF extends Generic_BRDF 
{
	float kd;

	public Diffuse_BRDF()
	{
		name="Diffuse";
		kd=0.8f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		// With kd 0.8 this is about 0.255.
		return kd / (float)Math.PI;
	}
}
