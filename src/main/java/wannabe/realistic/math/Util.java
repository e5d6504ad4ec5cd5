package wannabe.realistic.math;

import wannabe.zeus.base.NormalizedVector;

/** small math helpers */
public class Util 
{
	/** @return the direction at theta from +z and phi from +x */
	public static NormalizedVector sphericalCoordsToVector(float theta, float phi)
	{
		float st=(float)Math.sin(theta);
		return new NormalizedVector(st*(float)Math.cos(phi), st*(float)Math.sin(phi), (float)Math.cos(theta));
	}
}
