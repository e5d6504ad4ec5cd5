package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/**
 * Strauss, for a grey colour c, smoothness s, metalness m and transparency t: the diffuse
 * d rd c plus the specular (mirror of in . out)^h rs cs / cosIn, with his fresnel and shadow
 * functions of the angles to the normal
 */
public class Strauss_BRDF extends Generic_BRDF 
{
	float c, s, m, t;

	public Strauss_BRDF()
	{
		name="Strauss";
		c=0.8f;
		s=0.5f;
		m=0.5f;
		t=0.0f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		float alpha=angle(cosIn);
		float rd=(1.0f - s*s*s)*(1.0f - t);
		float r=(1.0f - t) - rd;
		float j=fresnel(alpha)*shadow(alpha)*shadow(angle(cosOut));
		float rs=Math.min(1.0f, r + j*(r + 0.1f));
		float cs=1.0f + m*(1.0f - fresnel(alpha))*(c - 1.0f);
		float h=3.0f/(1.0f - s);
		float spec=Math.max(0.0f, dot(mirror(in, normal, cosIn), out));
		return (1.0f - m*s)*rd*c + (float)Math.pow(spec, h)*rs*cs/cosIn;
	}

	/** the angle to the normal over pi/2 */
	static float angle(float cos)
	{
		return (float)Math.acos(Math.min(1.0f, cos))/(0.5f*(float)Math.PI);
	}

	static float fresnel(float x)
	{
		float k=1.12f;
		return (1.0f/((x - k)*(x - k)) - 1.0f/(k*k))/(1.0f/((1.0f - k)*(1.0f - k)) - 1.0f/(k*k));
	}

	static float shadow(float x)
	{
		float k=1.01f;
		return (1.0f/((1.0f - k)*(1.0f - k)) - 1.0f/((x - k)*(x - k)))/(1.0f/((1.0f - k)*(1.0f - k)) - 1.0f/(k*k));
	}
}
