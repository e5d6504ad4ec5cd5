package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

/** Sense when the user moves within an area of interest */

public class VRMLProximitySensor extends VRMLNode implements ChildNode {
	/** Create the VRMLProximitySensor
	 */
	public VRMLProximitySensor() {
	}

	SFVec3f _center = new SFVec3f(0, 0, 0);
	SFVec3f _size = new SFVec3f(0, 0, 0);
	SFBool _enabled = new SFBool(true);

	/**
	 * Builds no scene graph content, so callers always get null for this node.
	 */
	public Group produceChild() {
		return null;
	}
}
