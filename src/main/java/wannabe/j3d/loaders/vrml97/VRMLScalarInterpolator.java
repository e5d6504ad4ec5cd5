/*
 * Holds interpolator key and keyValue lists, null until parsed; produceChild returns null, so no
 * group results.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

/** 
 * Scalar linear interpolator
 */

public class VRMLScalarInterpolator extends VRMLNode implements ChildNode {
	public VRMLScalarInterpolator() {
	}

	MFFloat _key = null;
	MFFloat _keyValue = null;

	public Group produceChild() {
		return null;
	}
}
