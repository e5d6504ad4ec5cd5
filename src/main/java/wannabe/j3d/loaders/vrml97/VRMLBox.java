/*
 * Box geometry whose size defaults to 2,2,2. produceShape passes the enclosing shape to
 * impl.produceBox, which returns the result.
 */
package wannabe.j3d.loaders.vrml97;

import wannabe.j3d.loaders.vrml97.util.ToolkitShape;

public class VRMLBox extends VRMLNode implements VRMLGeometry
{
	// Fields
	SFVec3f _size = new SFVec3f(2, 2, 2);

	public VRMLBox() 
	{
	} 

	public SFVec3f getSize() 
	{ 
		return _size;
	}

	public ToolkitShape produceShape( VRMLShape vrmlShape )
	{
		return impl.produceBox( vrmlShape );
	}
}
