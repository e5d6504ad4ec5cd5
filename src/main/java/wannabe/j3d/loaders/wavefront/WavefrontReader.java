/*
 * Builds a Java 3D scene from Wavefront OBJ text by overriding the parsing hooks of GenReader.
 * Vertex, normal and texture records go into three managers shared with the SceneManager.
 * faceStart, face, faceIndex and faceEnd gather one face's indices, and faceEnd hands the face
 * over under the current group name. Group and material hooks change that name and the active
 * material, and mtllib loads a materials file relative to basePath. consume runs the base parsing,
 * then takes the finished scene from the SceneManager.
 */
package wannabe.j3d.loaders.wavefront;

import com.sun.j3d.loaders.Scene;

import java.io.FileNotFoundException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Vector;

import javax.media.j3d.Group;
import javax.vecmath.Point2f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector2d;
import javax.vecmath.Vector3d;

public class WavefrontReader extends GenReader {

  private boolean debug = false;

  private VertexManager vm;
  private VertexNormalManager vnm;
  private VertexTextureManager vtm;
  private SceneManager groupman;
  private FileMaterial am;
  private Group group;
  private String groupname;

  private String basePath = null;
  private String baseUrl = null;

  private Vector faceVertices, faceTextures, faceNormals;

  public WavefrontReader(Reader r, String dir, String url) throws Exception {
    super(r);
    vm = new VertexManager();
    vnm = new VertexNormalManager();
    vtm = new VertexTextureManager();
    groupname = new String("default");
    basePath = dir;
    baseUrl = url;
    am = new FileMaterial();
    groupman = new SceneManager(vm, vnm, vtm, am);

    if (debug)
      System.out.println("new WavefrontReader base : " + dir + "  " + url);

  }

  /**
   * The managers are released once the scene is built, so the hooks cannot run again on this
   * reader after this call.
   */
  public Scene consume() {
    super.consume();

    Scene sc = groupman.getScene();
    vm = null;
    vnm = null;
    vtm = null;
    groupman = null;

    return sc;

  }

  protected void face(int index) {
    // A negative index counts back from the last vertex read so far, then all are made
    // zero-based. With 4 vertices, both -2 and 3 become 2.
    if (index < 0)
      index = vm.size() + 1 + index;
    faceVertices.addElement(new Integer(index - 1));
  }

  /**
   * Used when a vertex has a normal but no texture index, so only the normal list grows. A
   * negative value counts back from the last normal read.
   */
  protected void faceIndex(int normalIndex) {
    if (normalIndex < 0)
      normalIndex = vnm.size() + 1 + normalIndex;
    faceNormals.addElement(new Integer(normalIndex - 1));
  }

  /**
   * Both indices follow the same rule as face: a negative index counts back from the current list
   * size, and then every index is shifted to zero-based.
   */
  protected void faceIndex(int textureIndex, int normalIndex) {
    if (textureIndex < 0)
      textureIndex = vtm.size() + 1 + textureIndex;
    if (normalIndex < 0)
      normalIndex = vnm.size() + 1 + normalIndex;
    faceTextures.addElement(new Integer(textureIndex - 1));
    faceNormals.addElement(new Integer(normalIndex - 1));
  }

  protected void faceEnd() {
    int[] faceVerticesA = new int[faceVertices.size()];
    int[] faceTexturesA = new int[faceTextures.size()];
    int[] faceNormalsA = new int[faceNormals.size()];

    int ind1 = 0, ind2 = 0, ind3 = 0;

    Enumeration faceVerticesEnum = faceVertices.elements();
    while (faceVerticesEnum.hasMoreElements())
      faceVerticesA[ind1++] = ((Integer) faceVerticesEnum.nextElement()).intValue();

    Enumeration faceTexturesEnum = faceTextures.elements();
    while (faceTexturesEnum.hasMoreElements())
      faceTexturesA[ind2++] = ((Integer) faceTexturesEnum.nextElement()).intValue();

    Enumeration faceNormalsEnum = faceNormals.elements();
    while (faceNormalsEnum.hasMoreElements())
      faceNormalsA[ind3++] = ((Integer) faceNormalsEnum.nextElement()).intValue();

    if (debug)
      System.out.println(" v " + ind1 + " vt " + ind2 + " vn " + ind3);

    // The texture list is checked first, so a face with texture indices keeps its normal array
    // even when it is empty. Otherwise the face gets its normals alone, or only its positions.
    if (faceTexturesA.length > 0)
      groupman.addFace(new Face(faceVerticesA, faceTexturesA, faceNormalsA), groupname);
    else if (faceNormalsA.length > 0) {
      groupman.addFace(new Face(faceVerticesA, null, faceNormalsA), groupname);
    } else {
      groupman.addFace(new Face(faceVerticesA, null, null), groupname);
    }

  }

  /**
   * Fresh lists for each face keep one face's indices out of the next. faceEnd relies on these
   * lists existing.
   */
  protected void faceStart() {
    faceVertices = new Vector();
    faceTextures = new Vector();
    faceNormals = new Vector();
  }

  /** Tener cuidado porque no está cerrada la agrupación */
  protected void group(String s) {
    // These reserved names leave the current group name unchanged, so their faces join whichever
    // group was already active.
    if (!(s.equals("default") || s.equals("shape") || s.equals("all") || s.equals("link") || s.equals("copy")))
      groupname = s;
  }

  protected void groupEnd() {
  }

  protected void groupStart() {
    groupname = new String("default");
  }

  /**
   * Reads the materials file name and loads it through the FileMaterial. A missing file is
   * reported on the console, and parsing continues with the materials already known.
   */
  void handleMtllib() {
    // On the assumption that materials files usually just have a fairly
    // simple
    // name, we make . / and \ behave like normal alphabetic characters
    int oldDotType = charType('.');
    int oldSlashType = charType('/');
    int oldBackslashType = charType('\\');
    // This lets a name with dots or slashes arrive as a single word token in sval.
    wordChars('.', '.');
    wordChars('/', '/');
    wordChars('\\', '\\');

    // Read the name of the materials file.
    if (nextToken() == TT_WORD) {
      try {

        am.readFileMaterial(basePath, sval);

        groupman.setAppearanceManager(am);

      } catch (FileNotFoundException fnfe) {
        System.out.println(fnfe + "\n No se ha encontrado el fichero");
      }
    }

    // Restore tokenizer flags
    setType('.', oldDotType);
    setType('/', oldSlashType);
    setType('\\', oldBackslashType);
  }

  /**
   * changeColor replaces the current group's appearance only if that group already has faces. A
   * group created later picks its material when its first face arrives.
   */
  protected void material(String s) {
    am.use(s);
    groupman.changeColor(groupname, s);
  }

  public void setAppearanceToGroupName() {
    groupman.setAppearanceToGroupName();
  }

  protected void vertex(Point3d p) {
    if (p != null)
      vm.add(p);
  }

  protected void vertexNormal(Vector3d n) {
    if (n != null)
      vnm.add(new Point3d(n));
  }

  protected void vertexTexture(Vector2d t) {
    if (t != null)
      vtm.add(new Point2f(t));
  }

}
