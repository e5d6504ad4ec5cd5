/*
 * Abstract base for VRML field values: subclasses read themselves from a tokenizer in populate and
 * print themselves in dump. IS holds an optional binding name. clone makes a shallow Object copy,
 * printing the error and returning null on failure.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;

import wannabe.j3d.ReaderTokenizer;

public abstract class VRMLType implements Cloneable {
	public VRMLType() {
	}

	VRMLNodeManager nodeManager;
	boolean debug = false;
	String IS = null;

	public void Debug(String msg) {
		if (debug) {
			System.out.println(msg);
		}
	}

	public Object clone() {
		Debug("Default clone; this=" + this);
		try {
			return super.clone();
		} catch (Exception e) {
			System.out.println(e);
			return null;
		}
	}

	public abstract void dump(PrintWriter p, String lb);
	public String getIS() {
		return IS;
	}
	public abstract boolean populate(ReaderTokenizer st);

	public void setIS(String value) {
		IS = value;
	}

	public void setVRMLNodeManager(VRMLNodeManager nm) {
		nodeManager = nm;
	}
}
