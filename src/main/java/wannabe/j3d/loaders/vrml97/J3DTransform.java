package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

/**
 * The Java 3D group of a VRML Transform: a TransformGroup of its children whose transform is, as
 * VRML97 defines it, T x C x R x SR x S x -SR x -C.
 */
public class J3DTransform {
	TransformGroup group = new TransformGroup();

	public J3DTransform(VRMLTransform node) {
		SFVec3f t = node._translation;
		SFVec3f c = node._center;
		SFVec3f s = node._scale;

		Transform3D transform = new Transform3D();
		transform.setTranslation(new Vector3d(t.x + c.x, t.y + c.y, t.z + c.z));
		Transform3D step = new Transform3D();
		step.setRotation(node._rotation.getAxisAngle4f());
		transform.mul(step);
		Transform3D orientation = new Transform3D();
		orientation.setRotation(node._scaleOrientation.getAxisAngle4f());
		transform.mul(orientation);
		step = new Transform3D();
		step.setScale(new Vector3d(s.x, s.y, s.z));
		transform.mul(step);
		transform.mulInverse(orientation);
		step = new Transform3D();
		step.setTranslation(new Vector3d(-c.x, -c.y, -c.z));
		transform.mul(step);
		group.setTransform(transform);

		J3DGroup.addChildren(group, node.getChildren(), null);
	}

	public Group getGroup() {
		return group;
	}
}
