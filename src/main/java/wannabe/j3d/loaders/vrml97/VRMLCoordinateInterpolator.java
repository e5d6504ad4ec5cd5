/*
 * Holds the key times and key positions of a CoordinateInterpolator. produceChild returns null.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

public class VRMLCoordinateInterpolator extends VRMLNode implements ChildNode 
{
	// Fields
	MFFloat	_key	= null;

	MFVec3f	_keyValue	= null;

	public VRMLCoordinateInterpolator() 
	{ 
	}

	public Group produceChild() 
	{
		return null;
	}   
}
