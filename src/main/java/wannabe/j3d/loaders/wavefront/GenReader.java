package wannabe.j3d.loaders.wavefront;

import java.io.Reader;

import javax.vecmath.Point3d;
import javax.vecmath.Vector2d;
import javax.vecmath.Vector3d;

import wannabe.j3d.ReaderTokenizer;

/**
 * Reads the statements of a Wavefront OBJ file and hands each one to the callbacks that a
 * subclass fills in. Statements it does not know are skipped to the end of their line.
 */
public abstract class GenReader extends ReaderTokenizer {

  public GenReader(Reader r) {
    super(r);
    eolIsSignificant(true);
    ordinaryChar('/');
    // names such as "Material.001"; numbers are read before words, so .5 is still a number
    wordChars('.', '.');
  }

  /** reads every statement */
  public Object consume() {
    while (nextToken() != TT_EOF) {
      if (ttype == TT_WORD) {
        if (sval.equals("v"))
          vertex(new Point3d(number(), number(), number()));
        else if (sval.equals("vn"))
          vertexNormal(new Vector3d(number(), number(), number()));
        else if (sval.equals("vt"))
          vertexTexture(new Vector2d(number(), number()));
        else if (sval.equals("f"))
          readFace();
        else if (sval.equals("g")) {
          groupStart();
          while (nextToken() == TT_WORD)
            group(sval);
          groupEnd();
        } else if (sval.equals("usemtl")) {
          if (nextToken() == TT_WORD)
            material(sval);
        } else if (sval.equals("mtllib"))
          handleMtllib();
      }
      // the rest of the statement
      while (ttype != TT_EOL && ttype != TT_EOF)
        nextToken();
    }
    return null;
  }

  /** @return the next number of the statement, or 0 when there is none */
  private double number() {
    if (nextToken() == TT_NUMBER)
      return nval;
    pushBack();
    return 0.0;
  }

  /** f a a/b a/b/c a//c ... */
  private void readFace() {
    faceStart();
    while (nextToken() == TT_NUMBER) {
      face((int) nval);
      if (nextToken() != '/') {
        pushBack();
        continue;
      }
      if (nextToken() == '/') {
        if (nextToken() == TT_NUMBER)
          faceIndex((int) nval);
        else
          pushBack();
      } else if (ttype == TT_NUMBER) {
        int texture = (int) nval;
        if (nextToken() == '/' && nextToken() == TT_NUMBER)
          faceIndex(texture, (int) nval);
        else
          pushBack();
      } else
        pushBack();
    }
    faceEnd();
  }

  protected abstract void vertex(Point3d p);

  protected abstract void vertexNormal(Vector3d n);

  protected abstract void vertexTexture(Vector2d t);

  protected abstract void faceStart();

  protected abstract void face(int index);

  protected abstract void faceIndex(int normalIndex);

  protected abstract void faceIndex(int textureIndex, int normalIndex);

  protected abstract void faceEnd();

  protected abstract void groupStart();

  protected abstract void group(String s);

  protected abstract void groupEnd();

  protected abstract void material(String s);

  /** reads the name of the material file itself */
  abstract void handleMtllib();
}
