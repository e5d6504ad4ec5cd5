/*
 * Stores vertex positions in read order, with a count and the largest coordinate seen across all
 * x, y and z components.
 */
package wannabe.j3d.loaders.wavefront;

import java.util.Enumeration;
import java.util.Vector;

import javax.vecmath.Point3d;

public class VertexManager extends Vector {

  int nVertex;

  public VertexManager() {
    nVertex = 0;
  }

  public void add(Point3d p) {

    // maxCoord starts at 0.0, so when every coordinate is negative, getMaxValue returns 0.0.
    if (p.x > maxCoord)
      maxCoord= p.x;

    if (p.y > maxCoord)
      maxCoord= p.y;

    if (p.z > maxCoord)
      maxCoord= p.z;
      
    this.addElement(p);
    nVertex++;
  }

  /**
   * Returns null instead of throwing when the index is negative or past the end.
   */
  public Object get(int index) {
    Point3d p;
    try {
      p = (Point3d) this.elementAt(index);

    } catch (ArrayIndexOutOfBoundsException e) {
      return null;
    }
    return p;
  }

  public Point3d[] getArray() {

    Point3d[] pa= new Point3d[this.size()];
    int i = 0;
    Enumeration elements = this.elements();
    while (elements.hasMoreElements()) {
      pa[i++] = (Point3d) elements.nextElement();
    }
    return pa;
  }

  public int getVertexCount(){
    return nVertex;
  }

  public double getMaxValue(){
    return maxCoord;
  }

  double maxCoord= 0.0;
  
}
