package wannabe.realistic.pdf;

import wannabe.realistic.math.Vector3D;
import wannabe.zeus.base.NormalizedVector;

/** a sampled direction with its value (a weight or a density) */
public class Sample 
{
	NormalizedVector direction;
	float value;

	public Sample()
	{
	}

	public void setValue(NormalizedVector dir, float value)
	{
		this.direction=dir;
		this.value=value;
	}

	public Vector3D getDirection()
	{
		return direction;
	}

	public float getValue()
	{
		return value;
	}
}
