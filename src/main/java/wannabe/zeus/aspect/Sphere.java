package wannabe.zeus.aspect;

import wannabe.realistic.math.Vector4D;
import wannabe.zeus.base.NormalizedVector;

/** the whole sphere as an equal-area cylinder: phi = pi (u + 1), z = v; every plot point is valid */
public class Sphere extends Domain 
{
	public boolean contains(float u, float v)
	{
		return true;
	}

	public NormalizedVector getDirection(float u, float v)
	{
		double phi=Math.PI*(u + 1.0f);
		float r=(float)Math.sqrt(Math.max(0.0f, 1.0f - v*v));
		return new NormalizedVector(r*(float)Math.cos(phi), r*(float)Math.sin(phi), v);
	}

	/** the square's area 4 stands for the sphere's 4 pi */
	public float getSolidAngle(float u, float v)
	{
		return (float)Math.PI;
	}

	public boolean containsBox(Vector4D box)
	{
		return true;
	}

	public float getArea(Vector4D box)
	{
		return box.z()*box.w();
	}

	public Vector4D clip(Vector4D box)
	{
		return box;
	}
}
