package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/** Oren-Nayar, the qualitative model: kd/pi (A + B max(0, cos(phiIn - phiOut)) sin(alpha) tan(beta)) */
public class Oren_BRDF extends Generic_BRDF 
{
	float kd, a, b;

	public Oren_BRDF()
	{
		name="Oren-Nayar";
		kd=0.8f;
		float sigma2=0.3f*0.3f;
		a=1.0f - 0.5f*sigma2/(sigma2 + 0.33f);
		b=0.45f*sigma2/(sigma2 + 0.09f);
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		float sinIn=(float)Math.sqrt(Math.max(0.0f, 1.0f - cosIn*cosIn));
		float sinOut=(float)Math.sqrt(Math.max(0.0f, 1.0f - cosOut*cosOut));
		// the azimuth is undefined along the normal, where sin(alpha) tan(beta) is 0 anyway
		float cosPhi=sinIn*sinOut > 0.0f ? (dot(in, out) - cosIn*cosOut)/(sinIn*sinOut) : 0.0f;
		// alpha is the larger angle to the normal, beta the smaller
		float sinAlpha=cosIn < cosOut ? sinIn : sinOut;
		float tanBeta=cosIn < cosOut ? sinOut/cosOut : sinIn/cosIn;
		return kd/(float)Math.PI*(a + b*Math.max(0.0f, cosPhi)*sinAlpha*tanBeta);
	}
}
