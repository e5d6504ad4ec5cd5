package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/**
 * Torrance-Sparrow: kd/pi + F G D / (4 cosIn cosOut), with the Fresnel term F at the facet,
 * the V-groove shadowing G and the Gaussian facet slopes D = b exp(-(alpha/m)^2)
 */
public class Torrance_BRDF extends Generic_BRDF 
{
	float kd, b, m, n;

	public Torrance_BRDF()
	{
		name="Torrance-Sparrow";
		kd=0.3f;
		b=1.0f;
		m=0.3f;
		n=1.5f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		NormalizedVector h=half(in, out);
		float nh=dot(normal, h);
		float vh=dot(out, h);
		float g=Math.min(1.0f, Math.min(2.0f*nh*cosOut/vh, 2.0f*nh*cosIn/vh));
		float alpha=(float)Math.acos(Math.min(1.0f, nh));
		float d=b*(float)Math.exp(-(alpha/m)*(alpha/m));
		return kd/(float)Math.PI + fresnel(vh, n)*g*d/(4.0f*cosIn*cosOut);
	}
}
