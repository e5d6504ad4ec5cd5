package wannabe.j3d.loaders.vrml97;

import com.sun.j3d.loaders.Scene;
import com.sun.j3d.loaders.SceneBase;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import wannabe.j3d.ConjuntoMallas;
import wannabe.j3d.ReaderTokenizer;

/**
 * Makes the nodes the Parser meets: a VRML node type word T becomes the class VRMLT of this
 * package. It remembers the DEF'd nodes for USE and keeps the top-level nodes in nodes.
 */
public class VRMLNodeManager {
	static String myPackage = "wannabe.j3d.loaders.vrml97.";

	Vector nodes = new Vector();
	Hashtable defs = new Hashtable();

	/** One top-level statement: a node, DEF name Node, USE name, or a ROUTE, which is skipped. */
	public void consume(ReaderTokenizer st, String word) {
		if (word.equals("ROUTE")) {
			// ROUTE a.b TO c.d
			do {
				st.nextToken();
			} while (st.ttype != ReaderTokenizer.TT_EOF && !(st.ttype == ReaderTokenizer.TT_WORD && st.sval.equals("TO")));
			st.nextToken();
			st.nextToken();
			st.nextToken();
			return;
		}
		VRMLNode node = createNode(st, word);
		if (node != null) {
			nodes.addElement(node);
		}
	}

	/**
	 * Reads the node whose first word (type, DEF, USE or NULL) is the current token, leaving the
	 * tokenizer on its last token. An unknown node type is reported, its braces skipped, and null
	 * returned.
	 */
	public VRMLNode createNode(ReaderTokenizer st, String word) {
		if (word.equals("NULL")) {
			return null;
		}
		if (word.equals("USE")) {
			st.nextToken();
			VRMLNode def = (VRMLNode) defs.get(st.sval);
			if (def == null) {
				System.out.println("Line " + st.lineno() + ": USE of an undefined node " + st.sval);
				return null;
			}
			VRMLNode node = (VRMLNode) def.clone();
			node.useName = st.sval;
			return node;
		}
		String defName = null;
		if (word.equals("DEF")) {
			st.nextToken();
			defName = st.sval;
			st.nextToken();
			word = st.sval;
		}
		VRMLNode node;
		try {
			// the VRML ImageTexture node is the class VRMLTexture
			node = (VRMLNode) Class.forName(myPackage + "VRML" + (word.equals("ImageTexture") ? "Texture" : word)).newInstance();
		} catch (Exception e) {
			System.out.println("Line " + st.lineno() + ": unknown node " + word + " skipped");
			st.nextToken();
			if (st.ttype != '{') {
				st.pushBack();
				return null;
			}
			int depth = 1;
			while (depth > 0 && st.nextToken() != ReaderTokenizer.TT_EOF) {
				if (st.ttype == '{') {
					depth++;
				} else if (st.ttype == '}') {
					depth--;
				}
			}
			return null;
		}
		node.myname = word;
		node.defName = defName;
		node.nodeManager = this;
		if (defName != null) {
			defs.put(defName, node);
		}
		return node.consume(st);
	}

	/** The field "_" + name of the node's class or a superclass, or null. */
	public Field getField(VRMLNode node, String name) {
		for (Class c = node.getClass(); c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField("_" + name);
			} catch (NoSuchFieldException e) {
			}
		}
		return null;
	}

	/**
	 * The Java 3D scene of the top-level nodes, built as J3DGroup builds its children; the lights,
	 * backgrounds and viewpoints are also registered on the scene.
	 */
	public Scene getScene() {
		SceneBase scene = new SceneBase();
		ConjuntoMallas root = new ConjuntoMallas();
		MFNode top = new MFNode();
		top.value = nodes;
		J3DGroup.addChildren(root, top, scene);
		root.finish();
		scene.setSceneGroup(root);
		return scene;
	}
}
