/*
 * Holds spot light fields with their defaults, such as a white color, direction (0, 0, -1) and
 * radius 100. produceChild returns null, so the light adds no Java 3D group to the scene.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

/**
 *  Illuminate a cone in the world
 */

public class VRMLSpotLight extends VRMLNode implements ChildNode {
	/**
	 * Create the VRMLSpotLight
	 */
	public VRMLSpotLight() {
	}

	SFFloat _ambientIntensity = new SFFloat(0.0);
	SFVec3f _attenuation = new SFVec3f(1, 0, 0);
	SFFloat _beamWidth = new SFFloat(1.570796);
	SFColor _color = new SFColor(1.0, 1.0, 1.0);
	SFFloat _cutOffAngle = new SFFloat(0.785398);
	SFVec3f _direction = new SFVec3f(0, 0, -1);
	SFFloat _intensity = new SFFloat(1.0);
	SFVec3f _location = new SFVec3f(0, 0, 0);
	SFBool _on = new SFBool(true);
	SFFloat _radius = new SFFloat(100.0);

	public Group produceChild() {
		return null;
	}
}
