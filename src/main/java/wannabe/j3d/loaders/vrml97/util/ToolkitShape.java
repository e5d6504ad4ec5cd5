package wannabe.j3d.loaders.vrml97.util;

import javax.media.j3d.Group;
import javax.media.j3d.Node;

/**
 * The Java 3D node a VRML geometry becomes: a Group holding its Shape3D nodes or its primitive, so
 * a J3DGroup adds it to its group as any other child.
 */
public class ToolkitShape extends Group {

	public ToolkitShape(Node shape) {
		addChild(shape);
	}
}
