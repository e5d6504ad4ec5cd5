package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

/** 
 * Only show one child
 */

public class VRMLSwitch extends VRMLNode implements ChildNode {
	/**
	 * Create the VRMLSwitch
	 */
	public VRMLSwitch() {
	}

	MFNode _choice = null;
	/**
	 * The default index -1 lies outside the choice list.
	 */
	SFInt32 _whichChoice = new SFInt32(-1);

	public Group produceChild() {
		return null;
	}
}
