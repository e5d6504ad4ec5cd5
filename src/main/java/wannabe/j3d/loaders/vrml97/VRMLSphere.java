/*
 * Sphere geometry with a radius defaulting to 1; produceShape passes the enclosing shape to the
 * inherited impl's produceSphere.
 */
package wannabe.j3d.loaders.vrml97;

import wannabe.j3d.loaders.vrml97.util.ToolkitShape;

/** 
 * Geometry defining a sphere
 */

public class VRMLSphere extends VRMLNode implements VRMLGeometry {
	public VRMLSphere() {
	}

	SFFloat _radius = new SFFloat(1.0);

	public SFFloat getRadius() {
		return _radius;
	}
	
	public ToolkitShape produceShape(VRMLShape shape) {
		return impl.produceSphere(shape);
	}
}
