package wannabe.j3d.loaders;

import com.sun.j3d.loaders.Scene;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Group;
import javax.media.j3d.Node;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.View;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import wannabe.j3d.loaders.flt.FLTReader;
import wannabe.j3d.loaders.k3ds.Loader3ds;
import wannabe.j3d.loaders.vrml97.Parser;
import wannabe.j3d.loaders.wavefront.WavefrontReader;

/** loads a model file by the loader its extension names */
public class ModelLoader {

  /** the folder of the file in load, where its textures and material files are found */
  public static String basePath = "";

  public static Scene load(String fileName) throws Exception {
    File file = new File(fileName);
    basePath = file.getAbsoluteFile().getParent() + File.separator;
    String lower = fileName.toLowerCase();
    if (lower.endsWith(".obj")) return new WavefrontReader(new FileReader(file), basePath, null).consume();
    if (lower.endsWith(".3ds")) return new Loader3ds().load(fileName);
    if (lower.endsWith(".flt")) return new FLTReader().load(fileName);
    if (lower.endsWith(".wrl")) return Parser.load(new InputStreamReader(new FileInputStream(file), "UTF-8"));
    throw new IllegalArgumentException("no loader for " + fileName);
  }

  /**
   * The example: loads the file named on the command line, prints the GRF text of each shape and
   * shows the scene in a window, which ends the program when closed.
   */
  public static void main(String[] args) throws Exception {
    if (args.length != 1) {
      System.out.println("usage: java wannabe.j3d.loaders.ModelLoader <model file>");
      return;
    }
    BranchGroup model = load(args[0]).getSceneGroup();
    printShapes(model);

    BoundingSphere bounds = new BoundingSphere(model.getBounds());
    Point3d center = new Point3d();
    bounds.getCenter(center);
    double radius = bounds.getRadius();

    BranchGroup root = new BranchGroup();
    BoundingSphere everywhere = new BoundingSphere(center, 100.0 * radius);
    AmbientLight ambient = new AmbientLight();
    ambient.setInfluencingBounds(everywhere);
    root.addChild(ambient);
    DirectionalLight light = new DirectionalLight();
    light.setDirection(new Vector3f(-1.0f, -1.0f, -2.0f));
    light.setInfluencingBounds(everywhere);
    root.addChild(light);
    root.addChild(model);

    Canvas3D canvas = new Canvas3D(SimpleUniverse.getPreferredConfiguration());
    SimpleUniverse universe = new SimpleUniverse(canvas);
    // the eye backed off from the model's centre, up, right and in front of it
    Transform3D eye = new Transform3D();
    eye.lookAt(new Point3d(center.x + radius, center.y + radius, center.z + 3.0 * radius), center, new Vector3d(0.0, 1.0, 0.0));
    eye.invert();
    universe.getViewingPlatform().getViewPlatformTransform().setTransform(eye);
    View view = universe.getViewer().getView();
    view.setFrontClipDistance(radius / 100.0);
    view.setBackClipDistance(radius * 10.0);
    universe.addBranchGraph(root);

    Frame frame = new Frame(args[0]);
    frame.add(canvas, BorderLayout.CENTER);
    frame.setSize(512, 512);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    frame.setVisible(true);
  }

  /** prints the GRF text of every Shape3D under the node */
  private static void printShapes(Node node) {
    if (node instanceof Shape3D && node.getUserData() != null)
      System.out.print(node.getUserData());
    else if (node instanceof Group)
      for (int i = 0; i < ((Group) node).numChildren(); i++)
        printShapes(((Group) node).getChild(i));
  }
}
