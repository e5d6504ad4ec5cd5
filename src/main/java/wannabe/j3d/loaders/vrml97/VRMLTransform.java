/*
 * Holds a transform's children and fields, with defaults of unit scale, zero translation,
 * zero-angle rotations and a bounding box size of -1 on each axis. produceGroup builds a Java 3D
 * group through J3DTransform, while produceChild returns null.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

public class VRMLTransform extends VRMLNode implements GroupingNode, ChildNode {

  public VRMLTransform() {
  }

  SFVec3f _center = new SFVec3f(0, 0, 0);
  MFNode _children = null;
  SFRotation _rotation = new SFRotation(0, 0, 1, 0);
  SFVec3f _scale = new SFVec3f(1, 1, 1);
  SFRotation _scaleOrientation = new SFRotation(0, 0, 1, 0);
  SFVec3f _translation = new SFVec3f(0, 0, 0);
  SFVec3f _bboxCenter = new SFVec3f(0, 0, 0);
  SFVec3f _bboxSize = new SFVec3f(-1, -1, -1);

  public MFNode getChildren() {
    return _children;
  }

  public SFVec3f getScale() {
    return _scale;
  }

  public SFVec3f getTranslation() {
    return _translation;
  }

  public Group produceChild() {
    return null;
  }

  public Group produceGroup() {
    return new J3DTransform(this).getGroup();
  }
}
