/*
 * Holds one mesh's 4-by-3 float matrix, created zero-filled.
 */
package wannabe.j3d.loaders.k3ds;

class Mesh {
  public float matrix[][];

  public Mesh() {
    super();
    matrix = new float[4][3];
  }
}
