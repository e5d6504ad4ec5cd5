/*
 * Wraps the color list of a VRML Color node, which stays null until assigned.
 */
package wannabe.j3d.loaders.vrml97;

public class VRMLColor extends VRMLNode
{
	// Fields
	MFColor	_color	= null;

	public VRMLColor() 
	{
	}

	public MFColor getColor() { return _color; }
}
