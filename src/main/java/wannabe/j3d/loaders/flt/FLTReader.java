package wannabe.j3d.loaders.flt;

import com.sun.j3d.loaders.Scene;
import com.sun.j3d.loaders.SceneBase;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Group;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Switch;
import javax.media.j3d.TriangleFanArray;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.TexCoord2f;
import javax.vecmath.Vector3f;

import wannabe.j3d.ConjuntoMallas;

/**
 * Reads a binary OpenFlight file into a Scene: groups (animated ones become a Switch run by a
 * SequenceAnimationBehavior), degree-of-freedom nodes, and objects whose faces become the
 * polygons of one Shape3D, coloured by each face's primary colour. Other records are skipped.
 */
public class FLTReader {

  private ByteBuffer data;

  private ConjuntoMallas root;
  private Group parent;
  private Group last;
  private Stack parents = new Stack();

  // the vertex palette, by byte offset from the palette record's start
  private int paletteStart;
  private Hashtable coords = new Hashtable();
  private Hashtable normals = new Hashtable();
  private Hashtable texCoords = new Hashtable();

  // the object being read: the palette offsets of its faces' vertices, and each face's size and
  // colour
  private Shape3D shape;
  private Vector offsets;
  private Vector counts;
  private Vector colors;
  private Color3f color;

  public Scene load(String fileName) throws IOException {
    File file = new File(fileName);
    byte[] bytes = new byte[(int) file.length()];
    DataInputStream in = new DataInputStream(new FileInputStream(file));
    in.readFully(bytes);
    in.close();
    data = ByteBuffer.wrap(bytes);

    root = new ConjuntoMallas();
    parent = root;
    int length;
    for (int pos = 0; pos + 4 <= bytes.length; pos += length) {
      length = data.getShort(pos + 2) & 0xffff;
      if (length < 4)
        throw new IOException("bad record length " + length + " at byte " + pos);
      record(data.getShort(pos) & 0xffff, pos, length);
    }
    endObject();

    root.finish();
    SceneBase scene = new SceneBase();
    scene.setSceneGroup(root);
    return scene;
  }

  private void record(int opcode, int pos, int length) {
    switch (opcode) {
    case 10: // push: what follows goes under the last group or DOF
      parents.push(parent);
      if (last != null)
        parent = last;
      last = null;
      break;
    case 11: // pop
      parent = (Group) parents.pop();
      last = null;
      break;
    case 2: // group
      int flags = data.getInt(pos + 16);
      int type = -1;
      if ((flags & 0x40000000) != 0)
        type = SequenceAnimationBehavior.FORWARD;
      if ((flags & 0x20000000) != 0)
        type = SequenceAnimationBehavior.FWD_BKWD;
      if ((flags & 0x02000000) != 0)
        type = SequenceAnimationBehavior.BACKWARD;
      if (type < 0) {
        last = new Group();
        parent.addChild(last);
      } else {
        // one child shown per frame; all of them until the first, so the bounds hold every frame
        Switch s = new Switch(Switch.CHILD_ALL);
        s.setCapability(Switch.ALLOW_SWITCH_WRITE);
        s.setCapability(Group.ALLOW_CHILDREN_READ);
        SequenceAnimationBehavior b = new SequenceAnimationBehavior(s);
        b.setType(type);
        b.setSchedulingBounds(new BoundingSphere(new Point3d(), Double.MAX_VALUE));
        parent.addChild(s);
        // the root, not parent: a Switch above would hide it as one of its frames
        root.addChild(b);
        last = s;
      }
      break;
    case 14: // degree of freedom
      last = new FLTDOF();
      parent.addChild(last);
      break;
    case 4: // object
      endObject();
      shape = new Shape3D();
      offsets = new Vector();
      counts = new Vector();
      colors = new Vector();
      parent.addChild(shape);
      last = null;
      break;
    case 5: // face: its packed primary colour is ABGR
      int abgr = data.getInt(pos + 56);
      color = new Color3f((abgr & 0xff) / 255f, (abgr >> 8 & 0xff) / 255f,
          (abgr >> 16 & 0xff) / 255f);
      break;
    case 72: // vertex list of the last face
      for (int i = 4; i < length; i += 4)
        offsets.addElement(new Integer(data.getInt(pos + i)));
      counts.addElement(new Integer((length - 4) / 4));
      colors.addElement(color);
      break;
    case 67: // vertex palette
      paletteStart = pos;
      break;
    case 68: // vertex: colour
    case 69: // colour, normal
    case 70: // colour, normal, uv
    case 71: // colour, uv
      Integer offset = new Integer(pos - paletteStart);
      coords.put(offset, new Point3d(data.getDouble(pos + 8), data.getDouble(pos + 16),
          data.getDouble(pos + 24)));
      int uv = pos + 32;
      if (opcode == 69 || opcode == 70) {
        normals.put(offset, new Vector3f(data.getFloat(pos + 32), data.getFloat(pos + 36),
            data.getFloat(pos + 40)));
        uv = pos + 44;
      }
      if (opcode == 70 || opcode == 71)
        texCoords.put(offset, new TexCoord2f(data.getFloat(uv), data.getFloat(uv + 4)));
      break;
    }
  }

  /** gives the object read so far its faces, as one fan per face */
  private void endObject() {
    if (shape == null || counts.size() == 0)
      return;
    int[] strips = new int[counts.size()];
    for (int f = 0; f < strips.length; f++)
      strips[f] = ((Integer) counts.elementAt(f)).intValue();
    // normals and uvs only when every vertex has them
    boolean hasNormals = true;
    boolean hasUVs = true;
    for (int v = 0; v < offsets.size(); v++) {
      hasNormals &= normals.containsKey(offsets.elementAt(v));
      hasUVs &= texCoords.containsKey(offsets.elementAt(v));
    }
    int format = GeometryArray.COORDINATES | GeometryArray.COLOR_3;
    if (hasNormals)
      format |= GeometryArray.NORMALS;
    if (hasUVs)
      format |= GeometryArray.TEXTURE_COORDINATE_2;

    TriangleFanArray fans = new TriangleFanArray(offsets.size(), format, strips);
    int v = 0;
    for (int f = 0; f < strips.length; f++) {
      for (int i = 0; i < strips[f]; i++, v++) {
        Object offset = offsets.elementAt(v);
        fans.setCoordinate(v, (Point3d) coords.get(offset));
        fans.setColor(v, (Color3f) colors.elementAt(f));
        if (hasNormals)
          fans.setNormal(v, (Vector3f) normals.get(offset));
        if (hasUVs)
          fans.setTextureCoordinate(0, v, (TexCoord2f) texCoords.get(offset));
      }
    }
    shape.setGeometry(fans);
  }
}
