/*
 * Wraps the point list of a VRML Coordinate node.
 */
package wannabe.j3d.loaders.vrml97;

public class VRMLCoordinate extends VRMLNode
{
	// Fields
	MFVec3f	_point	= null;
	
	public VRMLCoordinate() 
	{
	}

	public MFVec3f getPoint() 
	{
		return _point;
	}

	/**
	 * Dereferences _point, so it needs a point list assigned first.
	 */
	public int getSize()
	{
		return _point.getSize();
	}
}
