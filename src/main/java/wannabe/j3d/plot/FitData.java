package wannabe.j3d.plot;

import wannabe.realistic.math.Vector3D;

/** one sample of a .fit file: a direction and the BRDF value measured there */
public class FitData {

  public Vector3D dir;
  public float value;

  public FitData(Vector3D dir, float value) {
    this.dir = dir;
    this.value = value;
  }
}
