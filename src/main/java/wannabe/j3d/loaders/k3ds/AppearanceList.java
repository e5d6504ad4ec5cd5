/*
 * Keeps Java 3D appearances for named materials in a table keyed by name; each entry also holds a
 * texture file name and a loaded texture. addAppearance creates an entry with a default material
 * or reuses an existing one. The setters then change colours, shininess, transparency, culling or
 * texture file of the entry found by name. Lookups and additions update a shared Current entry,
 * and the setters return Current's appearance. useTexture loads an entry's image into a mipmapped
 * texture on its appearance, with the list acting as the ImageObserver for the load.
 */
package wannabe.j3d.loaders.k3ds;

import com.sun.j3d.utils.image.TextureLoader;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.media.j3d.Appearance;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.TexCoordGeneration;
import javax.media.j3d.Texture2D;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;

import wannabe.Amazing;

class AppearanceList extends Hashtable implements ImageObserver {

  /**
   * One table value: material name, its appearance, the texture file name ("none" until
   * setTexture) and the texture built by useTexture.
   */
  class Nodes {
    public String name;
    public String grftex = "none";
    public Appearance app;
    public Texture2D t;

    Nodes(Appearance na, String n) {
      name = n;
      app = na;
    }

  }

  /**
   * Entry most recently found or added; FindName falls back to it, so a setter called with an
   * unknown name before any addAppearance has no entry to work on.
   */
  private Nodes Current;

  public AppearanceList() {
    super();
    Current = null;
    nNodes = 0;
  }

  /* on an unknown name the last found node is returned */
  private Nodes FindName(String name) {
    // A null name is treated like an unknown one; before anything is found or added the result is
    // null.
    if ((name != null) && containsKey(name))
      Current = (Nodes) get(name);
    return Current;

  }

  /**
   * Prints each entry's material colours, shininess and transparency to standard output; it relies
   * on the material and transparency attributes that addAppearance gives every entry.
   */
  public void PrintAppearanceList() {
    Color3f co = new Color3f();

    Enumeration en = elements();
    while (en.hasMoreElements()) {
      Nodes c = (Nodes) en.nextElement();
      System.out.print("\nPrintAppearanceList nodo: " + c.name);
      Material mm = c.app.getMaterial();
      mm.getSpecularColor(co);
      System.out.print("\n especular (" + co.x + ", " + co.y + ", " + co.z
          + ")");
      mm.getAmbientColor(co);
      System.out.print("\n ambiente (" + co.x + ", " + co.y + ", " + co.z
          + ")");
      mm.getDiffuseColor(co);
      System.out.print("\n difuso (" + co.x + ", " + co.y + ", " + co.z + ")");
      mm.getEmissiveColor(co);
      System.out.print("\n emisivo (" + co.x + ", " + co.y + ", " + co.z + ")");
      float b = mm.getShininess();
      System.out.print("\n brillo " + b);
      float t = c.app.getTransparencyAttributes().getTransparency();
      System.out.print(" ---- transparencia " + t);
      System.out.println();
    }
  }

  public Appearance addAppearance(String n) {
    Material mat;
    Appearance app;
    TransparencyAttributes ta;
    PolygonAttributes pa;
    Color3f c;

    Nodes p;

    // A repeated name returns the existing appearance untouched and is not counted again.
    if (containsKey(n)) {
      p = (Nodes) get(n);
      Current = p;
      return p.app;
    } else {
      // Default material: light grey ambient, black emissive, dark grey diffuse, white specular,
      // shininess 0.6; the capabilities let the setters and PrintAppearanceList reach it later.
      mat = new Material(LTGRY, BLACK, DKGRY, WHITE, 0.6F);
      mat.setCapability(Material.ALLOW_COMPONENT_READ);
      mat.setCapability(Material.ALLOW_COMPONENT_WRITE);
      // Opaque until setTransparency blends it. ALLOW_VALUE_WRITE lets the value change later.
      ta = new TransparencyAttributes(TransparencyAttributes.NONE, 0.0F);
      ta.setCapability(TransparencyAttributes.ALLOW_VALUE_WRITE);
      c = new Color3f();
      mat.getDiffuseColor(c);

      app = new Appearance();
      // These capabilities keep material and polygon attributes changeable after the appearance is
      // live.
      app.setCapability(Appearance.ALLOW_MATERIAL_READ);
      app.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
      app.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE);
      app.setMaterial(mat);
      pa = new PolygonAttributes();
      app.setPolygonAttributes(pa);
      app.setTransparencyAttributes(ta);
      if (debug) {
        System.out.println("nuevo defult app" + n);
      }
    }

    // The new entry becomes Current and is counted in nNodes.
    Current = new Nodes(app, n);
    put(n, Current);
    nNodes++;
    return Current.app;
  }

  public Appearance getAppearance(String n) {
    Nodes p;

    // Null gets a fresh default Appearance that is not stored in the table.
    if (n == null)
      return new Appearance();
    else {
      p = FindName(n);
      return p.app;
    }
  }

  /**
   * Each setter changes the entry FindName returns, and FindName also makes it Current, so the
   * returned appearance is that same entry's.
   */
  public Appearance setAmbient(String n, Color3f col) {
    Material mat;
    Nodes p;

    p = FindName(n);
    mat = p.app.getMaterial();
    mat.setAmbientColor(col);

    return Current.app;
  }

  public Appearance setDiffuse(String n, Color3f col) {
    Material mat;
    Nodes p;

    if (debug) {
      System.out.println(n + " set Diffuse " + col);
    }
    p = FindName(n);
    mat = p.app.getMaterial();
    mat.setDiffuseColor(col);

    return Current.app;
  }

  public Appearance setEmissive(String n, Color3f col) {
    Material mat;
    Nodes p;

    p = FindName(n);
    mat = p.app.getMaterial();
    mat.setEmissiveColor(col);

    return Current.app;
  }

  public Appearance setShininess(String n, float shininess) {
    Material mat;
    Nodes p;

    p = FindName(n);
    mat = p.app.getMaterial();
    mat.setShininess(shininess);

    return Current.app;
  }

  public Appearance setSpecular(String n, Color3f col) {
    Material mat;
    Nodes p;

    p = FindName(n);
    mat = p.app.getMaterial();
    mat.setSpecularColor(col);

    return Current.app;
  }

  public Appearance setTransparency(String n, float alpha) {
    Nodes p;

    p = FindName(n);
    p.app.getTransparencyAttributes().setTransparency(alpha);
    // BLENDED makes the alpha take effect; 0 is opaque and 1 fully transparent.
    p.app.getTransparencyAttributes().setTransparencyMode(TransparencyAttributes.BLENDED);

    return Current.app;
  }

  public Appearance setTwoSided(String n, boolean val) {

    Nodes p;

    p = FindName(n);
    // true disables culling and flips back-face normals so both sides are lit; false culls front
    // faces and leaves the flip setting as it was.
    p.app.getPolygonAttributes().setCullFace(
        (val ? PolygonAttributes.CULL_NONE : PolygonAttributes.CULL_FRONT));
    if (val)
      p.app.getPolygonAttributes().setBackFaceNormalFlip(true);

    return Current.app;
  }

  public void setTexture(String n, String fn) {
    Nodes p;

    p = FindName(n);
    p.grftex = fn;
    // Also registers the file with the application's shared texture collection under the material
    // name.
    Amazing.texCollection.addTexture(n, fn);

  }

  public String export(String n) {
    System.out.println("export for " + n);

    // Gives the stored texture file name, "none" when setTexture never ran for this entry.
    return FindName(n).grftex;

  }

  public boolean hasTexture(String n) {
    if (n == null)
      return false;
    // Any file name other than "none" counts as a texture.
    if (FindName(n).grftex.equals("none"))
      return false;
    else
      return true;
  }

  public void useTexture(String n) {
    String fn;
    Toolkit tk;
    int w, h;
    Image[] im;

    if (hasTexture(n) == false)
      return;

    im = new Image[1];
    tk = Toolkit.getDefaultToolkit();
    // The file name is taken relative to Loader3ds.baseName.
    fn = new String(Loader3ds.baseName + FindName(n).grftex);

    // The image is fetched inside doPrivileged, so the read runs with this code's own permissions.
    AccessController.doPrivileged(new PrivilegedAction() {
      public Object run() {
        im[0] = tk.getImage(fn);
        return null;
      }
    });

    // Starts loading and waits until it completes, fails or is aborted. A file that cannot be
    // read leaves width and height at -1: the BufferedImage constructor throws
    // IllegalArgumentException, and the catch below reports it and leaves the texture unset.
    tk.prepareImage(im[0], -1, -1, this);

    try {
      while ((tk.checkImage(im[0], -1, -1, this) & (ALLBITS | ERROR | ABORT)) == 0)
        Thread.sleep(10);
      w = im[0].getWidth(this);
      h = im[0].getHeight(this);
      BufferedImage bufferedImage = new BufferedImage(w, h,
          BufferedImage.TYPE_INT_ARGB);
      // Pixels are grabbed straight into the image's int ARGB buffer; scansize w packs rows end to
      // end, so with w = 64 row 3 starts at element 192.
      int[] data = ((DataBufferInt)
          bufferedImage.getRaster().getDataBuffer()).getData();

      PixelGrabber pg = new PixelGrabber(im[0], 0, 0, w, h, data, 0, w);

      pg.grabPixels();

      TextureLoader texLoader = new TextureLoader(bufferedImage, n,
          TextureLoader.GENERATE_MIPMAP);

      // Current is the entry for n here, because hasTexture and the file-name lookup both went
      // through FindName.
      Current.t = (Texture2D) texLoader.getTexture();

      Current.app.setTexture(Current.t);

      // A default TexCoordGeneration makes coordinates in object space, s from x and t from y,
      // since the shapes carry no texture coordinates.
      TexCoordGeneration tg = new TexCoordGeneration();
      Current.app.setTexCoordGeneration(tg);
    } catch (InterruptedException itrex) {
      System.out.println("Problema: " + itrex);
    } catch (IllegalArgumentException iaex) {
      System.out.println("No se ha podido leer la textura " + fn);
    }

    // Asks for a collection once the temporary image and pixel buffer are no longer referenced.
    System.gc();
  }

  public boolean imageUpdate(Image img, int infoflags, int x, int y, int width,
      int height) {
    // Returning false stops further updates once the image is complete or aborted; true keeps them
    // coming.
    if ((infoflags & (ALLBITS | ABORT)) != 0)
      return false;
    else
      return true;
  }

  private final Color3f WHITE = new Color3f(1.0F, 1.0F, 1.0F);
  private final Color3f LTGRY = new Color3f(0.7F, 0.7F, 0.7F);
  private final Color3f DKGRY = new Color3f(0.3F, 0.3F, 0.3F);
  private final Color3f BLACK = new Color3f(0.0F, 0.0F, 0.0F);
  private boolean debug = false;
  /**
   * Count of entries created by addAppearance; repeated names are not counted.
   */
  public int nNodes;
};
