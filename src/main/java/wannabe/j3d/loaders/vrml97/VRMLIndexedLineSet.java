/*
 * Holds IndexedLineSet fields: color and coordinate nodes, their index lists, and colorPerVertex,
 * which defaults to true. produceShape delegates to impl.produceIndexedLineSet with the enclosing
 * shape.
 */
package wannabe.j3d.loaders.vrml97;

import wannabe.j3d.loaders.vrml97.util.ToolkitShape;

public class VRMLIndexedLineSet extends VRMLNode implements VRMLGeometry
{
	// Fields
	VRMLColor		_color	        = null;

	VRMLCoordinate		_coord	        = null;

	MFInt32			_colorIndex     = null;

	SFBool			_colorPerVertex = new SFBool(true);

	MFInt32			_coordIndex	= null;

	public VRMLIndexedLineSet() 
	{
	} 

	public VRMLColor getColor()
	{
		return( _color );
	}

        public MFInt32 getColorIndex()
	{
		return( _colorIndex );
	}

	/**
	 * Unwraps the flag, so it is true when the field was not given.
	 */
	public boolean getColorPerVertex()
	{
		return( _colorPerVertex.getValue() );
	}

	public MFInt32 getCoordIndex()
	{
		return( _coordIndex );
	}

	public VRMLCoordinate getCoordinate() 
	{ 
		return _coord; 
	}

	public ToolkitShape produceShape( VRMLShape vrmlShape )
	{
		return impl.produceIndexedLineSet( vrmlShape );
	}
}
