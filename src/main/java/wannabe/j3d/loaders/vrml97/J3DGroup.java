package wannabe.j3d.loaders.vrml97;

import com.sun.j3d.loaders.SceneBase;

import javax.media.j3d.Background;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Group;
import javax.media.j3d.Node;
import javax.vecmath.Point3d;

/** The Java 3D group of a VRML Group: the Java 3D nodes of its children */
public class J3DGroup {
	Group group = new Group();

	public J3DGroup(VRMLGroup node) {
		addChildren(group, node.getChildren(), null);
	}

	public Group getGroup() {
		return group;
	}

	/**
	 * Adds the Java 3D node of each child to group: a grouping node gives its group, a shape its
	 * ToolkitShape, lights and backgrounds reach the whole scene, a viewpoint gives its
	 * transform; other nodes give their produceChild, and nulls are left out. A non-null scene also
	 * registers the lights, backgrounds and viewpoints.
	 */
	static void addChildren(Group group, MFNode children, SceneBase scene) {
		if (children == null)
			return;
		for (int i = 0; i < children.getSize(); i++) {
			VRMLNode child = children.getElement(i);
			Node j3dNode = null;
			if (child instanceof GroupingNode)
				j3dNode = ((GroupingNode) child).produceGroup();
			else if (child instanceof VRMLShape)
				j3dNode = ((VRMLShape) child).produceShape();
			else if (child instanceof VRMLDirectionalLight) {
				DirectionalLight light = ((VRMLDirectionalLight) child).getDirectionalLight();
				light.setInfluencingBounds(new BoundingSphere(new Point3d(), Double.MAX_VALUE));
				if (scene != null)
					scene.addLightNode(light);
				j3dNode = light;
			} else if (child instanceof VRMLBackground) {
				Background background = ((VRMLBackground) child).getBackground();
				background.setApplicationBounds(new BoundingSphere(new Point3d(), Double.MAX_VALUE));
				if (scene != null)
					scene.addBackgroundNode(background);
				j3dNode = background;
			} else if (child instanceof VRMLViewpoint) {
				Viewpoint viewpoint = ((VRMLViewpoint) child).getViewpoint();
				if (scene != null) {
					scene.addViewGroup(viewpoint);
					scene.addHorizontalFOV((float) viewpoint.getFieldOfView());
				}
				j3dNode = viewpoint;
			} else if (child instanceof ChildNode)
				j3dNode = ((ChildNode) child).produceChild();
			if (j3dNode != null)
				group.addChild(j3dNode);
		}
	}
}
