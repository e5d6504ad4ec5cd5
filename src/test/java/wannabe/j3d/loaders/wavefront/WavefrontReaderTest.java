/*
 * Tests WavefrontReader on OBJ text whose MTL files and images live in the temporary folder, and
 * ModelLoader on .obj files written there. Each group becomes one Shape3D under the scene group.
 * Its user data text names the group, gives vertex and face counts, the triangles and the texture
 * path, and shape finds a group by searching that text. read passes the folder path with a
 * trailing separator as the base against which mtllib and map_Kd names are resolved. captureOut
 * lets a test check what the reader printed.
 */
package wannabe.j3d.loaders.wavefront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.j3d.loaders.Scene;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.StringReader;

import javax.imageio.ImageIO;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.TexCoord2f;
import javax.vecmath.Vector3f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import wannabe.j3d.loaders.ModelLoader;

public class WavefrontReaderTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Seven vertices, 1 to 7 in face references; 5, 6 and 7 lie in the plane z = 1.
   */
  static final String SQUARES = "v 0 0 0\nv 1 0 0\nv 1 1 0\nv 0 1 0\nv 0 0 1\nv 1 0 1\nv 1 1 1\n";

  // the .mtl sits in a subfolder: handleMtllib must read "mats/two.mtl" as one word, and give
  // '/' back afterwards for 5//1
  static final String TWO_GROUPS = "# two groups\nmtllib mats/two.mtl\n" + SQUARES + "vn 0 0 1\n"
      + "g front\nusemtl red\nf 1 2 3 4\n"
      + "g side\nusemtl Blue.001\nf 2 6 7 3\nf 5//1 6//1 7//1\n";

  /**
   * Parent directories are created so that names such as "mats/two.mtl" can be written.
   */
  File write(String name, String text) throws Exception {
    File f = new File(tmp.getRoot(), name);
    f.getParentFile().mkdirs();
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
    return f;
  }

  Scene read(String obj) throws Exception {
    return new WavefrontReader(new StringReader(obj), tmp.getRoot().getPath() + File.separator, null).consume();
  }

  /**
   * The quotes in the search text keep one group name from matching inside a longer one, and null
   * comes back when no child matches.
   */
  static Shape3D shape(Scene scene, String group) {
    BranchGroup g = scene.getSceneGroup();
    for (int i = 0; i < g.numChildren(); i++)
      if (g.getChild(i).getUserData().toString().indexOf("shape \"" + group + "\"") >= 0)
        return (Shape3D) g.getChild(i);
    return null;
  }

  static Color3f diffuse(Shape3D s) {
    Color3f c = new Color3f();
    s.getAppearance().getMaterial().getDiffuseColor(c);
    return c;
  }

  /**
   * System.out is restored in finally even if the Runnable throws.
   */
  static String captureOut(Runnable r) {
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out));
    try {
      r.run();
    } finally {
      System.setOut(old);
    }
    return out.toString();
  }

  @Test
  public void twoGroupsBecomeTwoShapesWithTheirMaterials() throws Exception {
    write("mats/two.mtl", "newmtl red\nKd 1 0 0\nnewmtl Blue.001\nKa 0.1 0.1 0.1\nKd 0 0 1\n");
    Scene scene = read(TWO_GROUPS);

    assertEquals(2, scene.getSceneGroup().numChildren());
    Shape3D front = shape(scene, "front");
    Shape3D side = shape(scene, "side");
    assertTrue(front.getUserData().toString(), front.getUserData().toString().indexOf("nvertexs=4 nfaces=2") >= 0);
    assertTrue(side.getUserData().toString().indexOf("nvertexs=5 nfaces=3") >= 0);
    assertEquals(6, ((GeometryArray) front.getGeometry()).getVertexCount());
    assertEquals(9, ((GeometryArray) side.getGeometry()).getVertexCount());
    assertEquals(new Color3f(1, 0, 0), diffuse(front));
    assertEquals(new Color3f(0, 0, 1), diffuse(side));
    // the GRF triangles number the group's own vertices from 0
    assertTrue(front.getUserData().toString().indexOf("(0,1,2)\n") >= 0);
    assertTrue(side.getUserData().toString().indexOf("(2,3,4)\n") >= 0);
  }

  @Test
  public void modelLoaderFindsTheMaterialsBesideTheFile() throws Exception {
    write("mats/two.mtl", "newmtl red\nKd 1 0 0\nnewmtl Blue.001\nKd 0 0 1\n");
    File obj = write("two.obj", TWO_GROUPS);
    Scene scene = ModelLoader.load(obj.getPath());
    assertEquals(2, scene.getSceneGroup().numChildren());
    assertEquals(new Color3f(0, 0, 1), diffuse(shape(scene, "side")));
  }

  @Test
  public void namesThatBeginWithADigitAreWords() throws Exception {
    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(tmp.getRoot(), "8x8.png"));
    write("3d.mtl", "newmtl leaf\nKd 0.2 0.8 0.2\nnewmtl 01___Default\nKd 0 0 1\nmap_Kd 8x8.png\n");
    File obj = write("model.obj", "mtllib 3d.mtl\n" + SQUARES + "g 2nd\nusemtl 01___Default\nf 1 2 3\n"
        + "g leaves\nusemtl leaf\nf 1 2 3\n");
    Scene scene = ModelLoader.load(obj.getPath());
    Shape3D second = shape(scene, "2nd");
    assertEquals(new Color3f(0, 0, 1), diffuse(second));
    String texture = "texture \"" + new File(tmp.getRoot(), "8x8.png").getPath() + "\"";
    assertTrue(second.getUserData().toString(), second.getUserData().toString().indexOf(texture) >= 0);
    assertEquals(new Color3f(0.2f, 0.8f, 0.2f), diffuse(shape(scene, "leaves")));
  }

  @Test
  public void missingMtlIsReportedAndLoadingGoesOn() throws Exception {
    final Scene[] scene = new Scene[1];
    String out = captureOut(new Runnable() {
      public void run() {
        try {
          scene[0] = read("mtllib nothere.mtl\n" + SQUARES + "usemtl red\nf 1 2 3\n");
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
    });
    assertTrue(out, out.indexOf("nothere.mtl") >= 0);
    Shape3D s = shape(scene[0], "default");
    assertEquals(3, ((GeometryArray) s.getGeometry()).getVertexCount());
    assertEquals(new Color3f(1, 1, 1), diffuse(s));
  }

  @Test
  public void faceReferencesGiveNormalsAndTextureCoordinates() throws Exception {
    // the file's normal points against the winding, so a generated one would differ
    Scene scene = read(SQUARES + "vt 0 0\nvt 1 0\nvt 1 1\nvn 0 0 -1\n"
        + "g full\nf 1/1/1 2/2/1 3/3/1\ng normal\nf 1//1 2//1 3//1\ng tex\nf 1/1 2/2 3/3\n");
    GeometryArray full = (GeometryArray) shape(scene, "full").getGeometry();
    GeometryArray normal = (GeometryArray) shape(scene, "normal").getGeometry();
    GeometryArray tex = (GeometryArray) shape(scene, "tex").getGeometry();
    Vector3f n = new Vector3f();
    full.getNormal(0, n);
    assertEquals(new Vector3f(0, 0, -1), n);
    normal.getNormal(0, n);
    assertEquals(new Vector3f(0, 0, -1), n);
    tex.getNormal(0, n);
    assertEquals(new Vector3f(0, 0, 1), n);
    assertTrue((full.getVertexFormat() & GeometryArray.TEXTURE_COORDINATE_2) != 0);
    assertEquals(0, normal.getVertexFormat() & GeometryArray.TEXTURE_COORDINATE_2);
    assertEquals(0, tex.getVertexFormat() & GeometryArray.TEXTURE_COORDINATE_2);
  }

  @Test
  public void negativeIndicesCountBackFromTheLastRead() throws Exception {
    // -7 -6 -5 are the first three of SQUARES' seven vertices, and -8 -7 -6 after one more
    Scene scene = read(SQUARES + "vn 0 0 -1\nvt 0 0\nvt 1 0\nvt 1 1\ng back\nf -7/-3/-1 -6/-2/-1 -5/-1/-1\n"
        + "v 9 9 9\ng origin\nf -8 -7 -6\n");
    Point3f p = new Point3f();
    GeometryArray back = (GeometryArray) shape(scene, "back").getGeometry();
    back.getCoordinate(2, p);
    assertEquals(new Point3f(1, 1, 0), p);
    Vector3f n = new Vector3f();
    back.getNormal(0, n);
    assertEquals(new Vector3f(0, 0, -1), n);
    TexCoord2f t = new TexCoord2f();
    back.getTextureCoordinate(0, 2, t);
    assertEquals(new TexCoord2f(1, 1), t);
    // (0, 0, 0) has no texture coordinate and no (x, z) direction
    String grf = shape(scene, "origin").getUserData().toString();
    assertTrue(grf, grf.indexOf("uv(0.0, 0.0)\n        (0.0, 0.0, 0.0)") >= 0);
  }

  @Test
  public void textureIsLoadedOrReported() throws Exception {
    ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File(tmp.getRoot(), "wood.png"));
    write("tex.mtl", "newmtl wood\nmap_Kd -s 1 1 1 wood.png\nnewmtl glass\nmap_Kd broken.png\n");
    final String obj = "mtllib tex.mtl\n" + SQUARES + "g plank\nusemtl wood\nf 1 2 3\ng pane\nusemtl glass\nf 1 2 3\n";
    final Scene[] scene = new Scene[1];
    String out = captureOut(new Runnable() {
      public void run() {
        try {
          scene[0] = read(obj);
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
    });
    Shape3D plank = shape(scene[0], "plank");
    Shape3D pane = shape(scene[0], "pane");
    assertNotNull(plank.getAppearance().getTexture());
    assertTrue(plank.getUserData().toString().indexOf("texture \"" + new File(tmp.getRoot(), "wood.png").getPath() + "\"") >= 0);
    assertTrue(out, out.indexOf("broken.png") >= 0);
    assertNull(pane.getAppearance().getTexture());
    assertTrue(pane.getUserData().toString().indexOf("texture") < 0);
  }
}
