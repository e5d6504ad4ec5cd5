/*
 * Gives the Blinn-Phong BRDF for two directions above the surface: a constant diffuse term plus a
 * specular lobe around the half vector.
 */
package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/** Blinn-Phong: kd/pi + ks (normal . half vector)^n */
public class Blinn_BRDF extends Generic_BRDF 
{
	float kd, ks, n;

	public Blinn_BRDF()
	{
		name="Blinn";
		kd=0.5f;
		ks=0.5f;
		n=50.0f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		// With the defaults, where normal . half is 1, this gives 0.5/pi + 0.5, about 0.66.
		return kd/(float)Math.PI + ks*(float)Math.pow(dot(normal, half(in, out)), n);
	}
}
