package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

/** 
 * Sense when the user clicks on a spherical section of an actual sphere
 */

public class VRMLSphereSensor extends VRMLNode implements ChildNode {
	/**
	 * Create the VRMLSphereSensor
	 */
	public VRMLSphereSensor() {
	}

	SFBool _autoOffset = new SFBool(true);
	SFBool _enabled = new SFBool(true);
	/**
	 * The default offset is a zero-angle rotation about the Y axis (axis 0,1,0, angle 0).
	 */
	SFRotation _offset = new SFRotation(0, 1, 0, 0);

	public Group produceChild() {
		return null;
	}
}
