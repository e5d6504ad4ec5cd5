package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/** Lewis: Phong made plausible, kd/pi + ks (n+2)/(2 pi) cos^n of the angle between out and the mirror of in */
public class Lewis_BRDF extends Generic_BRDF 
{
	float kd, ks, n;

	public Lewis_BRDF()
	{
		name="Lewis";
		kd=0.5f;
		ks=0.4f;
		n=20.0f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		float c=Math.max(0.0f, dot(mirror(in, normal, cosIn), out));
		return kd/(float)Math.PI + ks*(n + 2.0f)/(2.0f*(float)Math.PI)*(float)Math.pow(c, n);
	}
}
