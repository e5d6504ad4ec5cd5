package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

/** The Java 3D group of a VRML Collision: its children, collidable as its collide field says */
public class J3DCollision {
	Group group = new Group();

	public J3DCollision(VRMLCollision node) {
		J3DGroup.addChildren(group, node.getChildren(), null);
		group.setCollidable(node._collide.getValue());
	}

	public Group getGroup() {
		return group;
	}
}
