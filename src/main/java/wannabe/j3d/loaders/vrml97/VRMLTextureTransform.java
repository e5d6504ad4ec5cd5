package wannabe.j3d.loaders.vrml97;

/** 
 * Define a 2D transformation applied to texture coordinates
 */

public class VRMLTextureTransform extends VRMLNode {
	public VRMLTextureTransform() {
	}

	/**
	 * These defaults form the identity transform: no rotation, unit scale and zero translation.
	 */
	SFVec2f _center = new SFVec2f(0, 0);
	SFFloat _rotation = new SFFloat(0.0);
	SFVec2f _scale = new SFVec2f(1, 1);
	SFVec2f _translation = new SFVec2f(0, 0);
}
