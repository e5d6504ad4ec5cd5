/*
 * Holds the key times and key colors of a ColorInterpolator. produceChild returns null, so nothing
 * is built for it.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

public class VRMLColorInterpolator extends VRMLNode implements ChildNode 
{
	// Fields
	MFFloat	_key		= null;

	MFColor	_keyValue	= null;

	public VRMLColorInterpolator() 
	{
	}

	public Group produceChild() 
	{
		return null;
	} 
}
