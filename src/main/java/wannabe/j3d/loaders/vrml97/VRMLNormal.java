package wannabe.j3d.loaders.vrml97;

/**
 * The normal vectors of an IndexedFaceSet or ElevationGrid; null until set.
 */
public class VRMLNormal extends VRMLNode
{
	// Fields
	MFVec3f	_vector	= null;

	public VRMLNormal() 
	{
	}

	public MFVec3f getVector()
	{
		return _vector;
	}
}
