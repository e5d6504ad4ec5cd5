package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/**
 * Ashikhmin-Shirley, isotropic (nu = nv = n): (n+1)/(8 pi) (normal . h)^n F(in . h) / ((in . h) max(cosIn, cosOut))
 * plus 28 rd/(23 pi) (1 - rs) (1 - (1 - cosIn/2)^5) (1 - (1 - cosOut/2)^5), F Schlick's with rs
 */
public class Ashikhmin_BRDF extends Generic_BRDF 
{
	float rd, rs, n;

	public Ashikhmin_BRDF()
	{
		name="Ashikhmin-Shirley";
		rd=0.5f;
		rs=0.1f;
		n=50.0f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		NormalizedVector h=half(in, out);
		float hk=dot(in, h);
		float specular=(n + 1.0f)/(8.0f*(float)Math.PI)*(float)Math.pow(dot(normal, h), n)
			/(hk*Math.max(cosIn, cosOut))*schlick(rs, hk);
		float diffuse=28.0f*rd/(23.0f*(float)Math.PI)*(1.0f - rs)
			*(1.0f - (float)Math.pow(1.0f - cosIn/2.0f, 5.0))*(1.0f - (float)Math.pow(1.0f - cosOut/2.0f, 5.0));
		return specular + diffuse;
	}
}
