/*
 * Stores vertex normals in read order. add converts each incoming Point3d to a Vector3f, so
 * getArray and getNormal can cast every element to Vector3f.
 */
package wannabe.j3d.loaders.wavefront;

import java.util.Enumeration;
import java.util.Vector;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

public class VertexNormalManager extends Vector {

  public VertexNormalManager() {
    super();
  }

  public void add(Point3d n) {
    this.addElement(new Vector3f(n));
  }

  public Vector3f[] getArray() {

    Vector3f[] nm= new Vector3f[this.size()];
    int i = 0;
    Enumeration elements = this.elements();
    while (elements.hasMoreElements())
      nm[i++] = (Vector3f) elements.nextElement();

    return nm;
  }

  /**
   * An out-of-range index prints the exception and yields null.
   */
  public Vector3f getNormal(int index) {
    Vector3f n;

    try {
      n = (Vector3f) this.elementAt(index);

    } catch (ArrayIndexOutOfBoundsException e) {
      System.out.println(e);
      return null;
    }
    return n;
  }

}
