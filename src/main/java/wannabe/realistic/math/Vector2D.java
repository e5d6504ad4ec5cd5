package wannabe.realistic.math;

/** a point or direction of the plane */
public class Vector2D 
{
	protected float x, y;

	public Vector2D(float x, float y)
	{
		this.x=x;
		this.y=y;
	}

	public float x() { return x; }

	public float y() { return y; }

	public String toString()
	{
		return "(" + x + ", " + y + ")";
	}
}
