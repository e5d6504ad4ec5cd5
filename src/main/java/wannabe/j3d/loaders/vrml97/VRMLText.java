package wannabe.j3d.loaders.vrml97;

import wannabe.j3d.loaders.vrml97.util.ToolkitShape;

/**
 * geometry of text defined by a font style
 */
public class VRMLText extends VRMLNode implements VRMLGeometry {

	/**
	 * Create the VRMLText
	 */
	public VRMLText() {
	}

	/**
	 * Stays null when no string field is given, and getString then returns null.
	 */
	MFString _string = null;
	VRMLFontStyle _fontStyle = null;
	MFFloat _length = null;
	SFFloat _maxExtent = new SFFloat(0.0);

	public MFString getString() {
		return _string;
	}

	public VRMLFontStyle getFontStyle() {
		return _fontStyle;
	}

	public ToolkitShape produceShape(VRMLShape shape) {
		// Building is left to impl, which receives the enclosing shape node.
		return impl.produceText(shape);
	}
}
