/*
 * Cylinder geometry with height 2, radius 1, and bottom, side and top all on by default. The
 * getters return the field objects themselves, not copies. produceShape delegates to
 * impl.produceCylinder with the enclosing shape.
 */
package wannabe.j3d.loaders.vrml97;

import wannabe.j3d.loaders.vrml97.util.ToolkitShape;

public class VRMLCylinder extends VRMLNode implements VRMLGeometry
{
	// Fields
	SFBool	_bottom	= new SFBool(true);

	SFFloat	_height	= new SFFloat(2);

	SFFloat	_radius	= new SFFloat(1);

	SFBool	_side	= new SFBool(true);

	SFBool	_top	= new SFBool(true);

	public VRMLCylinder() 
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

	public SFFloat getRadius() 
	{ 
		return _radius;
	}

	public SFBool getSide() 
	{ 
		return _side;
	}

	public SFBool getTop() 
	{ 
		return _top;
	}

	public ToolkitShape produceShape( VRMLShape vrmlShape )
	{
		return impl.produceCylinder( vrmlShape );
	}
}
