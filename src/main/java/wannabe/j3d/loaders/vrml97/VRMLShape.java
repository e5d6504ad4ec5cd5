/*
 * Pairs an appearance with a geometry. produceShape hands this node to the geometry, which can
 * read the appearance through the getters, and returns null when the geometry is unset.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

import wannabe.j3d.loaders.vrml97.util.ToolkitShape;

/**
 * Define the shape for a given geometry
 */
public class VRMLShape extends VRMLNode implements ChildNode {
	/**
	 * Create the VRMLShape
	 */
	public VRMLShape() {
	}

	public VRMLAppearance getAppearance() {
		return _appearance;
	}

	public VRMLGeometry getGeometry() {
		return _geometry;
	}

	public Group produceChild() {
		return null;
	}
	
	public ToolkitShape produceShape() {
		if (_geometry == null) return null;
		return _geometry.produceShape(this);
	}

	VRMLAppearance _appearance = null;
	VRMLGeometry _geometry = null;
}
