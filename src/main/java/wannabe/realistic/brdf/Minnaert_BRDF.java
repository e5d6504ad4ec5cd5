package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/** Minnaert: kd/pi (cosIn cosOut)^(k-1), darkening (k > 1) or brightening (k < 1) the limb */
public class Minnaert_BRDF extends Generic_BRDF 
{
	float kd, k;

	public Minnaert_BRDF()
	{
		name="Minnaert";
		kd=0.8f;
		k=0.8f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		return kd/(float)Math.PI*(float)Math.pow(cosIn*cosOut, k - 1.0f);
	}
}
