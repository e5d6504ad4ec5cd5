/*
 * Pairs a chunk id with its length, both set by the constructor.
 */
package wannabe.j3d.loaders.k3ds;

class Chunk {
  public int id;

  public int length;

  public Chunk(int i, int len) {
    id = i;
    length = len;
  }
}
