/*
 * Lets a node build and return a Java 3D Group that stands for it as a child.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

public interface ChildNode {
  public Group produceChild();
}
