package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/**
 * Beard-Maxwell: F(beta)/F(0) fs(thetaN) cos^2(thetaN)/(cosIn cosOut) SO + rhoD + 2 rhoV/(cosIn + cosOut),
 * beta the angle of in to the half vector, thetaN that of the half vector to the normal, the
 * shadowing SO = (1 + thetaN/omega e^(-2 beta/tau))/(1 + thetaN/omega), and the first surface
 * term (a measured table in the original) the fit fs = bb/(s^2 + tan^2(thetaN))
 */
public class Beardmaxwell_BRDF extends Generic_BRDF 
{
	float n, bb, s, tau, omega, rhoD, rhoV;

	public Beardmaxwell_BRDF()
	{
		name="Beard-Maxwell";
		n=1.5f;
		bb=0.01f;
		s=0.3f;
		tau=0.3f;
		omega=1.0f;
		rhoD=0.1f;
		rhoV=0.05f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		NormalizedVector h=half(in, out);
		float cosN=dot(normal, h);
		float cosBeta=dot(in, h);
		float thetaN=(float)Math.acos(Math.min(1.0f, cosN));
		float beta=(float)Math.acos(Math.min(1.0f, cosBeta));
		float fs=bb/(s*s + Math.max(0.0f, 1.0f - cosN*cosN)/(cosN*cosN));
		float so=(1.0f + thetaN/omega*(float)Math.exp(-2.0f*beta/tau))/(1.0f + thetaN/omega);
		return fresnel(cosBeta, n)/fresnel(1.0f, n)*fs*cosN*cosN/(cosIn*cosOut)*so + rhoD + 2.0f*rhoV/(cosIn + cosOut);
	}
}
