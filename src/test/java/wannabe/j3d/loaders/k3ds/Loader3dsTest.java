/*
 * Checks Loader3ds on 3DS files assembled in memory. LE writes little-endian numbers,
 * zero-terminated strings and nested chunks, material() and object() wrap the editor chunks, and
 * write() saves the bytes to a temporary folder. The tests cover meshes becoming shapes with their
 * materials, transparency and a texture found beside the model, and files that are not 3DS, too
 * short or truncated raising the loader's exceptions.
 */
package wannabe.j3d.loaders.k3ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.j3d.loaders.IncorrectFormatException;
import com.sun.j3d.loaders.ParsingErrorException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;
import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Loader3dsTest {

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  /** little-endian bytes of a 3DS file */
  static class LE extends ByteArrayOutputStream {
    /**
     * Only the low 8 bits of v are written.
     */
    LE b(int v) {
      write(v);
      return this;
    }

    /**
     * The low byte goes first, and i writes two such halves, so 0x01020304 becomes 04 03 02 01.
     */
    LE s(int v) {
      write(v);
      write(v >> 8);
      return this;
    }

    LE i(int v) {
      return s(v).s(v >> 16);
    }

    /**
     * A float is stored as its IEEE 754 bits.
     */
    LE f(float v) {
      return i(Float.floatToIntBits(v));
    }

    /**
     * One byte per char, so only chars below 256 keep their value, then a 0 terminator.
     */
    LE str(String v) {
      for (int k = 0; k < v.length(); k++)
        write(v.charAt(k));
      write(0);
      return this;
    }

    /** a chunk: id, length counting the 6-byte header, then the given parts */
    LE c(int id, LE[] parts) {
      LE body = new LE();
      for (int k = 0; k < parts.length; k++)
        body.write(parts[k].toByteArray(), 0, parts[k].size());
      s(id).i(body.size() + 6);
      write(body.toByteArray(), 0, body.size());
      return this;
    }
  }

  static LE c(int id, LE[] parts) {
    return new LE().c(id, parts);
  }

  /**
   * The name chunk 0xA000 comes first, then the given property chunks, all inside 0xAFFF.
   */
  static LE material(String name, LE[] props) {
    LE[] parts = new LE[props.length + 1];
    parts[0] = c(0xA000, new LE[] {new LE().str(name)});
    System.arraycopy(props, 0, parts, 1, props.length);
    return c(0xAFFF, parts);
  }

  /** an object with a mesh: xyz triples, faces as index triples, and its material */
  static LE object(String name, float[] xyz, int[] faces, String mat) {
    // The vertex count comes first, then three floats per vertex.
    LE v = new LE().s(xyz.length / 3);
    for (int k = 0; k < xyz.length; k++)
      v.f(xyz[k]);
    LE f = new LE().s(faces.length / 3);
    for (int k = 0; k < faces.length; k += 3)
      f.s(faces[k]).s(faces[k + 1]).s(faces[k + 2]).s(7);
    // The face list holds the faces, then the material assignment (name, count 1, face 0), then
    // the smoothing chunk.
    LE faceList = c(0x4120, new LE[] {f,
        c(0x4130, new LE[] {new LE().str(mat).s(1).s(0)}),
        c(0x4150, new LE[] {new LE().i(1)})}); // smoothing groups: skipped
    return c(0x4000, new LE[] {new LE().str(name),
        c(0x4100, new LE[] {c(0x4110, new LE[] {v}), faceList})});
  }

  File write(String name, LE main) throws Exception {
    File file = dir.newFile(name);
    FileOutputStream out = new FileOutputStream(file);
    main.writeTo(out);
    out.close();
    return file;
  }

  /**
   * Each scene child is a group whose first child is the shape, and a shape is found by the quoted
   * name in its user-data text.
   */
  static Shape3D shape(BranchGroup group, String name) {
    for (int k = 0; k < group.numChildren(); k++) {
      Shape3D s = (Shape3D) ((Group) group.getChild(k)).getChild(0);
      if (s.getUserData().toString().indexOf("shape \"" + name + "\"") >= 0)
        return s;
    }
    fail("no shape " + name);
    return null;
  }

  static Color3f diffuse(Shape3D s) {
    Color3f c = new Color3f();
    s.getAppearance().getMaterial().getDiffuseColor(c);
    return c;
  }

  @Test
  public void twoMeshesWithTwoMaterialsGiveTwoShapes() throws Exception {
    // Red is given as bytes under 0x0011 and blue as floats under 0x0010; blue's 0xA050 chunk
    // holds the percentage 40 under 0x0030.
    LE edit = c(0x3D3D, new LE[] {
        material("red", new LE[] {
            c(0xA020, new LE[] {c(0x0011, new LE[] {new LE().b(255).b(0).b(0)})})}),
        material("blue", new LE[] {
            c(0xA020, new LE[] {c(0x0010, new LE[] {new LE().f(0).f(0).f(1)})}),
            c(0xA050, new LE[] {c(0x0030, new LE[] {new LE().s(40)})})}),
        object("tri", new float[] {0, 0, 0, 1, 0, 0, 0, 1, 0}, new int[] {0, 1, 2}, "red"),
        object("quad", new float[] {0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1},
            new int[] {0, 1, 2, 0, 2, 3}, "blue"),
        // a light: an object with no mesh gives no shape
        c(0x4000, new LE[] {new LE().str("lamp"),
            c(0x4600, new LE[] {new LE().f(0).f(0).f(5)})}),
        // vertices but no faces: ObjectList hands MultiShape a null shape
        c(0x4000, new LE[] {new LE().str("dots"), c(0x4100, new LE[] {
            c(0x4110, new LE[] {new LE().s(1).f(0).f(0).f(0)})})})});
    // The main chunk 0x4D4D holds a small chunk with an int, then the editor chunk.
    LE main = c(0x4D4D, new LE[] {c(0x0002, new LE[] {new LE().i(3)}), edit});

    BranchGroup group = new Loader3ds().load(write("two.3ds", main).getPath())
        .getSceneGroup();

    // Only the two meshed objects yield children; the lamp and the face-less object add none.
    assertEquals(2, group.numChildren());
    Shape3D tri = shape(group, "tri");
    Shape3D quad = shape(group, "quad");
    String grf = tri.getUserData().toString();
    assertTrue(grf, grf.indexOf("tri : nvertexs=3 nfaces=1") >= 0);
    assertTrue(grf, grf.indexOf("(0,1,2)") >= 0);
    grf = quad.getUserData().toString();
    assertTrue(grf, grf.indexOf("quad : nvertexs=4 nfaces=2") >= 0);
    assertTrue(grf, grf.indexOf("(0,2,3)") >= 0);
    assertTrue(grf, grf.indexOf("(1.0, 1.0, 1.0)") >= 0);
    assertEquals(new Color3f(1, 0, 0), diffuse(tri));
    assertEquals(new Color3f(0, 0, 1), diffuse(quad));
    // a transparent material is blended, an opaque one is left opaque
    TransparencyAttributes ta = quad.getAppearance().getTransparencyAttributes();
    assertEquals(TransparencyAttributes.BLENDED, ta.getTransparencyMode());
    // The percentage 40 becomes a blended transparency of 0.4.
    assertEquals(0.4F, ta.getTransparency(), 1e-6F);
    assertEquals(TransparencyAttributes.NONE,
        tri.getAppearance().getTransparencyAttributes().getTransparencyMode());
  }

  @Test
  public void textureMapBesideTheModelIsLoaded() throws Exception {
    // The image is written next to the model file, under the name the 0xA300 chunk gives.
    BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
    image.setRGB(1, 1, 0xFF8000);
    ImageIO.write(image, "png", dir.newFile("wood.png"));
    LE edit = c(0x3D3D, new LE[] {
        material("wood", new LE[] {c(0xA200, new LE[] {
            c(0x0030, new LE[] {new LE().s(100)}),
            c(0xA300, new LE[] {new LE().str("wood.png")})})}),
        object("box", new float[] {0, 0, 0, 1, 0, 0, 0, 0, 1}, new int[] {0, 1, 2}, "wood")});

    BranchGroup group = new Loader3ds().load(
        write("wood.3ds", c(0x4D4D, new LE[] {edit})).getPath()).getSceneGroup();

    Appearance app = shape(group, "box").getAppearance();
    assertNotNull(app.getTexture());
    assertEquals(4, app.getTexture().getWidth());
    assertNotNull(app.getTexCoordGeneration());
    String grf = shape(group, "box").getUserData().toString();
    assertTrue(grf, grf.indexOf("texture \"wood.png\"") >= 0);
  }

  @Test
  public void fileThatIsNotA3dsFailsWithAMessage() throws Exception {
    // Plain text does not start with a 3DS main chunk, so the failure is an
    // IncorrectFormatException whose message names the file.
    File text = write("cube.3ds", new LE().str("v 0 0 0\nf 1 2 3\n"));
    try {
      new Loader3ds().load(text.getPath());
      fail("text loaded as 3DS");
    } catch (IncorrectFormatException e) {
      assertTrue(e.getMessage(), e.getMessage().indexOf("cube.3ds is not a 3DS file") >= 0);
    }
    // shorter than a chunk header
    File[] small = {write("empty.3ds", new LE()), write("hi.3ds", new LE().s('h' | 'i' << 8))};
    for (int k = 0; k < small.length; k++) {
      try {
        new Loader3ds().load(small[k].getPath());
        fail(small[k] + " loaded");
      } catch (IncorrectFormatException e) {
      }
    }
    // a main chunk that promises more than the file holds
    File cut = write("cut.3ds", new LE().s(0x4D4D).i(100).s(0x3D3D));
    try {
      new Loader3ds().load(cut.getPath());
      fail("cut file loaded");
    } catch (ParsingErrorException e) {
      assertTrue(e.getMessage(), e.getMessage().indexOf("cut.3ds") >= 0);
    }
  }
}
