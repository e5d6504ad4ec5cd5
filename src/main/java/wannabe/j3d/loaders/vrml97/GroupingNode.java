/*
 * Lets a node build its Java 3D Group and expose its parsed children list.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

public interface GroupingNode {
  public Group produceGroup();
  public MFNode getChildren();
}
