package wannabe.realistic.math;

/** a point or direction of the space */
public class Vector3D 
{
	protected float x, y, z;

	public Vector3D(float x, float y, float z)
	{
		this.x=x;
		this.y=y;
		this.z=z;
	}

	public float x() { return x; }

	public float y() { return y; }

	public float z() { return z; }

	/** @return this - v, as a new vector */
	public Vector3D minus(Vector3D v)
	{
		return new Vector3D(x - v.x, y - v.y, z - v.z);
	}

	public String toString()
	{
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
