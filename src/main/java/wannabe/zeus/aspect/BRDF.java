package wannabe.zeus.aspect;

import wannabe.realistic.brdf.Generic_BRDF;
import wannabe.zeus.base.NormalizedVector;

/** what a quadtree evaluates: a BRDF model times the cosine of the outgoing direction */
public class BRDF 
{
	Generic_BRDF fr;

	public BRDF(Generic_BRDF f)
	{
		this.fr=f;
	}

	/** @return f_r(observer, dir) cos(dir, normal) */
	public float getValue(NormalizedVector observer, NormalizedVector dir, NormalizedVector normal)
	{
		return fr.getValue(observer, dir, normal)*Generic_BRDF.dot(dir, normal);
	}
}
