/*
 * Holds one vertex's position, texture coordinate, colour and normal, each null until set, and
 * writes them out as indented text lines; the index given at construction appears only in
 * toString.
 */
package wannabe.j3d.loaders.wavefront;

import javax.vecmath.Point2f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector2d;
import javax.vecmath.Vector3f;

public class Vertex {

  private boolean debug = false;

  int ind;

  Point3d point3d;
  Point2f point2f;
  Point3f color;
  Vector3f normal;

  public Vertex(int i) {
    ind = i;
    
    normal= null;color=null;
    point3d= null;
    point2f= null;

  }

  public Point3f getColor() {
    return color;
  }

  public Vector3f getNormal() {
    return normal;
  }

  public Point3d getPoint3d() {
    return point3d;
  }

  public Point2f getPoint2f() {
    return point2f;
  }

  public void setColor(Point3f c) {
    if (debug)
      System.out.println("Vertex color " + c.toString());
    color = c;
  }

  public void setNormal(Vector3f n) {
    normal = n;
    if (debug)
      System.out.println("Vertex normal " + n.toString());
  }

  public void setPoint3d(Point3d p) {
    point3d = p;
    if (debug)
      System.out.println("Vertex pos " + p.toString());
  }

  public void setPoint2f(Point2f t) {
    if (debug)
      System.out.println("Vertex tex " + t.toString());
    point2f = t;
  }

  public String toString() {
    return "Vertex_" + ind + " [" + point3d + "|" + color + "|" + normal + "|" + point2f + "] .";
  }

  /**
   * Builds the lines in a fixed order: normal and irrad (the colour) only when present, then uv,
   * then the position. Each line starts with csp plus six spaces and ends in a newline. The uv
   * line is written even without a texture coordinate, so the position must be set before calling
   * this.
   */
  public String export(String csp) {
    String grf= "";
    if (normal != null) {
      grf = grf + csp + "      normal"+ normal.toString() + "\n";
    }
    if (color != null) {
      grf = grf + csp + "      irrad" + color.toString() + "\n";
    }
    if (point2f != null) {
      grf = grf + csp + "      uv" + point2f.toString() + "\n";
    } else {
      // With no texture coordinate, uv is the normalised (x, z) of the position. For example, (3,
      // y, 4) gives (0.6, 0.8), and (0, y, 0) stays (0, 0).
      Vector2d v= new Vector2d( point3d.x, point3d.z );
      // A zero-length vector is left as it is, because normalising it would divide by zero.
      if (v.length() > 0)
        v.normalize();
      grf = grf + csp + "      uv" + v.toString()+ "\n";
    }
    grf = grf + csp+ "      "+ point3d.toString()+ "\n";
    return grf;
  }
  
}
