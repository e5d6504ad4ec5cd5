/*
 * Abstract base for Java 3D behaviors that also update geometry, holding a vertex array, an int
 * array, a bone DOF node and a matrix that starts as identity; the constructor copies each point
 * into indexVertArrayOrig so the starting positions survive while indexVertArray is changed.
 */
package wannabe.j3d.loaders.flt;

import java.util.Enumeration;

import javax.media.j3d.Behavior;
import javax.media.j3d.Geometry;
import javax.media.j3d.GeometryUpdater;
import javax.media.j3d.Transform3D;
import javax.vecmath.Matrix4f;
import javax.vecmath.Point3f;

abstract class SkinBehavior extends Behavior implements GeometryUpdater {

  Point3f[] indexVertArray;
  Point3f[] indexVertArrayOrig;
  int[] matV;
  Matrix4f mat;
  FLTDOF boneDOF;
  Transform3D t3d = new Transform3D();

  public SkinBehavior(Point3f[] ptA, int[] mV, FLTDOF dof) {
    boneDOF = dof;
    indexVertArray = ptA;
    mat = new Matrix4f();
    mat.setIdentity();
    indexVertArrayOrig = new Point3f[ptA.length];
    matV = mV;
    for (int i = 0; i < ptA.length; i++) {
      indexVertArrayOrig[i] = new Point3f(ptA[i]);
    }

  }

  public abstract void processStimulus(Enumeration criteria);

  public abstract void updateData(Geometry geometry);
}
