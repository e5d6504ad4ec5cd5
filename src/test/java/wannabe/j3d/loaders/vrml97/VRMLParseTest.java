/*
 * Tests parse VRML text into VRMLNode objects through Parser and VRMLNodeManager, without building
 * a Java 3D scene. They cover DEF/USE copies, skipping unknown nodes, lists cut short by the end
 * of the file, Script declarations, and number forms with exponents and commas. parse writes the
 * file, runs the parser with System.out captured into the field out, and returns the manager. top
 * and dump then read its top-level nodes and their text form.
 */
package wannabe.j3d.loaders.vrml97;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import wannabe.j3d.ReaderTokenizer;

/**
 * Parses small .wrl texts through Parser and VRMLNodeManager.
 */
public class VRMLParseTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * What the last parse printed; it is only meaningful after parse has run.
	 */
	String out;

	/**
	 * System.out is swapped only around the parser call and is restored in finally, so a failing
	 * parse does not leave the stream redirected.
	 */
	VRMLNodeManager parse(String text) throws Exception {
		File f = folder.newFile("t.wrl");
		FileWriter w = new FileWriter(f);
		w.write("#VRML V2.0 utf8\n" + text);
		w.close();
		VRMLNodeManager nm = new VRMLNodeManager();
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			FileReader r = new FileReader(f);
			new Parser(nm).parse(r);
			r.close();
		} finally {
			System.setOut(old);
		}
		out = bytes.toString();
		return nm;
	}

	/**
	 * The i-th top-level node in the order it was read from the file.
	 */
	VRMLNode top(VRMLNodeManager nm, int i) {
		return (VRMLNode) nm.nodes.elementAt(i);
	}

	/**
	 * Prints the node with an empty indent, and flushes before reading the text so that all of it
	 * is in the StringWriter.
	 */
	String dump(VRMLNode node) {
		StringWriter s = new StringWriter();
		PrintWriter p = new PrintWriter(s);
		node.dump(p, "");
		p.flush();
		return s.toString();
	}

	@Test
	public void defUseGivesASecondNodeThatDumpsAsUse() throws Exception {
		// Three top-level nodes: the DEF shape, a Transform with a single USE child, and a Group
		// listing a new Shape and the USE.
		VRMLNodeManager nm = parse("DEF B Shape { geometry Box { size 1 2 3 } }\n"
			+ "Transform { children USE B }\n"
			+ "Group { children [ Shape { } USE B ] }\n");
		assertEquals(3, nm.nodes.size());
		VRMLShape def = (VRMLShape) top(nm, 0);
		assertTrue(dump(def).startsWith("DEF B Shape {"));
		MFNode children = ((VRMLTransform) top(nm, 1)).getChildren();
		VRMLShape use = (VRMLShape) children.getElement(0);
		// USE gives a separate VRMLShape that shares the DEF shape's geometry object and remembers
		// the name B.
		assertNotSame(def, use);
		assertSame(def.getGeometry(), use.getGeometry());
		assertEquals("B", use.getUSE());
		assertTrue(dump(top(nm, 1)), dump(top(nm, 1)).indexOf("children USE B") >= 0);
		// in a list of two, the node itself prints the reference
		String group = dump(top(nm, 2));
		assertTrue(group, group.indexOf("USE B") >= 0);
		assertEquals(-1, group.indexOf("size"));
	}

	@Test
	public void unknownNodesAreReportedSkippedAndTheRestLoads() throws Exception {
		// Foo holds nested braces and a string containing "}", so skipping it must balance the
		// braces and pass over the string, or the Group would end early. Bar at the top level is
		// dropped entirely. Teapot leaves its Shape without geometry, yet the appearance after it
		// is still read.
		VRMLNodeManager nm = parse("Group { children [\n"
			+ "  Foo { bar [ 1 { 2 } ] baz \"}\" }\n"
			+ "  Shape { geometry Sphere { radius 2 } }\n"
			+ "] }\n"
			+ "Bar { x Shape { } }\n"
			+ "Shape { geometry Teapot { size 1 } appearance Appearance { texture ImageTexture { url \"a.png\" } } }\n"
			+ "DEF W WorldInfo { title \"end\" }\n");
		assertTrue(out, out.indexOf("unknown node Foo") >= 0);
		assertTrue(out, out.indexOf("unknown node Bar") >= 0);
		assertTrue(out, out.indexOf("unknown node Teapot") >= 0);
		assertEquals(3, nm.nodes.size());
		MFNode children = ((VRMLGroup) top(nm, 0)).getChildren();
		assertEquals(1, children.getSize());
		assertTrue(dump(top(nm, 0)).indexOf("Sphere") >= 0);
		VRMLSphere sphere = (VRMLSphere) ((VRMLShape) children.getElement(0)).getGeometry();
		assertEquals(2f, sphere.getRadius().getValue(), 0f);
		VRMLShape shape = (VRMLShape) top(nm, 1);
		assertNull(shape.getGeometry());
		VRMLTexture texture = shape.getAppearance().getTexture();
		assertEquals("a.png", texture._url.getElement(0));
		assertEquals("end", ((VRMLWorldInfo) top(nm, 2)).getTitle());
	}

	/**
	 * The timeout turns a populate that loops at the end of the file into a failure. "[ 1 0 0 1,
	 * 0" ends inside an element, so each list type must return false.
	 */
	@Test(timeout = 5000)
	public void listsCutShortByTheEndOfTheFileFail() {
		VRMLType[] lists = { new MFVec2f(), new MFVec3f(), new MFColor(), new MFRotation() };
		for (int i = 0; i < lists.length; i++)
			assertFalse(lists[i].getClass().getName(), lists[i].populate(new ReaderTokenizer(new StringReader("[ 1 0 0 1, 0"))));
	}

	@Test
	public void scriptDeclarationsParse() throws Exception {
		// The url string contains braces and a function body; the four interface declarations,
		// mustEvaluate and a ROUTE follow. The ROUTE adds no node, so only the Script and the
		// light count.
		VRMLNodeManager nm = parse("DEF S Script {\n"
			+ "  url \"javascript: function touch(v) { }\"\n"
			+ "  field SFFloat speed 2.5e-1\n"
			+ "  exposedField SFColor tint 1 0 0\n"
			+ "  eventIn SFTime touch\n"
			+ "  eventOut SFBool active\n"
			+ "  mustEvaluate TRUE\n"
			+ "}\n"
			+ "ROUTE S.active TO T.set_on\n"
			+ "DEF T DirectionalLight { }\n");
		assertEquals(out, -1, out.indexOf("unknown"));
		assertEquals(2, nm.nodes.size());
		VRMLScript script = (VRMLScript) top(nm, 0);
		assertEquals(4, script.declarations.size());
		assertTrue(script.getDecl("speed") instanceof field);
		assertEquals(0.25f, ((SFFloat) script.getDecl("speed").getType()).getValue(), 0f);
		assertTrue(script.getDecl("tint") instanceof exposedField);
		assertEquals(1f, ((SFColor) script.getDecl("tint").getType()).getRed(), 0f);
		assertTrue(script.getDecl("touch") instanceof eventIn);
		assertTrue(script.getDecl("touch").getType() instanceof SFTime);
		assertTrue(script.getDecl("active") instanceof eventOut);
		assertTrue(script._mustEvaluate.getValue());
		assertTrue(top(nm, 1) instanceof VRMLDirectionalLight);
	}

	@Test
	public void numbersWithExponentsAndCommasReachTheFields() throws Exception {
		// 1.5e1, -2E-1 and +3 give 15, -0.2 and 3; 1e0, 2.5E+1 and .5 give 1, 25 and 0.5. Commas
		// between numbers, a trailing comma in the point list and normal NULL must all be
		// accepted.
		VRMLNodeManager nm = parse("Transform {\n"
			+ "  translation 1.5e1, -2E-1, +3\n"
			+ "  scale 1e0,2.5E+1,.5\n"
			+ "  children Shape {\n"
			+ "    appearance Appearance { material Material { diffuseColor 1, 0.5, 0 } }\n"
			+ "    geometry IndexedFaceSet {\n"
			+ "      coord Coordinate { point [ 0 0 0, -1e-1 2 3, 1 1 0, ] }\n"
			+ "      coordIndex [ 0, 1, 2, -1 ] normal NULL\n"
			+ "    }\n"
			+ "  }\n"
			+ "}\n");
		assertEquals(out, -1, out.indexOf("unknown"));
		VRMLTransform t = (VRMLTransform) top(nm, 0);
		assertEquals(15f, t.getTranslation().getX(), 1e-6f);
		assertEquals(-0.2f, t.getTranslation().getY(), 1e-6f);
		assertEquals(3f, t.getTranslation().getZ(), 1e-6f);
		assertEquals(25f, t.getScale().getY(), 1e-6f);
		assertEquals(0.5f, t.getScale().getZ(), 1e-6f);
		VRMLShape shape = (VRMLShape) t.getChildren().getElement(0);
		VRMLMaterial m = shape.getAppearance().getMaterial();
		assertEquals(0.5f, m.getDiffuseColor().getGreen(), 0f);
		// Shininess is not in the text, so the 0.2 read here is the value the Material has without
		// it.
		assertEquals(0.2f, m.getShininess().getValue(), 0f);
		VRMLIndexedFaceSet faces = (VRMLIndexedFaceSet) shape.getGeometry();
		MFVec3f point = faces.getCoordinate().getPoint();
		assertEquals(3, point.getSize());
		assertEquals(-0.1f, point.getElement(1).getX(), 1e-6f);
		assertEquals(4, faces.getCoordIndex().getSize());
		assertEquals(-1, faces.getCoordIndex().getElement(3));
	}
}
