package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/** Phong: kd/pi + ks cos^n of the angle between out and the mirror of in */
public class Phong_BRDF extends Generic_BRDF 
{
	float kd, ks, n;

	public Phong_BRDF()
	{
		name="Phong";
		kd=0.5f;
		ks=0.5f;
		n=20.0f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		float c=Math.max(0.0f, dot(mirror(in, normal, cosIn), out));
		return kd/(float)Math.PI + ks*(float)Math.pow(c, n);
	}
}
