/*
 * Gathers the faces of one OBJ group and turns them into a Java 3D Shape3D in getShape. It builds
 * a polygon GeometryInfo from the arrays of the vertex, normal and texture-coordinate managers,
 * triangulates it, and writes the triangles as GRF text kept in the shape's UserData.
 * changeAppearance and useTexture act on the appearance held at the time, and getShape reads that
 * appearance and the textured flag when it runs, so both calls must come before it.
 */
package wannabe.j3d.loaders.wavefront;

import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;
import com.sun.j3d.utils.image.ImageException;
import com.sun.j3d.utils.image.TextureLoader;

import java.util.Hashtable;
import java.util.Vector;

import javax.media.j3d.Appearance;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Texture;
import javax.vecmath.Point2f;
import javax.vecmath.Point3d;
import javax.vecmath.TexCoord2f;
import javax.vecmath.Vector3f;

import wannabe.Amazing;
import wannabe.j3d.UserData;
import wannabe.newgui.GRFCreator;

/**
 * Collects the faces of one OBJ group and builds its Shape3D, with the group's GRF text as user
 * data.
 */
public class FaceManager {

  /**
   * Face indices are positions in the arrays these managers return, so getShape passes in the
   * whole arrays.
   */
  VertexManager vm;
  VertexNormalManager vnm;
  VertexTextureManager vtm;
  Appearance appearance;
  FileMaterial am;
  Vector faces = new Vector();
  /**
   * Set only once a texture has loaded; getShape then marks the UserData as textured.
   */
  boolean textured = false;

  public FaceManager(VertexManager vm, VertexNormalManager vnm, VertexTextureManager vtm, Appearance appearance, FileMaterial am) {
    this.vm = vm;
    this.vnm = vnm;
    this.vtm = vtm;
    this.appearance = appearance;
    this.am = am;
  }

  public void addFace(Face face) {
    faces.addElement(face);
  }

  /** the appearance of the whole group */
  public void changeAppearance(Appearance app) {
    appearance = app;
  }

  /** loads the texture file onto the group's appearance; a file that cannot be read is reported */
  public void useTexture(String groupName, String file) {
    Texture texture;
    try {
      // An unreadable file leaves the appearance untouched and textured false.
      texture = new TextureLoader(file, null).getTexture();
    } catch (ImageException e) {
      System.out.println(e.getMessage() + "\n No se ha podido leer la textura " + file + " del grupo " + groupName);
      return;
    }
    // The texture goes onto the appearance held now, so a later changeAppearance drops it from the
    // shape.
    appearance.setTexture(texture);
    Amazing.texCollection.addTexture(groupName, file);
    textured = true;
  }

  /**
   * Polygons with the coordinates, normals and texture coordinates the faces index. Normals are
   * generated, and texture coordinates left out, unless every face gives them.
   */
  public Shape3D getShape(String groupName) {
    // One face without normal or texture indices, or with a count unlike its vertex count, turns
    // that data off for the whole group; faces of 3 and 4 vertices where the second gives 3
    // normals make normals false.
    boolean normals = true;
    boolean textures = true;
    int n = 0;
    for (int i = 0; i < faces.size(); i++) {
      Face f = (Face) faces.elementAt(i);
      n += f.vertices.length;
      normals = normals && f.normals != null && f.normals.length == f.vertices.length;
      textures = textures && f.textures != null && f.textures.length == f.vertices.length;
    }

    // Index arrays are flattened in face order; faces of 3 and 4 vertices give strip {3,4} and n =
    // 7.
    int[] coordIdx = new int[n];
    int[] normalIdx = new int[n];
    int[] texIdx = new int[n];
    int[] strip = new int[faces.size()];
    n = 0;
    for (int i = 0; i < faces.size(); i++) {
      Face f = (Face) faces.elementAt(i);
      strip[i] = f.vertices.length;
      for (int j = 0; j < f.vertices.length; j++, n++) {
        coordIdx[n] = f.vertices[j];
        if (normals)
          normalIdx[n] = f.normals[j];
        if (textures)
          texIdx[n] = f.textures[j];
      }
    }

    GeometryInfo gi = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
    gi.setCoordinates(vm.getArray());
    gi.setCoordinateIndices(coordIdx);
    gi.setStripCounts(strip);
    if (textures) {
      // One texture-coordinate set of two components, matching the TexCoord2f read back below.
      gi.setTextureCoordinateParams(1, 2);
      gi.setTextureCoordinates(vtm.getArray());
      gi.setTextureCoordinateIndices(0, texIdx);
    }
    if (normals) {
      gi.setNormals(vnm.getArray());
      gi.setNormalIndices(normalIdx);
      // With given normals the polygons are only triangulated; NormalGenerator also yields indexed
      // triangles, so either way the indices below come in threes.
      gi.convertToIndexedTriangles();
    } else
      new NormalGenerator().generateNormals(gi);

    // one Vertex per coordinate the triangles use, the first seen
    int[] index = gi.getCoordinateIndices();
    // Read after triangulation, so every three consecutive entries of index form one triangle.
    int[] idx = gi.getNormalIndices();
    Vector3f[] nor = gi.getNormals();
    int[] tidx = textures ? gi.getTextureCoordinateIndices(0) : null;
    Object[] tex = textures ? gi.getTextureCoordinates(0) : null;
    Hashtable vert = new Hashtable();
    for (int i = 0; i < index.length; i++) {
      Integer key = new Integer(index[i]);
      // A coordinate shared by several corners keeps the normal and texture coordinate of its
      // first corner; other corners' values are dropped.
      if (vert.containsKey(key))
        continue;
      Vertex v = new Vertex(index[i]);
      v.setPoint3d((Point3d) vm.get(index[i]));
      v.setNormal(nor[idx[i]]);
      if (textures)
        v.setPoint2f(new Point2f((TexCoord2f) tex[tidx[i]]));
      vert.put(key, v);
    }

    // GRF text: the used vertices in coordinate order, numbered from 0, and the triangles by
    // those numbers
    String gaps = GRFCreator.space;
    StringBuffer vertBuf = new StringBuffer();
    StringBuffer faceBuf = new StringBuffer();
    Hashtable number = new Hashtable();
    // Walking every coordinate position in order numbers the used ones densely: if only 2 and 5
    // are used, they become 0 and 1.
    for (int i = 0; i < vm.size(); i++) {
      Vertex v = (Vertex) vert.get(new Integer(i));
      if (v != null) {
        number.put(new Integer(i), new Integer(number.size()));
        vertBuf.append(v.export(gaps));
      }
    }
    // Each triple maps to GRF numbers; index {5,2,7} with 2→0, 5→1, 7→2 gives "(1,0,2)".
    for (int i = 0; i < index.length; i += 3)
      faceBuf.append(gaps + "      (" + number.get(new Integer(index[i])) + "," +
                     number.get(new Integer(index[i + 1])) + "," +
                     number.get(new Integer(index[i + 2])) + ")" + "\n");

    // nvertexs counts only used coordinates; nfaces is the triangle count, index.length / 3.
    String info = "\n\n// " + groupName + " : nvertexs=" + number.size() + " nfaces=" + index.length / 3 + "\n";

    Shape3D ss = new Shape3D(gi.getGeometryArray(), appearance);
    UserData userData = new UserData(groupName);
    userData.setGeometryData(info, faceBuf, vertBuf, gaps);
    userData.setAppearanceData(appearance);
    if (textured)
      userData.useTexture(groupName);

    GRFCreator.putBox(info);

    ss.setUserData(userData);
    // Capabilities let the geometry and appearance be read, and the appearance replaced, once the
    // shape is live or compiled.
    ss.setCapability(Shape3D.ALLOW_GEOMETRY_READ);
    ss.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
    ss.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
    return ss;
  }
}
