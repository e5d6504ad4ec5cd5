package wannabe.j3d.loaders.wavefront;

/**
 * One polygon of an OBJ file: zero-based indices of its vertices, and of their texture
 * coordinates and normals (null where the file gives none).
 */
public class Face {

  int[] vertices;
  int[] textures;
  int[] normals;

  public Face(int[] vertices, int[] textures, int[] normals) {
    this.vertices = vertices;
    this.textures = textures;
    this.normals = normals;
  }
}
