package wannabe.j3d.loaders.vrml97;

import wannabe.j3d.loaders.vrml97.util.ToolkitShape;

/**
 * The root type of all geometry types
 *
 */
public interface VRMLGeometry
{
	/**
	 * Builds the shape for vrmlShape; several implementations return null instead.
	 */
	ToolkitShape produceShape( VRMLShape vrmlShape );
}
