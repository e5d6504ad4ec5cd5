package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/** Ward, isotropic: kd/pi + ks exp(-tan^2(delta)/alpha^2) / (4 pi alpha^2 sqrt(cosIn cosOut)), delta the half vector's angle to the normal */
public class Ward_BRDF extends Generic_BRDF 
{
	float kd, ks, alpha;

	public Ward_BRDF()
	{
		name="Ward";
		kd=0.4f;
		ks=0.2f;
		alpha=0.15f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		float c=dot(normal, half(in, out));
		float tan2=Math.max(0.0f, 1.0f - c*c)/(c*c);
		return kd/(float)Math.PI + ks*(float)Math.exp(-tan2/(alpha*alpha))/(4.0f*(float)Math.PI*alpha*alpha*(float)Math.sqrt(cosIn*cosOut));
	}
}
