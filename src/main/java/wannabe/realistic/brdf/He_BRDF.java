package wannabe.realistic.brdf;

import wannabe.zeus.base.NormalizedVector;

/**
 * He-Torrance-Sillion-Greenberg, the directional diffuse part at the series' leading term (m = 1)
 * plus the uniform diffuse kd/pi: F G/(cosIn cosOut) tau^2/(4 lambda^2) g e^-g exp(-vxy^2 tau^2/4),
 * g = (2 pi sigma0 (cosIn + cosOut)/lambda)^2, v = (2 pi/lambda)(in + out), G = (|in + out|^2/(cosIn + cosOut))^2
 * (in the plane of incidence); the mirror spike and the shadowing S are left out. Lengths in microns
 */
public class He_BRDF extends Generic_BRDF 
{
	float kd, lambda, sigma0, tau, n;

	public He_BRDF()
	{
		name="He-Torrance";
		kd=0.3f;
		lambda=0.55f;
		sigma0=0.05f;
		tau=1.0f;
		n=1.5f;
	}

	protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
	{
		float k=2.0f*(float)Math.PI/lambda;
		float z=cosIn + cosOut;
		float vv=2.0f + 2.0f*dot(in, out);
		float vxy2=k*k*Math.max(0.0f, vv - z*z);
		float g=k*sigma0*z*k*sigma0*z;
		float gg=(vv/z)*(vv/z);
		float d=tau*tau/(4.0f*lambda*lambda)*g*(float)Math.exp(-g)*(float)Math.exp(-vxy2*tau*tau/4.0f);
		return kd/(float)Math.PI + fresnel(dot(in, half(in, out)), n)*gg*d/(cosIn*cosOut);
	}
}
