/*
 * Holds world info strings and a title. Both getters return null when their field was not parsed,
 * and produceChild returns null.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

public class VRMLWorldInfo extends VRMLNode implements ChildNode {
	public VRMLWorldInfo() {
	}

	MFString _info = null;
	SFString _title = null;

	public String[] getInfo() {
		if (_info == null) {
			return null;
		}
		return _info.getString();
	}

	public String getTitle() {
		if (_title == null) {
			return null;
		}
		return _title.getValue();
	}

	public Group produceChild() {
		return null;
	}
}
