/*
 * Cone geometry with bottom radius 1, height 2, and side and bottom both on by default.
 * produceShape delegates to impl.produceCone with the enclosing shape.
 */
package wannabe.j3d.loaders.vrml97;

import wannabe.j3d.loaders.vrml97.util.ToolkitShape;

public class VRMLCone extends VRMLNode implements VRMLGeometry
{
	// Fields
	SFFloat  _bottomRadius	= new SFFloat(1);

	SFFloat  _height		= new SFFloat(2);

	SFBool	 _side			= new SFBool(true);

	SFBool	 _bottom		= new SFBool(true);

	public VRMLCone() 
	{
	} 

	public SFBool getBottom() 
	{ 
		return _bottom;
	}

	public SFFloat getHeight() 
	{ 
		return _height;
	}

	/**
	 * Exposes the bottomRadius field under the plain name getRadius.
	 */
	public SFFloat getRadius() 
	{ 
		return _bottomRadius;
	}

	public SFBool getSide() 
	{ 
		return _side;
	}


	public ToolkitShape produceShape( VRMLShape vrmlShape )
	{
		return impl.produceCone( vrmlShape );
	}
}
