/*
 * Parses and prints a VRML Script node whose body mixes words that nodeManager.getField maps to
 * members of this object with field and event declarations kept in parse order. consume fills
 * those members by reflection and builds a Declaration by class name for every other word. dump
 * writes the structure back out, and getDecl finds declarations by name.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.media.j3d.Group;

import wannabe.j3d.ReaderTokenizer;

// VRML Script node with its own field and event declarations
public class VRMLScript extends VRMLNode implements Cloneable, ChildNode {
	public VRMLScript() {
		declarations = new Vector(5, 5);
		is = new Vector(5, 5);
	}

	///////////////////////////////////////////////////////////////////////
	public Object clone() {
		// Object.clone is shallow, so the declarations vector and each Declaration in it are
		// cloned again to keep the copy's declarations separate. is and _url stay shared, and any
		// exception gives null.
		try {
			VRMLScript rv = (VRMLScript) super.clone();
			// deep copy of the declarations
			rv.declarations = (Vector) declarations.clone();
			int n = rv.declarations.size();
			for (int i = 0; i < n; i++) {
				Declaration proto = (Declaration) declarations.elementAt(i);
				Declaration protoClone = (Declaration) proto.clone();
				rv.declarations.setElementAt(protoClone, i);
			}
			return rv;
		} catch( Exception e) {
			System.out.println("Exception " + e);
			e.printStackTrace();
		}

		return null;
	}

	/** Get open curly brace, parse fields,  get close curly brace. */
	public VRMLNode consume(ReaderTokenizer st) {
		// Expects the tokenizer before the opening brace. Returns this at the closing brace, or
		// prints a message and returns null on any syntax or reflection failure.
		if (!advance(st)) {
			return null;
		}
		if (!(st.ttype == '{')) {
			System.out.print("Syntax error on line " + st.lineno() + ": ");
			System.out.println("expecting '{'");
			return null;
		}
		if (!advance(st)) {
			return null;
		}
		while (!(st.ttype == '}')) {
			Field f;
			if (!(st.ttype == ReaderTokenizer.TT_WORD)) {
				System.out.println("Syntax error on line " + st.lineno());
				return null;
			}
			Debug("st.sval = " + st.sval);
			// A null result means the word is not a member of this node, so it is read as a
			// declaration keyword such as eventIn.
			f = nodeManager.getField(this, st.sval);
			if (f == null) {
				Declaration decl;
				try {
					Debug("st.sval");
					decl = createDecl(st, st.sval);
					if (decl == null) {
						return null;
					}
					Debug("adding decl = " + decl);
					declarations.addElement(decl);

				} catch (Exception e) {
					System.out.print("Syntax error on line " + st.lineno() + ": ");
					System.out.println("expected field, eventIn, eventOut, or exposedField");
					return null;
				}
			} else {
				VRMLType v = null;
				try {
					v = (VRMLType) f.getType().newInstance();
					v.setVRMLNodeManager(nodeManager);
					if (!advance(st)) {
						return null;
					}
					// The first value token is pushed back so that populate reads it itself.
					st.pushBack();
					if (!v.populate(st)) {
						return null;
					}

					try {
						f.set(this, v); // stick in mine
					} catch (Exception e) {
						System.out.println(e);
						return null;
					}
				} catch (Exception e) {
					System.out.println(e);
					return null;
				}

			}
			if (!advance(st)) {
				return null;
			}
		}
		return this;
	}

	/**
	 * Builds a declaration by appending the keyword to the package name, so eventIn yields an
	 * eventIn instance, which then reads the rest of its line from the tokenizer.
	 */
	Declaration createDecl(ReaderTokenizer st, String token) {
		Declaration d = null;
		try {
			d = (Declaration) Class.forName(VRMLNodeManager.myPackage + token).newInstance();
		} catch (Exception e) {
			System.out.println("createDecl:  create failed: " + e);
		}
		d.populate(st);

		return d;
	}

	public void dump(PrintWriter p, String lb) {
		if (defName != null) {
			p.println(lb + "DEF " + defName + " " + myname + " {");
		} else {
			p.println(lb + myname + " {");
		}
		Declaration d;
		for (int i = 0; i < declarations.size(); i++) {
			d = (Declaration) declarations.elementAt(i);
			d.dump(p, lb + "   ");
		}

		// directOutput and mustEvaluate are written only when they equal TRUE, so their false
		// defaults are left out.
		if (_directOutput.equals(new SFBool(true))) {
			p.println(lb + "   directOutput TRUE");
		}
		if (_mustEvaluate.equals(new SFBool(true))) {
			p.println(lb + "   mustEvaluate TRUE");
		}
		if (_url != null) {
			p.print(lb + "   url ");
			_url.dump(p, "");
			p.println();
		}
		p.println(lb + "}");
	}

	/**
	 * Linear search in parse order; with duplicate names the first declaration wins, and an
	 * unknown name gives null.
	 */
	public Declaration getDecl(String name) {
		int n = declarations.size();
		Declaration proto;
		for (int i = 0; i < n; i++) {
			proto = (Declaration) declarations.elementAt(i);
			if (proto.getName().equals(name)) {
				return proto;
			}
		}
		return null;
	}

	///////////////////////////////////////////////////////////////////////
	// and now for the actual VRMLScript parameters
	///////////////////////////////////////////////////////////////////////
	MFString _url = null;
	SFBool _directOutput = new SFBool(false);
	SFBool _mustEvaluate = new SFBool(false);

	Vector declarations;
	Vector is;
	boolean debug = true;

	public Group produceChild() {
		return null;
	}
}
