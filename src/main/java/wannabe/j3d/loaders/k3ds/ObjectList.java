/*
 * Collects the named objects of a 3DS scene as a linked list and turns them into Java 3D shapes.
 * The setters find an object by name and add it if the name is unknown, so points, faces, face
 * count, flags, mesh and material can arrive in any order. createBranchGroup builds a shape for
 * each object, with generated normals and the material's appearance, and puts it under one
 * ConjuntoMallas inside a MultiShape. It also writes vertex and face text into per-object buffers
 * that are passed on through UserData. Current is shared by all lookups and is the entry that
 * setters and the builder write to.
 */
package wannabe.j3d.loaders.k3ds;

import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.media.j3d.Appearance;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import wannabe.j3d.ConjuntoMallas;
import wannabe.j3d.UserData;
import wannabe.j3d.control.MultiShape;
import wannabe.newgui.GRFCreator;

class ObjectList {
  /**
   * Starting capacity of each object's vertex and face text buffers.
   */
  private static final int BUFLENGTH = 12048;

  /**
   * One object: its geometry arrays, material name, face count, link to the next older object and
   * the text buffers built for export.
   */
  class Nodes {
    public String name;
    public Face faceArray[];
    public Point3f point[];
    public Point3d coord[];
    public int flags[];
    public Mesh mesh;
    public String material;
    public int nfaces;
    public Nodes next;
    public StringBuffer vertBuf;
    public StringBuffer faceBuf;
    public String info;
    public String grf;

    Nodes(Point3f[] p, int[] f, Mesh m, Face[] fa, String n, Nodes nn, int nf) {
      super();
      point = p;
      flags = f;
      mesh = m;
      faceArray = fa;
      name = n;
      next = nn;
      material = null;
      nfaces = nf;

      vertBuf = new StringBuffer(BUFLENGTH);
      faceBuf = new StringBuffer(BUFLENGTH);
      info = null;
      grf = null;
    }

  }

  /**
   * Newest object; addObject pushes in front, so walking from Head visits objects from last added
   * to first.
   */
  public Nodes Head;
  /**
   * Last object found or added; setFaces, the builder and the name-returning setters write through
   * it.
   */
  public Nodes Current;

  int nNodes;
  AppearanceList appearances;

  public ObjectList(AppearanceList appearances) {
    super();
    Head = null;
    Current = null;
    nNodes = 0;
    if (debug)
      System.out.println("object list");
    this.appearances = appearances;
  }

  /* unknown names are added as new objects */
  private Nodes FindName(String n) {
    // Null is looked up as an empty name.
    if (n == null)
      n = new String("");

    // Repeated calls with the same name skip the list walk.
    if ((Current != null) && (n.compareTo(Current.name) == 0))
      return Current;
    else {
      Current = Head;
      while ((Current != null) && (n.compareTo(Current.name) != 0))
        Current = Current.next;
    }
    if (Current == null)
      {
      addObject(n);
      return Current;
    } else
      return Current;
  }

  public String addObject(String n) {
    Nodes p;

    // No duplicate check: an entry added directly under a used name sits ahead of the older one,
    // so lookups reach only the new one.
    p = new Nodes(null, null, null, null, n, Head, 0);
    Head = p;
    nNodes++;
    if (debug)
      System.out.println("addObject " + nNodes);
    Current = p;

    return Current.name;
  }

  /*crea branch group*/
  public ConjuntoMallas createBranchGroup(AppearanceList a, boolean bl) {
    Shape3D shape;

    Nodes p;
    ConjuntoMallas father;

    // bl brackets the build with "[" and "]" on standard output.
    if (bl)
      System.out.print("[");

    appearances = a;

    father = new ConjuntoMallas();

    p = Head;
    while (p != null) {
      // Objects without faces give null and are not added to the group.
      shape = createBranchGroup(p, a);

      MultiShape mulsha = new MultiShape();
      mulsha.addNode(shape);

      if (shape != null)
        father.addChild(mulsha);
      p = p.next;
    }

    if (bl)
      System.out.print("]");
    if (debug)
      System.out.println("i have put de box now");
    // finish is called once, after every child is added.
    father.finish();

    return father;
  }

  private Shape3D createBranchGroup(Nodes p, AppearanceList a) {
    // The lookup makes Current this object, because the info and vertex text below are written to
    // Current's buffers.
    FindName(p.name); //dummy to set Current

    appearances = a;

    GeometryInfo gi = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
    gi.setCoordinates(p.point);
    Shape3D ss;
    String info, gaps;
    UserData userData;

    // Objects whose faces were never set produce no shape.
    if (p.faceArray == null)
      return null;

    int x = 0;
    int y = 1;
    int z = 2;

    // Every face is a triangle: three indices and a strip count of 3, e.g. faces (0,1,2),(2,1,3)
    // give indices 0,1,2,2,1,3 and strips 3,3.
    int[] index = new int[3 * p.faceArray.length];
    int[] strip = new int[p.faceArray.length];
    Hashtable vert = new Hashtable();

    for (int i = 0; i < p.faceArray.length; i++) {
      index[3 * i + x] = p.faceArray[i].vertex[x];
      index[3 * i + y] = p.faceArray[i].vertex[y];
      index[3 * i + z] = p.faceArray[i].vertex[z];

      strip[i] = 3;

    }

    gi.setCoordinateIndices(index);
    gi.setStripCounts(strip);

    NormalGenerator ng = new NormalGenerator();
    gi.recomputeIndices();

    ng.generateNormals(gi);
    // The loop below reads idx and nor by face corner, 3*face+corner, in the same order as index.
    int[] idx = gi.getNormalIndices();
    Vector3f[] nor = gi.getNormals();

    // the first vertex seen for each coordinate index is kept
    Integer key;
    Vertex vertex = null;
    for (int i = 0; i < p.faceArray.length; i++) {
      // A point shared by several faces keeps the normal of its first corner, e.g. if point 5 is
      // corner 1 of face 0 and corner 0 of face 2, only corner 1's normal is exported.
      vertex = new Vertex(3 * i + 0, nor[idx[3 * i + 0]], p.point[index[3 * i +
                        0]]);
      key = new Integer(index[3 * i + 0]);
      if (!vert.containsKey(key))
        vert.put(key, vertex);

      vertex = new Vertex(3 * i + 1, nor[idx[3 * i + 1]], p.point[index[3 * i +
                        1]]);
      key = new Integer(index[3 * i + 1]);
      if (!vert.containsKey(key))
        vert.put(key, vertex);

      vertex = new Vertex(3 * i + 2, nor[idx[3 * i + 2]], p.point[index[3 * i +
                        2]]);
      key = new Integer(index[3 * i + 2]);
      if (!vert.containsKey(key))
        vert.put(key, vertex);

    }




    /*output grf*/
    gaps = GRFCreator.space;
    Vertex v;

    // Written in point order; points no face uses have no entry and are skipped.
    for (int i = 0; i < p.point.length; i++) {
      key = new Integer(i);
      v = (Vertex) vert.get(key);
      if (v != null) {
        // Texture coordinates use the list-wide maxCoord and lengCoord from the setPoint calls
        // made so far.
        v.setPoint2fFrom(maxCoord, lengCoord);
        Current.vertBuf.append(v.export(gaps));

      }

    }

    // Null material gives a fresh default appearance, an unknown one the appearance list's last
    // found entry; the appearance is shared by all objects with that material, so the capability
    // applies to them all.
    Appearance mintApp = a.getAppearance(p.material);
    mintApp.setCapability(Appearance.ALLOW_TEXTURE_WRITE);
    ss = new Shape3D(gi.getGeometryArray(), mintApp);

    Current.info = "\n\n// " + p.name + " : nvertexs=" +
        p.point.length + " nfaces=" + p.faceArray.length + "\n";

    info = Current.info;
    userData = new UserData(p.name);
    userData.setGeometryData(info, Current.faceBuf, Current.vertBuf, gaps);
    userData.setAppearanceData(mintApp);
    if (a.hasTexture(p.material))
      userData.useTexture(p.material);

    GRFCreator.putBox(info);

    ss.setUserData(userData);
    // These capabilities let picking, collision and appearance changes read or replace parts of
    // the shape after it is live.
    ss.setCapability(Shape3D.ALLOW_GEOMETRY_READ);
    ss.setCapability(Shape3D.ENABLE_COLLISION_REPORTING);
    ss.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_READ);
    ss.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
    ss.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
    ss.setCapability(Shape3D.ENABLE_PICK_REPORTING);

    // Each geometry keeps coordinates, counts and normals readable and allows intersection tests
    // for picking.
    Enumeration geom = ss.getAllGeometries();
    while (geom.hasMoreElements()) {
      GeometryArray item = (GeometryArray) geom.nextElement();
      item.setCapability(GeometryArray.ALLOW_COORDINATE_READ);
      item.setCapability(GeometryArray.ALLOW_COUNT_READ);
      item.setCapability(GeometryArray.ALLOW_NORMAL_READ);
      item.setCapability(GeometryArray.ALLOW_INTERSECT);
    }

    return ss;
  }

  public Face[] getFaces(String n) {
    Nodes p = FindName(n);
    return p.faceArray;
  }

  public int[] getFlags(String n) {
    Nodes p = FindName(n);
    return p.flags;
  }

  public Mesh getMesh(String n) {
    Nodes p = FindName(n);
    return p.mesh;
  }

  public int getNFaces(String n) {
    Nodes p = FindName(n);
    return p.nfaces;
  }

  public Point3f[] getPoint(String n) {

    Nodes p = FindName(n);
    return p.point;
  }

  public String setFaces(String n, Face[] ff) {
    Nodes p;

    if (debug) {
      System.out.println("setFaces " + n);
      appearances.PrintAppearanceList();
    }

    String ini = GRFCreator.space;

    p = FindName(n);
    p.faceArray = ff;

    // Writes only the first nfaces faces, one "(a,b,c)" line each, so setNFaces must come first;
    // with nfaces still 0 no text is written, and nfaces above ff's length throws. Each call
    // appends, so repeating it repeats the text.
    for (int i = 0; i < Current.nfaces; i++)

      Current.faceBuf.append(ini +
                             "      (" +
                             ff[i].vertex[0] + "," +
                             ff[i].vertex[1] + "," +
                             ff[i].vertex[2] + ")" + "\n");

    return Current.name;
  }

  public String setFlags(String n, int[] ff) {
    Nodes p;

    p = FindName(n);
    p.flags = ff;

    return Current.name;
  }

  public String setMaterial(String n, String mat) {
    Nodes p;

    p = FindName(n);
    p.material = mat;

    if (debug) {
      System.out.println("setMaterial " + mat + " for " + n + " and use it");
    }

    // Loads the material's texture at once onto its appearance list entry; useTexture returns
    // early for materials without a texture file.
    appearances.useTexture(mat);
    return Current.name;
  }

  public String setMesh(String n, Mesh mm) {
    Nodes p;

    p = FindName(n);
    p.mesh = mm;

    return Current.name;
  }

  public String setNFaces(String n, int nfaces) {
    Nodes p;

    if (debug)
      System.out.println("setNFaces " + nfaces + "current " + nNodes);
    p = FindName(n);
    p.nfaces = nfaces;

    return Current.name;
  }

  private boolean debug = false;
  /**
   * Running maximum of the ma values passed to setPoint, never below 1; lengCoord is that maximum
   * minus the last leng, and both feed every object's texture coordinates.
   */
  private float maxCoord = 1.0F;
  private float lengCoord = 1.0F;

  public String setPoint(String n, Point3f[] pp, float ma, float leng) {
    Nodes p;

    p = FindName(n);
    p.point = pp;

    // Example: ma 5, then ma 3 with leng 1, leaves maxCoord 5 and lengCoord 4.
    maxCoord = (ma > maxCoord ? ma : maxCoord);
    lengCoord = maxCoord - leng;

    return Current.name;
  }

}
