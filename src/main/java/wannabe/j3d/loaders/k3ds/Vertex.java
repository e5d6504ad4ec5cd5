/*
 * Stores one point's position and normal, an optional colour and texture coordinate, and a corner
 * number, and writes them as indented text lines. setPoint2fFrom derives the texture coordinate
 * from x and z. export prints only the attributes that are set, with the position last.
 */
package wannabe.j3d.loaders.k3ds;

import javax.vecmath.Point2f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * Contains all point attributes.
 */

public class Vertex {

  public Vertex(int ind, Vector3f nor, Point3f p3d) {
    this.ind = ind;
    color = null;
    normal = nor;
    point3f = p3d;
    point2f = null;

  }

  public Point3f getColor() {
    return color;
  }

  public Vector3f getNormal() {
    return normal;
  }

  public Point3f getPoint3d() {
    return point3f;
  }

  public Point2f getPoint2f() {
    return point2f;
  }

  public void setColor(Point3f p) {
    if (debug) {
      System.out.println("Vertex color " + p.toString());
    }

    color = p;
  }

  public void setNormal(Vector3f p) {
    normal = p;

    if (debug) {
      System.out.println("Vertex normal " + p.toString());
    }

  }

  public void setPoint3d(Point3f p) {
    this.point3f = p;

    if (debug) {
      System.out.println("Vertex pos " + p.toString());
    }

  }

  public void setPoint2f(Point2f p) {
    if (debug) {
      System.out.println("Vertex tex " + p.toString());
    }
    point2f = p;
  }

  public void setPoint2fFrom(float maxCoord, float lengCoord) {
    float x, z;

    // Example: maxCoord 5 and lengCoord 4 turn x 1 and z 7 into -1 and 0.5, stored as (1, 0.5)
    // after abs; with lengCoord 0 the division gives infinity or NaN.
    x = (point3f.x - maxCoord) / lengCoord;
    z = (point3f.z - maxCoord) / lengCoord; /*z coordinate used as second texture coordinate*/

    point2f = new Point2f(Math.abs(x), Math.abs(z));
    if (debug) {
      System.out.println("Vertex tex " + point2f.toString());
    }

  }

  public String toString() {
    return "Vertex_" + ind + " [" + point3f + "|" + color +
        "|" + normal + "|" + point2f + "]" + " .";
  }

  /**
   * pre indents each line; the normal, irrad (colour) and uv lines appear only when set, and the
   * position line always comes last, like "      (1.0, 2.0, 3.0)".
   */
  public String export(String pre) {
    String s = "";

    if (this.normal != null)
      s += pre + "      normal" + normal.toString() + "\n";
    if (this.color != null)
      s += pre + "      irrad" + color.toString() + "\n";
    if (this.point2f != null)
      s += pre + "      uv" + this.point2f.toString() + "\n";

    s += pre + "      " + point3f.toString() + "\n";

    return s;

  }

  // vertex attributes
  Point3f point3f; // java world coords
  Point2f point2f; // texture coords
  Point3f color;

  Vector3f normal;

  /**
   * Corner number passed by the builder, 3*face+corner; only toString shows it.
   */
  int ind; // contador
  private boolean debug = false;

} // eof class Vertex
