package wannabe.zeus.base;

import wannabe.realistic.math.Vector3D;

/** a direction of unit length; the zero vector stays zero */
public class NormalizedVector extends Vector3D 
{
	public NormalizedVector(float x, float y, float z)
	{
		super(x, y, z);
		float len=(float)Math.sqrt(x*x + y*y + z*z);
		if (len > 0.0f) {
			this.x=x/len;
			this.y=y/len;
			this.z=z/len;
		}
	}

	public NormalizedVector(Vector3D v)
	{
		this(v.x(), v.y(), v.z());
	}
}
