package wannabe.j3d.loaders.k3ds;

import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * A triangle given by three vertex indices, plus a flags word.
 */
class Face {
  public int vertex[];
  public int flags;

  Face() {
    vertex = new int[3];
  }

  public String toString() {
    return "(" + vertex[0] + ", " + vertex[1] + ", " + vertex[2] + ")";
  }

  /** from a plane defined by (pO,pa,pb) compute its normal.
   * @param o Point3f origin of plane.
   * @param pa Point3f a long plane.
   * @param pb Point3f b long plane.
   * @return Vector3f.
   */
  public Vector3f getNormal(Point3f o, Point3f pa, Point3f pb) {
    float nx, ny, nz;
    float ux, uy, uz;
    float vx, vy, vz;
    double norma;

    ux = pa.x - o.x;
    uy = pa.y - o.y;
    uz = pa.z - o.z;

    vx = pb.x - o.x;
    vy = pb.y - o.y;
    vz = pb.z - o.z;

    //This is the cross product
    nx = (uy * vz) - (vy * uz);
    ny = (uz * vx) - (vz * ux);
    nz = (ux * vy) - (vx * uy);

    // normalize normal
    norma = (nx * nx) + (ny * ny) + (nz * nz); //squared length
    // Rescales only when the squared length is more than 0.001 from 1. Crossing (1,0,0) with
    // (0,1,0) gives (0,0,1), which is kept as is.
    if (Math.abs(norma - 1.0) > TOLERANCE) //not normalized
    {
      // A degenerate triangle with a zero cross product thus comes back as (0,0,0).
      norma = Math.sqrt(norma) + 1.0E-7; /*avoids division by zero*/
      nx = (float) (nx / norma);
      ny = (float) (ny / norma);
      nz = (float) (nz / norma);
    }

    return new Vector3f(nx, ny, nz);

  }

  static final double TOLERANCE = 0.001;

}
