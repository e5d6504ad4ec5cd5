package wannabe.realistic.math;

/** four floats: a region of the plane is (left x, top y, width, height) */
public class Vector4D 
{
	protected float x, y, z, w;

	public Vector4D(float x, float y, float z, float w)
	{
		this.x=x;
		this.y=y;
		this.z=z;
		this.w=w;
	}

	public float x() { return x; }

	public float y() { return y; }

	public float z() { return z; }

	public float w() { return w; }

	public String toString()
	{
		return "(" + x + ", " + y + ", " + z + ", " + w + ")";
	}
}
