package wannabe.j3d;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;

/** the set of meshes a loader returns */
public class ConjuntoMallas extends BranchGroup {

  /** once every child is in: the program that shows it may read and detach it */
  public void finish() {
    setCapability(Group.ALLOW_CHILDREN_READ);
    setCapability(BranchGroup.ALLOW_DETACH);
  }
}
