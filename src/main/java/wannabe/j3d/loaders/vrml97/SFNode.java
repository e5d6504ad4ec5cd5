/*
 * Holds one child VRML node for a field, created through nodeManager from the next word in the
 * token stream.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;

import wannabe.j3d.ReaderTokenizer;

public class SFNode extends VRMLType {
	VRMLNode node;
	boolean debug = false;

	public void Debug(String s) {
		if (debug) System.out.println(s);
	}

        public void dump(PrintWriter p, String indent) {
		if (node == null)
                	p.println("NULL"+" # right here");
		else node.dump(p, indent);
        }

	public boolean populate(ReaderTokenizer st) {
		try {
			st.nextToken();
		} catch (Exception e) {
			System.out.println("error on line "+st.lineno());
			return(false);
		}
		// Any exception from createNode is caught and reported only as a false return.
		try {
			node = nodeManager.createNode(st, st.sval);
			return(true);
		} catch (Exception e) {
			return(false);
		}
	}
}
