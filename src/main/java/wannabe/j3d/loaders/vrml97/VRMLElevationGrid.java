/*
 * Holds ElevationGrid fields: optional color, normal and texture-coordinate nodes, the height
 * list, and grid dimensions that default to 0 with spacing 1. produceShape returns null, so no
 * geometry is produced from it.
 */
package wannabe.j3d.loaders.vrml97;

import wannabe.j3d.loaders.vrml97.util.ToolkitShape;

public class VRMLElevationGrid extends VRMLNode implements VRMLGeometry
{
	// Fields
	VRMLColor		      	_color	        = null;

	VRMLNormal		    	_normal	        = null;

	VRMLTextureCoordinate  	_texCoord       = null;

	MFFloat		        	_height	        = null;

	SFBool	                _ccw			= new SFBool(true);

	SFBool	                _colorPerVertex = new SFBool(true);

	SFFloat	            	_creaseAngle	= new SFFloat(0);

	SFBool	            	_normalPerVertex = new SFBool(true);

	SFBool	            	_solid	        = new SFBool(true);

	/**
	 * With both dimensions at their default of 0 the grid has no points.
	 */
	SFInt32	            	_xDimension		= new SFInt32(0);

	SFFloat	            	_xSpacing		= new SFFloat(1);

	SFInt32	            	_zDimension		= new SFInt32(0);

	SFFloat	            	_zSpacing		= new SFFloat(1);

	public VRMLElevationGrid()
	{
	} 

	public ToolkitShape produceShape( VRMLShape sceneShape )
	{
		return null;
	}   
}
