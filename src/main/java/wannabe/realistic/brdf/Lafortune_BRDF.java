package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/**
 * Lafortune: kd/pi plus one generalized cosine lobe (Cx in.x out.x + Cy in.y out.y + Cz in.z out.z)^n
 * in the surface frame, isotropic (Cx = Cy), so in.x out.x + in.y out.y = in . out - cosIn cosOut
 */
public class Lafortune_BRDF extends Generic_BRDF 
{
	float kd, cxy, cz, n;

	public Lafortune_BRDF()
	{
		name="Lafortune";
		kd=0.5f;
		cxy=-1.0f;
		cz=1.0f;
		n=20.0f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		float lobe=cxy*(dot(in, out) - cosIn*cosOut) + cz*cosIn*cosOut;
		return kd/(float)Math.PI + (float)Math.pow(Math.max(0.0f, lobe), n);
	}
}
