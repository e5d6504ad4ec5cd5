/*
 * Loads a 3DS model by walking its chunk tree depth first from one stream, keeping a running byte
 * count in position so each chunk's end can be computed and anything unread skipped. load checks
 * the outer chunk, then readChunks recurses into the container chunks, carrying the current object
 * or material name down so vertex, face and material sub-chunks land on the right entry. A name
 * must come before the data it labels. The static baseName is rewritten by each load, and the
 * branch group is built only after the stream is closed.
 */
package wannabe.j3d.loaders.k3ds;

import com.sun.j3d.loaders.IncorrectFormatException;
import com.sun.j3d.loaders.ParsingErrorException;
import com.sun.j3d.loaders.Scene;
import com.sun.j3d.loaders.SceneBase;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.vecmath.Color3f;
import javax.vecmath.Point3f;

/**
 * Reads a binary 3DS file into an ObjectList and an AppearanceList and gives their scene. Every
 * chunk is a little-endian 2-byte id and a 4-byte length that counts its 6-byte header; the
 * chunks it does not know are skipped by their length.
 */
public class Loader3ds {

  /** the folder of the file being loaded: AppearanceList reads texture files from it */
  public static String baseName = "";

  private DataInputStream in;
  /**
   * Count of bytes read so far; only readByte advances it, so every read and skip must go through
   * it for chunk ends to line up.
   */
  private int position;
  private AppearanceList appearances;
  private ObjectList objects;

  public Scene load(String fileName) throws FileNotFoundException {
    File file = new File(fileName);
    SceneBase scene = new SceneBase();

    baseName = file.getAbsoluteFile().getParent() + File.separator;
    in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
    position = 0;
    appearances = new AppearanceList();
    objects = new ObjectList(appearances);
    try {
      // A file under 6 bytes cannot hold a header, so it is reported as not a 3DS file instead of
      // failing with an end-of-file error.
      Chunk main = file.length() < 6 ? null : readChunk();
      if (main == null || main.id != MAIN3DS)
        throw new IncorrectFormatException(fileName + " is not a 3DS file");
      // position is 6 here and main.length counts its header, so main.length is also the absolute
      // end offset of the whole tree.
      readChunks(main.length, null);
    } catch (IOException e) {
      throw new ParsingErrorException(fileName + ": " + e);
    } finally {
      try {
        in.close();
      } catch (IOException e) {
      }
    }
    scene.setSceneGroup(objects.createBranchGroup(appearances, false));
    return scene;
  }

  /**
   * Reads the chunks up to end, the position where their parent ends. name is the object or
   * material they belong to.
   */
  private void readChunks(int end, String name) throws IOException {
    while (position < end) {
      Chunk c = readChunk();
      // Absolute end of this chunk: position is just past its header, so the 6 header bytes come
      // off. For example, a chunk of length 20 whose header ends at 106 ends at 120.
      int last = position + c.length - 6;

      switch (c.id) {
      case EDIT3DS:
      case TEXTURE_MAP:
        readChunks(last, name);
        break;
      case MATERIAL:
        // A material block starts with no name; a MAT_NAME inside it supplies one for the sibling
        // chunks after it.
        readChunks(last, null);
        break;
      case OBJECT:
        // The object's name is the first thing in its body, so it is read before recursing into
        // the sub-chunks that use it.
        readChunks(last, readName());
        break;
      case TRI_MESH:
        objects.addObject(name);
        readChunks(last, name);
        break;
      case VERTEX_LIST:
        readVertices(name);
        break;
      case FACE_LIST:
        readFaces(name);
        // the face material chunks follow the faces
        readChunks(last, name);
        break;
      case FACE_MATERIAL:
        // the material's faces are left to the skip below: the object takes one material
        objects.setMaterial(name, readName());
        break;
      case LOCAL_AXES:
        Mesh mesh = new Mesh();
        for (int i = 0; i < 4; i++)
          for (int j = 0; j < 3; j++)
            mesh.matrix[i][j] = readFloat();
        objects.setMesh(name, mesh);
        break;
      case MAT_NAME:
        // Reassigns this call's name, so later sibling colour and map chunks, and the TEXTURE_MAP
        // recursion, apply to this material.
        name = readName();
        appearances.addAppearance(name);
        break;
      case MAT_AMBIENT:
        appearances.setAmbient(name, new Color3f(readAmount(last)));
        break;
      case MAT_DIFFUSE:
        appearances.setDiffuse(name, new Color3f(readAmount(last)));
        break;
      case MAT_SPECULAR:
        appearances.setSpecular(name, new Color3f(readAmount(last)));
        break;
      case MAT_SHININESS:
        // Java 3D shininess runs from 1 to 128
        appearances.setShininess(name, 128.0F * readAmount(last)[0]);
        break;
      case MAT_TRANSPARENCY:
        appearances.setTransparency(name, readAmount(last)[0]);
        break;
      case MAT_TWO_SIDED:
        appearances.setTwoSided(name, true);
        break;
      case MAP_FILE:
        appearances.setTexture(name, readName());
        break;
      }
      // Skips whatever the case left unread, or the whole body of an unknown chunk; a case that
      // read exactly to last skips zero bytes.
      skip(last - position);
    }
  }

  private void readVertices(String name) throws IOException {
    int n = readShort();
    Point3f[] points = new Point3f[n];
    float max = -Float.MAX_VALUE;
    float min = Float.MAX_VALUE;

    for (int i = 0; i < n; i++) {
      float[] xyz = {readFloat(), readFloat(), readFloat()};
      for (int j = 0; j < 3; j++) {
        // max and min span every coordinate on all three axes together, not one range per axis.
        max = Math.max(max, xyz[j]);
        min = Math.min(min, xyz[j]);
      }
      points[i] = new Point3f(xyz);
    }
    objects.setPoint(name, points, max, min);
  }

  private void readFaces(String name) throws IOException {
    int n = readShort();
    Face[] faces = new Face[n];
    int[] flags = new int[n];

    for (int i = 0; i < n; i++) {
      faces[i] = new Face();
      for (int j = 0; j < 3; j++)
        faces[i].vertex[j] = readShort();
      // Each face is three vertex indices then a flags word, 8 bytes in all; the flags are kept
      // both on the face and in a separate array.
      faces[i].flags = flags[i] = readShort();
    }
    objects.setNFaces(name, n);
    objects.setFaces(name, faces);
    objects.setFlags(name, flags);
  }

  /**
   * The first colour (RGB from 0 to 1) or percent (from 0 to 1) sub-chunk before end.
   */
  private float[] readAmount(int end) throws IOException {
    float[] v = null;

    // Every sub-chunk is walked so the stream ends at end; only the first colour or percent found
    // is kept, and null comes back when there is none.
    while (position < end) {
      Chunk c = readChunk();
      int last = position + c.length - 6;

      if (v == null) {
        if (c.id == COLOR_F)
          v = new float[] {readFloat(), readFloat(), readFloat()};
        else if (c.id == COLOR_24)
          v = new float[] {readByte() / 255.0F, readByte() / 255.0F,
              readByte() / 255.0F};
        else if (c.id == PERCENT_I)
          v = new float[] {readShort() / 100.0F};
        else if (c.id == PERCENT_F)
          v = new float[] {readFloat()};
      }
      skip(last - position);
    }
    return v;
  }

  private Chunk readChunk() throws IOException {
    int id = readShort();
    return new Chunk(id, readInt());
  }

  /** a zero-terminated string */
  private String readName() throws IOException {
    StringBuffer s = new StringBuffer();
    int b;

    // Each byte becomes one char; the terminating zero is consumed but not appended.
    while ((b = readByte()) != 0)
      s.append((char) b);
    return s.toString();
  }

  private float readFloat() throws IOException {
    return Float.intBitsToFloat(readInt());
  }

  private int readInt() throws IOException {
    // Little-endian: the low short comes first, so the bytes 10 00 00 00 read as 16.
    return readShort() | (readShort() << 16);
  }

  private int readShort() throws IOException {
    return readByte() | (readByte() << 8);
  }

  private int readByte() throws IOException {
    // Every byte the loader reads passes here, which keeps position equal to the offset in the
    // file.
    position++;
    return in.readUnsignedByte();
  }

  private void skip(int n) throws IOException {
    // Reads byte by byte so position stays exact; a zero or negative n skips nothing.
    for (int i = 0; i < n; i++)
      readByte();
  }

  /**
   * Chunk ids as readShort returns them, unsigned 16-bit values.
   */
  static final int MAIN3DS = 0x4D4D;
  static final int EDIT3DS = 0x3D3D;
  static final int OBJECT = 0x4000;
  static final int TRI_MESH = 0x4100;
  static final int VERTEX_LIST = 0x4110;
  static final int FACE_LIST = 0x4120;
  static final int FACE_MATERIAL = 0x4130;
  static final int LOCAL_AXES = 0x4160;
  static final int MATERIAL = 0xAFFF;
  static final int MAT_NAME = 0xA000;
  static final int MAT_AMBIENT = 0xA010;
  static final int MAT_DIFFUSE = 0xA020;
  static final int MAT_SPECULAR = 0xA030;
  static final int MAT_SHININESS = 0xA040;
  static final int MAT_TRANSPARENCY = 0xA050;
  static final int MAT_TWO_SIDED = 0xA081;
  static final int TEXTURE_MAP = 0xA200;
  static final int MAP_FILE = 0xA300;
  static final int COLOR_F = 0x0010;
  static final int COLOR_24 = 0x0011;
  static final int PERCENT_I = 0x0030;
  static final int PERCENT_F = 0x0031;
}
