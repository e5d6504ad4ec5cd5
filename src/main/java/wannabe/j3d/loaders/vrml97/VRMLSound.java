package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

/**
 * It defines the location within the scene where the sound source is playing
 */

public class VRMLSound extends VRMLNode implements ChildNode {
	/**
	 * Create the VRMLSound
	 */
	public VRMLSound() {
	}

	/**
	 * Defaults: facing +Z, full intensity, attenuation ranges of 1 to 10 units front and back,
	 * spatialized.
	 */
	SFVec3f _direction = new SFVec3f(0, 0, 1);
	SFFloat _intensity = new SFFloat(1.0);
	SFVec3f _location = new SFVec3f(0, 0, 0);
	SFFloat _maxBack = new SFFloat(10.0);
	SFFloat _maxFront = new SFFloat(10.0);
	SFFloat _minBack = new SFFloat(1.0);
	SFFloat _minFront = new SFFloat(1.0);
	SFFloat _priority = new SFFloat(0.0);
	VRMLSoundSource _source = null;
	SFBool _spatialize = new SFBool(true);

	public Group produceChild() {
		return null;
	}
}
