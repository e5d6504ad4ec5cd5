package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;
import java.lang.reflect.Field;

import wannabe.j3d.ReaderTokenizer;
import wannabe.j3d.loaders.vrml97.util.ShapeToolkit;

/**
 * The base of every VRML node. Each VRML field is a Java field named "_" + the field name in the
 * node class; consume fills them from the file and dump prints them back.
 */
public class VRMLNode implements Cloneable {
	String defName = null;
	String useName = null;
	String myname;
	VRMLNodeManager nodeManager;
	ShapeToolkit impl = new ShapeToolkit();
	boolean debug = false;

	public void Debug(String s) {
		if (debug) {
			System.out.println(myname + ": " + s);
		}
	}

	public boolean advance(ReaderTokenizer st) {
		try {
			st.nextToken();
		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
		return true;
	}

	/** A shallow copy: the field values are shared with the original. */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			System.out.println(e);
			return null;
		}
	}

	/** The name of the DEF'd node this one is a USE of, or null. */
	public String getUSE() {
		return useName;
	}

	/**
	 * Reads "{ field value ... }", leaving the tokenizer on the closing brace. Returns null on a
	 * syntax error.
	 */
	public VRMLNode consume(ReaderTokenizer st) {
		if (!advance(st)) {
			return null;
		}
		if (st.ttype != '{') {
			System.out.println("Syntax error on line " + st.lineno() + ": expecting '{' after " + myname);
			return null;
		}
		if (!advance(st)) {
			return null;
		}
		while (st.ttype != '}') {
			if (st.ttype != ReaderTokenizer.TT_WORD) {
				System.out.println("Syntax error on line " + st.lineno() + " in " + myname);
				return null;
			}
			Debug("st.sval = " + st.sval);
			if (st.sval.equals("ROUTE")) {
				// a ROUTE among the fields is skipped as at top level
				nodeManager.consume(st, st.sval);
				if (!advance(st)) {
					return null;
				}
				continue;
			}
			Field f = nodeManager.getField(this, st.sval);
			if (f == null) {
				System.out.println("Syntax error on line " + st.lineno() + ": " + myname + " has no field " + st.sval);
				return null;
			}
			Object value = null;
			try {
				if (VRMLType.class.isAssignableFrom(f.getType())) {
					VRMLType v = (VRMLType) f.getType().newInstance();
					v.setVRMLNodeManager(nodeManager);
					if (!v.populate(st)) {
						return null;
					}
					value = v;
				} else {
					// a node, or NULL: a VRMLNode class or an interface such as VRMLGeometry
					if (!advance(st)) {
						return null;
					}
					value = nodeManager.createNode(st, st.sval);
				}
				f.set(this, value);
			} catch (Exception e) {
				System.out.println("Error on line " + st.lineno() + ": " + e);
				return null;
			}
			if (!advance(st)) {
				return null;
			}
		}
		return this;
	}

	public void dump(PrintWriter p, String lb) {
		if (useName != null) {
			p.println(lb + "USE " + useName);
			return;
		}
		if (defName != null) {
			p.println(lb + "DEF " + defName + " " + myname + " {");
		} else {
			p.println(lb + myname + " {");
		}
		String in = lb + "   ";
		for (Class c = getClass(); c != VRMLNode.class; c = c.getSuperclass()) {
			Field[] fields = c.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				String name = fields[i].getName();
				Object value;
				try {
					value = fields[i].get(this);
				} catch (Exception e) {
					continue;
				}
				if (!name.startsWith("_") || value == null) {
					continue;
				}
				if (value instanceof VRMLNode) {
					p.println(in + name.substring(1));
					((VRMLNode) value).dump(p, in + "   ");
				} else if (value instanceof VRMLType) {
					p.print(in + name.substring(1) + " ");
					// the MF types indent their lines by the prefix, the SF types print it first
					((VRMLType) value).dump(p, value.getClass().getName().startsWith(VRMLNodeManager.myPackage + "MF") ? in : "");
				}
			}
		}
		p.println(lb + "}");
	}
}
