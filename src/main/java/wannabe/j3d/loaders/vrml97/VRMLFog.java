/*
 * Holds Fog fields: white color, LINEAR type and visibility range 0. produceChild returns null.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

public class VRMLFog extends VRMLNode implements ChildNode 
{
	// Fields
	SFColor		_color	= new SFColor(1.0, 1.0, 1.0);

	SFString	_fogType = new SFString("LINEAR");

	SFFloat		_visibilityRange	= new SFFloat(0);

	public VRMLFog() 
	{
	}

	public Group produceChild() 
	{
		return null;
	}
}
