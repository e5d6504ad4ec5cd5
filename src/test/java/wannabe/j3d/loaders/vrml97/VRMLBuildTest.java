/*
 * Tests write a VRML 2.0 text to a temporary file, load it through ModelLoader and check the Java
 * 3D scene graph built from it. The checks cover transform order, colours, DEF/USE, lights,
 * backgrounds, viewpoints, per-face colours, line strips, text, textures, primitives with parts
 * switched off, and input that yields nothing. Every test goes through load, which adds the header
 * line and always writes the same name t.wrl. The helpers firstShape, diffuse and normal then walk
 * the result to the first Shape3D and read its material colour or first normal.
 */
package wannabe.j3d.loaders.vrml97;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.j3d.loaders.Scene;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;

import javax.imageio.ImageIO;

import javax.media.j3d.Background;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Group;
import javax.media.j3d.IndexedLineStripArray;
import javax.media.j3d.Node;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Text3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import wannabe.j3d.loaders.ModelLoader;
import wannabe.j3d.loaders.vrml97.util.ToolkitShape;

/**
 * Loads small .wrl texts through ModelLoader and checks the Java 3D scene built from them.
 */
public class VRMLBuildTest {
	/**
	 * A fresh directory for each test; image files written here sit beside t.wrl, which is how the
	 * url "t.png" in the tests finds its image.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	Scene load(String text) throws Exception {
		File f = folder.newFile("t.wrl");
		Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
		// The header line must come first in a VRML 2.0 file, so callers pass only the body.
		w.write("#VRML V2.0 utf8\n" + text);
		w.close();
		return ModelLoader.load(f.getPath());
	}

	/**
	 * The colour is pasted in as written, three numbers such as "1 0 0", and the result ends in a
	 * newline so that several shapes can be concatenated.
	 */
	static String shape(String color, String geometry) {
		return "Shape { appearance Appearance { material Material { diffuseColor " + color + " } } geometry " + geometry + " }\n";
	}

	/**
	 * Depth-first and in child order, returning the node itself if it is a Shape3D, or null when a
	 * group holds none. Any other node that is not a Group makes the cast throw, so callers pass
	 * only shapes and groups.
	 */
	static Shape3D firstShape(Node node) {
		if (node instanceof Shape3D)
			return (Shape3D) node;
		Group g = (Group) node;
		for (int i = 0; i < g.numChildren(); i++) {
			Shape3D s = firstShape(g.getChild(i));
			if (s != null)
				return s;
		}
		return null;
	}

	/**
	 * Needs a shape with an appearance and a material under the node, or the chained calls throw.
	 */
	static Color3f diffuse(Node node) {
		Color3f c = new Color3f();
		firstShape(node).getAppearance().getMaterial().getDiffuseColor(c);
		return c;
	}

	/**
	 * Reads the normal of vertex 0, so the node must be a Shape3D whose geometry is a
	 * GeometryArray with normals.
	 */
	static Vector3f normal(Node shape) {
		Vector3f n = new Vector3f();
		((GeometryArray) ((Shape3D) shape).getGeometry()).getNormal(0, n);
		return n;
	}

	@Test
	public void transformHoldsItsShapesWithTheirColours() throws Exception {
		// One Transform carrying centre, rotation, scaleOrientation and scale, and three coloured
		// shapes of different geometry kinds as its children.
		Group root = load("Transform { translation 0 0 5 center 1 0 0 rotation 0 0 1 3.14159265"
			+ " scaleOrientation 0 0 1 1.5707963 scale 2 1 1 children [\n"
			+ shape("1 0 0", "Box { size 1 2 3 }")
			+ shape("0 1 0", "Sphere { }")
			+ shape("0 0 1", "IndexedFaceSet { coord Coordinate { point [ 0 0 0, 1 0 0, 1 1 0, 0 1 0, 0 0 1 ] }"
				+ " coordIndex [ 0 1 2 3 -1 0 1 4 ] }")
			+ "] }").getSceneGroup();

		// The Transform becomes exactly one TransformGroup under the root.
		assertEquals(1, root.numChildren());
		TransformGroup tg = (TransformGroup) root.getChild(0);
		Transform3D t = new Transform3D();
		tg.getTransform(t);
		// T x C x R x SR x S x -SR x -C: the scale along the turned x axis stretches y, about the centre
		Point3f p = new Point3f(1, 1, 0);
		t.transform(p);
		assertTrue(p.toString(), p.epsilonEquals(new Point3f(1, -2, 5), 1e-5f));

		// The children keep the order of the file, so each one is checked against its own colour.
		assertEquals(3, tg.numChildren());
		assertEquals(new Color3f(1, 0, 0), diffuse(tg.getChild(0)));
		assertEquals(new Color3f(0, 1, 0), diffuse(tg.getChild(1)));
		assertEquals(new Color3f(0, 0, 1), diffuse(tg.getChild(2)));
		// a quad and a triangle whose coordIndex lacks the last -1: three triangles
		assertEquals(9, ((GeometryArray) firstShape(tg.getChild(2)).getGeometry()).getVertexCount());
	}

	@Test
	public void defUseLightsBackgroundsAndViewpoints() throws Exception {
		// Five top-level nodes give five root children, because WorldInfo inside the Group adds
		// nothing to it.
		Scene scene = load("DEF Ball " + shape("0 1 0", "Sphere { radius 2 }")
			+ "Group { children [ USE Ball WorldInfo { } ] }\n"
			+ "DirectionalLight { } Background { skyColor 0 0 1 } Viewpoint { position 0 0 5 }");
		Group root = scene.getSceneGroup();

		assertEquals(5, root.numChildren());
		assertTrue(root.getChild(0) instanceof ToolkitShape);
		Group group = (Group) root.getChild(1);
		assertEquals(1, group.numChildren());
		assertEquals(new Color3f(0, 1, 0), diffuse(group.getChild(0)));

		DirectionalLight light = (DirectionalLight) root.getChild(2);
		// A point far from the origin lies inside both bounds, so the light and the background are
		// not limited to a small region.
		assertTrue(light.getInfluencingBounds().intersect(new Point3d(3000, 3000, 3000)));
		assertEquals(light, scene.getLightNodes()[0]);
		Background background = (Background) root.getChild(3);
		assertTrue(background.getApplicationBounds().intersect(new Point3d(3000, 3000, 3000)));
		assertEquals(background, scene.getBackgroundNodes()[0]);
		// The Viewpoint is both a child of the root and the first view group that the Scene
		// reports.
		assertEquals(root.getChild(4), scene.getViewGroups()[0]);
		assertTrue(scene.getViewGroups()[0] instanceof Viewpoint);
	}

	@Test
	public void faceColoursAndSides() throws Exception {
		// With colorPerVertex FALSE, colorIndex [ 1 0 ] gives the first triangle colour 1 (blue)
		// and the second colour 0 (red). Vertices 0 to 2 belong to the first triangle and 3 to 5
		// to the second, which is why colours 0 and 3 are read. solid FALSE must turn culling off.
		Group root = load("Shape { geometry IndexedFaceSet { coord Coordinate { point [ 0 0 0, 1 0 0, 1 1 0, 0 1 0 ] }"
			+ " coordIndex [ 0 1 2 -1 0 2 3 -1 ] colorPerVertex FALSE colorIndex [ 1 0 ]"
			+ " color Color { color [ 1 0 0, 0 0 1 ] } solid FALSE } }").getSceneGroup();

		Shape3D s = firstShape(root);
		GeometryArray g = (GeometryArray) s.getGeometry();
		Color3f c = new Color3f();
		g.getColor(0, c);
		assertEquals(new Color3f(0, 0, 1), c);
		g.getColor(3, c);
		assertEquals(new Color3f(1, 0, 0), c);
		assertEquals(PolygonAttributes.CULL_NONE, s.getAppearance().getPolygonAttributes().getCullFace());
	}

	@Test
	public void linesTextAndTexture() throws Exception {
		// A 4 by 2 image, so the width of 4 read back later can only come from this file.
		ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", folder.newFile("t.png"));
		Group root = load("Shape { appearance Appearance { material Material { emissiveColor 1 1 0 } }"
			+ " geometry IndexedLineSet { coord Coordinate { point [ 0 0 0, 1 0 0, 1 1 0 ] } coordIndex [ 0 1 2 -1 2 0 ] } }\n"
			+ "Shape { geometry Text { string [ \"one\" \"two\" ] } }\n"
			+ "Shape { appearance Appearance { texture ImageTexture { url \"t.png\" } } geometry Box { } }").getSceneGroup();

		// coordIndex [ 0 1 2 -1 2 0 ] gives strips of 3 and 2 indices, and the last strip counts
		// even without a closing -1.
		Shape3D lines = firstShape(root.getChild(0));
		int[] counts = new int[2];
		((IndexedLineStripArray) lines.getGeometry()).getStripIndexCounts(counts);
		assertEquals(3, counts[0]);
		assertEquals(2, counts[1]);
		Color3f c = new Color3f();
		// The Material's emissiveColor ends up as the line appearance's ColoringAttributes colour.
		lines.getAppearance().getColoringAttributes().getColor(c);
		assertEquals(new Color3f(1, 1, 0), c);

		// The Text shape sits one group deeper, and that group has one child per string, in order.
		Group text = (Group) ((Group) root.getChild(1)).getChild(0);
		assertEquals(2, text.numChildren());
		assertEquals("two", ((Text3D) ((Shape3D) text.getChild(1)).getGeometry()).getString());

		assertEquals(4, firstShape(root.getChild(2)).getAppearance().getTexture().getWidth());
	}

	@Test
	public void routesAmongFieldsFogTypeAndUtf8Text() throws Exception {
		// A ROUTE between the fields of a Transform must not stop the translation after it from
		// being read. The Fog yields no child, so the Box is child 0 of its Group.
		Group root = load("Transform { children [ Shape { geometry Box { } } ] ROUTE A.fraction_changed TO B.set_scale"
			+ " translation 1 0 0 }\n"
			+ "Group { children [ Fog { fogType \"EXPONENTIAL\" } Shape { geometry Box { } } ] }\n"
			+ "Shape { geometry Text { string \"h\u00e9llo\" } }").getSceneGroup();

		assertEquals(3, root.numChildren());
		TransformGroup tg = (TransformGroup) root.getChild(0);
		Transform3D t = new Transform3D();
		tg.getTransform(t);
		Vector3d translation = new Vector3d();
		t.get(translation);
		assertEquals(new Vector3d(1, 0, 0), translation);
		assertTrue(firstShape(tg).getGeometry() != null);
		assertTrue(((Group) root.getChild(1)).getChild(0) instanceof ToolkitShape);
		assertEquals("h\u00e9llo", ((Text3D) firstShape(root.getChild(2)).getGeometry()).getString());
	}

	@Test
	public void primitivePartsAndClockwiseFaces() throws Exception {
		// Cone without bottom, cylinder without caps, cylinder without side, and a triangle given
		// with ccw FALSE.
		Group root = load("Shape { geometry Cone { bottom FALSE } }\n"
			+ "Shape { geometry Cylinder { top FALSE bottom FALSE } }\n"
			+ "Shape { geometry Cylinder { side FALSE } }\n"
			+ "Shape { geometry IndexedFaceSet { coord Coordinate { point [ 0 0 0, 0 1 0, 1 0 0 ] } coordIndex [ 0 1 2 ] ccw FALSE } }").getSceneGroup();

		// what is left of each primitive, told apart by its normals: a side's are not straight down
		Group cone = (Group) ((Group) root.getChild(0)).getChild(0);
		assertEquals(1, cone.numChildren());
		assertTrue(normal(cone.getChild(0)).y > -1);
		Group tube = (Group) ((Group) root.getChild(1)).getChild(0);
		assertEquals(1, tube.numChildren());
		assertEquals(0, normal(tube.getChild(0)).y, 1e-6f);
		Group caps = (Group) ((Group) root.getChild(2)).getChild(0);
		assertEquals(2, caps.numChildren());
		assertEquals(1, normal(caps.getChild(0)).y, 1e-6f);
		assertEquals(-1, normal(caps.getChild(1)).y, 1e-6f);
		// clockwise seen from +z, so its front faces +z
		assertEquals(new Vector3f(0, 0, 1), normal(firstShape(root.getChild(3))));
	}

	@Test
	public void emptySetsAndUnreadableTexturesLeaveTheRest() throws Exception {
		// The image is written first so that the first url in the list, "t.png", can be read.
		ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", folder.newFile("t.png"));
		// Loading reports the missing texture on System.out, which is captured here. It is
		// restored in finally so that later output goes back to the console even if load throws.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		Group root;
		try {
			root = load("Shape { geometry IndexedFaceSet { } }\n"
				+ "Shape { geometry IndexedLineSet { } }\n"
				+ "Shape { geometry IndexedFaceSet { coord Coordinate { point [ 0 0 0 ] } coordIndex [ ] } }\n"
				+ "Shape { appearance Appearance { texture ImageTexture { url \"missing.png\" } } geometry Box { } }\n"
				+ "Shape { appearance Appearance { texture ImageTexture { url [ \"t.png\" \"http://host/t.png\" ] } } geometry Box { } }\n"
				+ "Shape { geometry Text { string [ ] } }").getSceneGroup();
		} finally {
			System.setOut(old);
		}

		// Of six shapes only three give root children. The first two are checked as the Box with
		// the unreadable url, which has no texture, and the Box with the readable image.
		assertEquals(3, root.numChildren());
		assertNull(firstShape(root.getChild(0)).getAppearance().getTexture());
		assertTrue(out.toString(), out.toString().indexOf("missing.png") >= 0);
		assertEquals(4, firstShape(root.getChild(1)).getAppearance().getTexture().getWidth());
	}
}
