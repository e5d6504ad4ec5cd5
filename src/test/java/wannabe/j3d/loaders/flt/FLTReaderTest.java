/*
 * Checks the OpenFlight loader through ModelLoader on files built record by record. The helpers
 * append big-endian records to the records list, and load() writes them to a temporary .flt file
 * and returns the scene group. The tests cover faces pointing into a vertex palette becoming
 * coloured triangle fans, normals and uvs being dropped when not every vertex has them, animated
 * groups becoming a Switch stepped by a SequenceAnimationBehavior, a DOF record holding its
 * children, and a zero-length record failing.
 */
package wannabe.j3d.loaders.flt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Vector;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Switch;
import javax.media.j3d.TriangleFanArray;
import javax.vecmath.Color3f;
import javax.vecmath.TexCoord2f;
import javax.vecmath.Vector3f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import wannabe.j3d.loaders.ModelLoader;

public class FLTReaderTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  // the little OpenFlight writer: big-endian records, each a 2-byte opcode and a 2-byte length
  private Vector records = new Vector();

  /**
   * The length both sizes the buffer and goes in the header. The buffer is kept in the list and
   * returned, so callers fill fields by absolute offset and later puts still reach the file.
   */
  private ByteBuffer rec(int opcode, int length) {
    ByteBuffer b = ByteBuffer.allocate(length);
    b.putShort(0, (short) opcode).putShort(2, (short) length);
    records.addElement(b);
    return b;
  }

  private void push() {
    rec(10, 4);
  }

  private void pop() {
    rec(11, 4);
  }

  /**
   * The face's colour is a packed int at byte 56; traced through the test, 0xff0000ff reads as red
   * and 0xffff0000 as blue. One level below comes a vertex list of byte offsets into the palette.
   */
  private void face(int abgr, int[] offsets) {
    rec(5, 80).putInt(56, abgr);
    push();
    ByteBuffer list = rec(72, 4 + 4 * offsets.length);
    for (int i = 0; i < offsets.length; i++)
      list.putInt(4 + 4 * i, offsets[i]);
    pop();
  }

  /**
   * The three coordinates are doubles at bytes 8, 16 and 24.
   */
  private void vertex(int opcode, int length, double x, double y, double z) {
    rec(opcode, length).putDouble(8, x).putDouble(16, y).putDouble(24, z);
  }

  private BranchGroup load() throws Exception {
    File file = File.createTempFile("model", ".flt", folder.getRoot());
    FileOutputStream out = new FileOutputStream(file);
    for (int i = 0; i < records.size(); i++)
      out.write(((ByteBuffer) records.elementAt(i)).array());
    out.close();
    return ModelLoader.load(file.getPath()).getSceneGroup();
  }

  @Test
  public void groupOfTwoObjectsGivesColouredShapes() throws Exception {
    // The offsets noted below count from the palette record: its 8 bytes put the first vertex at
    // 8, each 40-byte vertex adds 40, then the 64- and 56-byte records give 168, 232 and 288.
    rec(1, 24);
    rec(67, 8);
    vertex(68, 40, 0, 0, 0); // offset 8
    vertex(68, 40, 1, 0, 0); // 48
    vertex(68, 40, 1, 1, 0); // 88
    vertex(68, 40, 0, 1, 0); // 128
    rec(70, 64).putDouble(8, 2).putFloat(40, 1); // 168
    vertex(69, 56, 3, 0, 0); // 232
    vertex(71, 44, 3, 1, 0); // 288
    push();
    rec(2, 44);
    push();
    rec(4, 28);
    push();
    face(0xff0000ff, new int[] {8, 48, 88, 128});
    rec(31, 12).putInt(4, 0x00480010); // a comment, which must be skipped by its length
    face(0xff00ff00, new int[] {8, 48, 88});
    pop();
    rec(4, 28);
    push();
    face(0xffff0000, new int[] {168, 232, 288});
    pop();
    pop();
    pop();

    Group group = (Group) load().getChild(0);
    assertEquals(2, group.numChildren());
    TriangleFanArray first = (TriangleFanArray) ((Shape3D) group.getChild(0)).getGeometry();
    // Both faces of the first object share one fan array: 4 + 3 vertices, one strip per face.
    // Vertex 3 is the last of the red face and vertex 4 the first of the green one.
    assertEquals(7, first.getVertexCount());
    int[] strips = new int[2];
    first.getStripVertexCounts(strips);
    assertEquals(4, strips[0]);
    assertEquals(3, strips[1]);
    Color3f c = new Color3f();
    first.getColor(3, c);
    assertEquals(new Color3f(1, 0, 0), c);
    first.getColor(4, c);
    assertEquals(new Color3f(0, 1, 0), c);
    // the second object's vertices do not all have normals and uvs, so it keeps neither
    TriangleFanArray second = (TriangleFanArray) ((Shape3D) group.getChild(1)).getGeometry();
    assertEquals(3, second.getVertexCount());
    // The vertex format must carry neither the NORMALS nor the TEXTURE_COORDINATE_2 bit.
    assertEquals(0, second.getVertexFormat() & (TriangleFanArray.NORMALS
        | TriangleFanArray.TEXTURE_COORDINATE_2));
    second.getColor(2, c);
    assertEquals(new Color3f(0, 0, 1), c);
  }

  @Test
  public void normalsAndUVsAreRead() throws Exception {
    rec(67, 8);
    rec(70, 64).putDouble(8, 2).putFloat(40, 1).putFloat(44, 0.25f).putFloat(48, 0.75f); // 8
    rec(70, 64).putDouble(16, 2).putFloat(40, 1); // 72
    rec(70, 64).putDouble(24, 2).putFloat(40, 1); // 136
    rec(4, 28);
    push();
    face(0xff000000, new int[] {8, 72, 136});
    pop();

    TriangleFanArray fans = (TriangleFanArray) ((Shape3D) load().getChild(0)).getGeometry();
    float[] p = new float[3];
    fans.getCoordinate(0, p);
    // x comes from the double at byte 8 of the first palette vertex.
    assertEquals(2, p[0], 0);
    Vector3f n = new Vector3f();
    fans.getNormal(0, n);
    assertEquals(new Vector3f(0, 0, 1), n);
    TexCoord2f uv = new TexCoord2f();
    fans.getTextureCoordinate(0, 0, uv);
    assertEquals(new TexCoord2f(0.25f, 0.75f), uv);
  }

  /** @return the child index shown on each of the first n frames of a 4-frame group */
  private String frames(int flags, int type, int n) throws Exception {
    // Clearing the list lets one test build and load several files in turn.
    records.removeAllElements();
    rec(1, 24);
    push();
    // The group flags at byte 16 pick the animation; the three values tried map to forward, swing
    // and backward.
    rec(2, 44).putInt(16, flags);
    push();
    for (int i = 0; i < 4; i++)
      rec(4, 28);
    pop();
    pop();
    BranchGroup root = load();
    Switch s = (Switch) root.getChild(0);
    assertEquals(4, s.numChildren());
    // the live behaviour counts the children and sets the one shown
    assertTrue(s.getCapability(Switch.ALLOW_SWITCH_WRITE));
    assertTrue(s.getCapability(Group.ALLOW_CHILDREN_READ));
    // The behaviour sits beside the Switch under the root, not inside it.
    SequenceAnimationBehavior b = (SequenceAnimationBehavior) root.getChild(1);
    assertEquals(type, b.getType());
    assertTrue(b.getSchedulingBounds() != null);
    String shown = "";
    for (int i = 0; i < n; i++) {
      step(b);
      shown += (i > 0 ? " " : "") + s.getWhichChild();
    }
    return shown;
  }

  private static void step(SequenceAnimationBehavior b) {
    // outside the behaviour scheduler the wakeupOn that ends processStimulus throws, after the
    // step
    try {
      b.processStimulus(new Vector().elements());
    } catch (IllegalStateException e) {
    }
  }

  @Test
  public void animatedGroupsStepTheirSwitch() throws Exception {
    assertEquals("0 1 2 3 0", frames(0x40000000, SequenceAnimationBehavior.FORWARD, 5));
    // Swing turns at both ends without showing an end frame twice: 0 1 2 3 2 1 0 1.
    assertEquals("0 1 2 3 2 1 0 1", frames(0x20000000, SequenceAnimationBehavior.FWD_BKWD, 8));
    assertEquals("3 2 1 0 3", frames(0x02000000, SequenceAnimationBehavior.BACKWARD, 5));
  }

  @Test
  public void animatedGroupInAnimatedGroupStepsToo() throws Exception {
    rec(1, 24);
    rec(2, 44).putInt(16, 0x40000000); // forward
    push();
    rec(2, 44).putInt(16, 0x20000000); // swing, of 3 objects
    push();
    for (int i = 0; i < 3; i++)
      rec(4, 28);
    pop();
    rec(4, 28);
    pop();
    BranchGroup root = load();
    Switch outer = (Switch) root.getChild(0);
    Switch inner = (Switch) outer.getChild(0);
    assertEquals(2, outer.numChildren());
    // both behaviours hang from the root, where no Switch hides them
    assertEquals(3, root.numChildren());
    String shown = "";
    for (int i = 0; i < 6; i++) {
      step((SequenceAnimationBehavior) root.getChild(1));
      step((SequenceAnimationBehavior) root.getChild(2));
      shown += outer.getWhichChild() + "" + inner.getWhichChild() + " ";
    }
    // The outer forward group of two alternates 0 and 1, while the inner swing of three goes 0 1 2
    // 1 0 1.
    assertEquals("00 11 02 11 00 11 ", shown);
  }

  @Test
  public void dofHoldsTheRecordsUnderIt() throws Exception {
    rec(14, 384);
    push();
    rec(4, 28);
    rec(4, 28);
    pop();
    FLTDOF dof = (FLTDOF) load().getChild(0);
    assertEquals(2, dof.numChildren());
  }

  @Test(expected = IOException.class)
  public void recordOfLengthZeroFails() throws Exception {
    rec(1, 24);
    // Overwriting the header length with 0 must make load throw IOException.
    rec(2, 4).putShort(2, (short) 0);
    load();
  }
}
