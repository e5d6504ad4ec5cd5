package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

/** The Java 3D group of a VRML Anchor: the Java 3D nodes of its children */
public class J3DAnchor {
	Group group = new Group();

	public J3DAnchor(VRMLAnchor node) {
		J3DGroup.addChildren(group, node.getChildren(), null);
	}

	public Group getGroup() {
		return group;
	}
}
