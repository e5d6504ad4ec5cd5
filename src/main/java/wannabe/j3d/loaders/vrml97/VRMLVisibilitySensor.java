package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

/** 
 * Sense when the user looks at you
 */

public class VRMLVisibilitySensor extends VRMLNode implements ChildNode {
	/**
	 * Create the VRMLVisibilitySensor
	 */
	public VRMLVisibilitySensor() {
	}

	SFVec3f _center = new SFVec3f(0, 0, 0);
	SFBool _enabled = new SFBool(true);
	SFVec3f _size = new SFVec3f(0, 0, 0);

	public Group produceChild() {
		return null;
	}
}
