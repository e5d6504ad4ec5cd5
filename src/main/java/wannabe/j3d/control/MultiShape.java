package wannabe.j3d.control;

import javax.media.j3d.Group;
import javax.media.j3d.Node;

/**
 * The group a loaded object is wrapped in: it holds the object's shape.
 */
public class MultiShape extends Group {

  public MultiShape() {
    // The program that shows the scene may walk down to the shape once it is live.
    setCapability(ALLOW_CHILDREN_READ);
  }

  /** adds the shape; an object without faces has none, and null adds nothing */
  public void addNode(Node shape) {
    if (shape != null)
      addChild(shape);
  }
}
