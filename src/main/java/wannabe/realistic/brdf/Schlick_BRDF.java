package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/**
 * Schlick's rational model, one isotropic layer: S(u) (a/pi + b (G(v)G(v')Z(t)/(4 pi v v') + (1 - G(v)G(v'))/pi)),
 * S(u) = c + (1-c)(1-u)^5, G(v) = v/(r - r v + v), Z(t) = r/(1 + r t^2 - t^2)^2, b = 4r(1-r);
 * t = normal . h, u = in . h, v and v' the cosines; the mirror part (r under 1/2) is left out
 */
public class Schlick_BRDF extends Generic_BRDF 
{
	float c, r, a, b;

	public Schlick_BRDF()
	{
		name="Schlick";
		c=0.6f;
		r=0.2f;
		b=4.0f*r*(1.0f - r);
		a=r < 0.5f ? 0.0f : 1.0f - b;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		NormalizedVector h=half(in, out);
		float t=dot(normal, h);
		float z=1.0f + r*t*t - t*t;
		float gg=cosIn/(r - r*cosIn + cosIn)*cosOut/(r - r*cosOut + cosOut);
		float d=a/(float)Math.PI + b*(gg*r/(z*z)/(4.0f*(float)Math.PI*cosIn*cosOut) + (1.0f - gg)/(float)Math.PI);
		return schlick(c, dot(in, h))*d;
	}
}
