/*
 * Holds Extrusion fields. Cross-section and spine defaults come from static arrays, and the
 * orientation and scale lists start with one identity rotation and one 1,1 scale. produceShape
 * returns null.
 */
package wannabe.j3d.loaders.vrml97;

import wannabe.j3d.loaders.vrml97.util.ToolkitShape;

public class VRMLExtrusion extends VRMLNode implements VRMLGeometry
{
	//Fields

	SFBool		        _beginCap		= new SFBool(true);

	SFBool		        _ccw			= new SFBool(true);

	SFBool		        _convex		= new SFBool(true);
	SFFloat		        _creaseAngle	= new SFFloat(0);

	MFVec2f		        _crossSection;

	SFBool		        _endCap		= new SFBool(true);

	MFRotation	        _orientation	= new MFRotation(new SFRotation(0,0,1,0));

	MFVec2f		        _scale		= new MFVec2f(new SFVec2f(1,1));

	SFBool		        _solid		= new SFBool(true);

	MFVec3f		        _spine = null;

	/**
	 * Five x,z pairs forming a square from 1,1 around to 1,1 again, so the outline closes on its
	 * first point.
	 */
	static private final double crossSection[] = { 1, 1, 1, -1, -1, -1, -1, 1, 1, 1 };

	/**
	 * Two spine points, from the origin up to 0,1,0.
	 */
	static private final double spine[] = {0, 0, 0, 0, 1, 0};

	//Constructors
	public VRMLExtrusion() 
	{
		// Built in the constructor from the static arrays.
		_crossSection = new MFVec2f( crossSection );
		_spine        = new MFVec3f( spine );
	}

	public ToolkitShape produceShape( VRMLShape vrmlShape ) 
	{
		return null;
	}


}
