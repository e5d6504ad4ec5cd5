/*
 * Holds only the enabled flag, true by default; produceChild returns null, building no group.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

/** 
 * Sense hits
 */

public class VRMLTouchSensor extends VRMLNode implements ChildNode {
	public VRMLTouchSensor() {
	}

	SFBool _enabled = new SFBool(true);

	public Group produceChild() {
		return null;
	}
}
