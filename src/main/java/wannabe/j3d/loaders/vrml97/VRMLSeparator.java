/*
 * Holds an appearance and geometry, null by default; produceChild returns null, so no group is
 * built.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

/** 
 * A grouping node
 */

public class VRMLSeparator extends VRMLNode implements ChildNode {
	/**
	 * Create the VRMLSeparator
	 */
	public VRMLSeparator() {
	}

	VRMLAppearance _appearance = null;
	VRMLGeometry _geometry = null;

	public Group produceChild() {
		return null;
	}
}
