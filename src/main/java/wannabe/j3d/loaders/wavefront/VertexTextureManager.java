/*
 * Stores texture coordinates in read order and returns them by index, or as an array sized to the
 * current count.
 */
package wannabe.j3d.loaders.wavefront;

import java.util.Enumeration;
import java.util.Vector;

import javax.vecmath.Point2f;

public class VertexTextureManager extends Vector {

  public VertexTextureManager() {
    super();
  }

  public void add(Point2f t) {
    this.addElement(t);
  }

  /**
   * An out-of-range index gives null rather than an exception, so callers must check for null.
   */
  public Object get(int index) {
    Point2f t;
    try {
      t = (Point2f) this.elementAt(index);
    } catch (ArrayIndexOutOfBoundsException e) {
      return null;
    }
    return t;
  }

  public Point2f[] getArray() {

    Point2f[] ta= new Point2f[this.size()];
    int i = 0;
    Enumeration elements = this.elements();
    while (elements.hasMoreElements())
      ta[i++] = (Point2f) elements.nextElement();

    return ta;
  }

}
