package wannabe.j3d.loaders.wavefront;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Hashtable;

import javax.media.j3d.Appearance;
import javax.media.j3d.Material;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;

import wannabe.j3d.ReaderTokenizer;

/**
 * The materials of the .mtl files an OBJ file names: an Appearance and a texture file by material
 * name, and the material that usemtl made current.
 */
public class FileMaterial {

  private Hashtable appearances = new Hashtable();
  private Hashtable textures = new Hashtable();
  private String current = null;
  private String basePath = null;

  /** reads newmtl, Ka, Kd, Ks, Ns, d, Tr and map_Kd; the file is looked for in basePath */
  public void readFileMaterial(String basePath, String name) throws FileNotFoundException {
    this.basePath = basePath;
    Reader in = new BufferedReader(new FileReader(new File(basePath, name)));
    ReaderTokenizer st = new ReaderTokenizer(in);
    st.eolIsSignificant(true);
    st.wordChars('.', '.');
    st.wordChars('/', '/');
    st.wordChars('\\', '\\');

    String material = null;
    Material mat = null;
    Appearance app = null;
    while (st.nextToken() != ReaderTokenizer.TT_EOF) {
      if (st.ttype == ReaderTokenizer.TT_WORD) {
        String key = st.sval;
        if (key.equals("newmtl") && st.nextToken() == ReaderTokenizer.TT_WORD) {
          material = st.sval;
          mat = new Material();
          app = new Appearance();
          app.setMaterial(mat);
          appearances.put(material, app);
        } else if (mat != null) {
          if (key.equals("Ka"))
            mat.setAmbientColor(color(st));
          else if (key.equals("Kd"))
            mat.setDiffuseColor(color(st));
          else if (key.equals("Ks"))
            mat.setSpecularColor(color(st));
          else if (key.equals("Ns"))
            // OBJ gives 0..1000, Java 3D takes 1..128
            mat.setShininess(Math.max(1.0f, Math.min(128.0f, number(st) * 0.128f)));
          else if (key.equals("d"))
            transparency(app, 1.0f - number(st));
          else if (key.equals("Tr"))
            transparency(app, number(st));
          else if (key.equals("map_Kd")) {
            // the file name is the last word: options such as -s 1 1 1 come first
            while (st.nextToken() != ReaderTokenizer.TT_EOL && st.ttype != ReaderTokenizer.TT_EOF)
              if (st.ttype == ReaderTokenizer.TT_WORD)
                textures.put(material, st.sval);
          }
        }
      }
      while (st.ttype != ReaderTokenizer.TT_EOL && st.ttype != ReaderTokenizer.TT_EOF)
        st.nextToken();
    }
    try {
      in.close();
    } catch (IOException e) {
    }
  }

  private static float number(ReaderTokenizer st) {
    if (st.nextToken() == ReaderTokenizer.TT_NUMBER)
      return (float) st.nval;
    st.pushBack();
    return 0.0f;
  }

  private static Color3f color(ReaderTokenizer st) {
    return new Color3f(number(st), number(st), number(st));
  }

  private static void transparency(Appearance app, float t) {
    if (t > 0.0f)
      app.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.NICEST, t));
  }

  /** makes the named material the current one */
  public void use(String name) {
    current = name;
  }

  /** @return the Appearance of the current material, a default one before any */
  public Appearance get() {
    return assignMaterial(current);
  }

  /** @return the Appearance of the named material, a default one for an unknown name */
  public Appearance assignMaterial(String name) {
    if (name != null && appearances.containsKey(name))
      return (Appearance) appearances.get(name);
    Appearance app = new Appearance();
    app.setMaterial(new Material());
    return app;
  }

  /** @return the texture file of the current material, resolved against basePath, or "" */
  public String export() {
    if (current == null || !textures.containsKey(current))
      return "";
    return new File(basePath, (String) textures.get(current)).getPath();
  }
}
