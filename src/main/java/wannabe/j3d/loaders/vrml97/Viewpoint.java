/*
 * Converts a parsed VRML viewpoint into a scene transform, copying its description and field of
 * view.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Transform3D;

import wannabe.j3d.SceneTransform;

public class Viewpoint extends SceneTransform {
	String description = null;
	double fieldOfView = 0;

	public Viewpoint(VRMLViewpoint vrmlViewpoint) {
		description = vrmlViewpoint.getDescription();
		SFRotation orientation = vrmlViewpoint.getOrientation();
		SFVec3f position = vrmlViewpoint.getPosition();
		fieldOfView = vrmlViewpoint.getFieldOfView();

		// may want to use Viewplatform or TransformGroup to define viewpoint
		Transform3D vt = new Transform3D();
		// setRotation keeps the translation set first; the default position (0, 0, 10) with a
		// zero-angle orientation gives a plain move of 10 along z.
		vt.setTranslation(position.getVector3f());
		vt.setRotation(orientation.getAxisAngle4f());
		setTransform(vt);
	}

	public String getDescription() {
		return description;
	}

	public double getFieldOfView() {
		return fieldOfView;
	}
}
