package wannabe.zeus.aspect;

import wannabe.realistic.math.Vector4D;
import wannabe.zeus.base.NormalizedVector;

/** the upper hemisphere seen from above: (u, v) is the direction (u, v, sqrt(1 - u^2 - v^2)), inside the unit disc */
public class Hemisphere extends Domain 
{
	/** columns of the area sum */
	static final int STEPS=64;

	public boolean contains(float u, float v)
	{
		return u*u + v*v < 1.0f;
	}

	public NormalizedVector getDirection(float u, float v)
	{
		return new NormalizedVector(u, v, (float)Math.sqrt(Math.max(0.0f, 1.0f - u*u - v*v)));
	}

	/** d(omega) = du dv / cos(theta) */
	public float getSolidAngle(float u, float v)
	{
		return 1.0f / getDirection(u, v).z();
	}

	public boolean containsBox(Vector4D box)
	{
		float fx=Math.max(Math.abs(box.x()), Math.abs(box.x() + box.z()));
		float fy=Math.max(Math.abs(box.y()), Math.abs(box.y() - box.w()));
		return fx*fx + fy*fy <= 1.0f;
	}

	/** sums the disc's chord inside the box over STEPS columns */
	public float getArea(Vector4D box)
	{
		Vector4D part=clip(box);
		if (part == null)
			return 0.0f;
		float dx=part.z() / STEPS;
		float area=0.0f;
		for (int i=0; i<STEPS; i++) {
			float x=part.x() + (i + 0.5f)*dx;
			float s=(float)Math.sqrt(Math.max(0.0f, 1.0f - x*x));
			area+=Math.max(0.0f, Math.min(part.y(), s) - Math.max(part.y() - part.w(), -s))*dx;
		}
		return area;
	}

	public Vector4D clip(Vector4D box)
	{
		float left=box.x(), right=box.x() + box.z();
		float top=box.y(), bottom=box.y() - box.w();
		//the point of the box nearest the centre decides how far the disc reaches along each axis
		float nx=left > 0.0f ? left : (right < 0.0f ? -right : 0.0f);
		float ny=bottom > 0.0f ? bottom : (top < 0.0f ? -top : 0.0f);
		if (nx*nx + ny*ny >= 1.0f)
			return null;
		float rx=(float)Math.sqrt(1.0f - ny*ny);
		float ry=(float)Math.sqrt(1.0f - nx*nx);
		left=Math.max(left, -rx);
		right=Math.min(right, rx);
		top=Math.min(top, ry);
		bottom=Math.max(bottom, -ry);
		return new Vector4D(left, top, right - left, top - bottom);
	}
}
