package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/**
 * Shirley's coupled model: a mirror weighted by Schlick's Fresnel term over a matte substrate
 * 21/(20 pi) (1 - r0) kd (1 - (1 - cosIn)^5) (1 - (1 - cosOut)^5), which gets what the mirror leaves
 */
public class Coupled_BRDF extends Specular_BRDF 
{
	float kd, r0;

	public Coupled_BRDF()
	{
		name="Coupled";
		kd=0.6f;
		r0=0.05f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		float matte=21.0f/(20.0f*(float)Math.PI)*(1.0f - r0)*kd
			*(1.0f - (float)Math.pow(1.0f - cosIn, 5.0))*(1.0f - (float)Math.pow(1.0f - cosOut, 5.0));
		return schlick(r0, cosIn)*super.getValueAbove(in, out, normal, cosIn, cosOut) + matte;
	}
}
