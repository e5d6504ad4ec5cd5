package wannabe.j3d.loaders.vrml97;

/** 
 * define a set of 2D coordinates used to map textures 
 */

public class VRMLTextureCoordinate extends VRMLNode {
	public VRMLTextureCoordinate() {
	}

	MFVec2f _point = null;

	public MFVec2f getTexCoord() {
		return _point;
	}
	/**
	 * Expects a parsed point list; with a null _point this throws NullPointerException.
	 */
	public int getSize() {
		return _point.getSize();
	}
}
