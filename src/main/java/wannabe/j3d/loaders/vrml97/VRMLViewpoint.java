/*
 * Holds a viewpoint's field of view, jump flag, orientation, optional description and position,
 * which defaults to (0, 0, 10). getViewpoint builds a new Viewpoint from these on each call, and
 * produceChild returns null.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

public class VRMLViewpoint extends VRMLNode implements ChildNode {

  public VRMLViewpoint() {
  }

  SFFloat _fieldOfView = new SFFloat(0.785398);

  SFBool _jump = new SFBool(true);

  SFRotation _orientation = new SFRotation(0, 0, 1, 0);

  SFVec3f _position = new SFVec3f(0, 0, 10);

  SFString _description = null;

  public String getDescription() {
    // Returns null when no description was parsed.
    if (_description == null)
      return null;
    return _description.getValue();
  }

  public double getFieldOfView() {
    return _fieldOfView.getValue();
  }

  public SFRotation getOrientation() {
    return _orientation;
  }

  public SFVec3f getPosition() {
    return _position;
  }

  public Viewpoint getViewpoint() {
    return new Viewpoint(this);
  }

  public Group produceChild() {
    return null;
  }
}
