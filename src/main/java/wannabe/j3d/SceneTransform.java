package wannabe.j3d;

import javax.media.j3d.TransformGroup;

/**
 * A place a loaded scene defines, such as a VRML Viewpoint: its transform stays readable once the
 * scene is shown, so a program can move its view there.
 */
public class SceneTransform extends TransformGroup {

  public SceneTransform() {
    setCapability(ALLOW_TRANSFORM_READ);
  }
}
