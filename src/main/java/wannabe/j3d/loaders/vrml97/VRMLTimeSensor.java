package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

/** 
 * Generate event in response to the passage of time
 */

public class VRMLTimeSensor extends VRMLNode implements ChildNode {
	public VRMLTimeSensor() {
	}

	SFTime _cycleInterval = new SFTime(1.0);
	SFBool _enabled = new SFBool(true);
	SFBool _loop = new SFBool(false);
	/**
	 * Start and stop both default to 0, and one cycle lasts 1 second.
	 */
	SFTime _startTime = new SFTime(0.0);
	SFTime _stopTime = new SFTime(0.0);

	public Group produceChild() {
		return null;
	}
}
