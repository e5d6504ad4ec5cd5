package wannabe.j3d.loaders.vrml97;

import com.sun.j3d.loaders.Scene;

import java.io.Reader;

import wannabe.j3d.ReaderTokenizer;

/* what this class does is it passes off the task
 * of interpretting the VRML file to the nodeManager.
 */
public class Parser {
	static String magic = "#VRML V2.0 utf8";
	VRMLNodeManager nodeManager;

	public Parser(VRMLNodeManager nm) {
		nodeManager = nm;
	}
	public void parse(Reader input) {
		ReaderTokenizer st = new ReaderTokenizer(input);

		while (true) {
			int e;
			try {
				e = st.nextToken();
			} catch(Exception ex) {
				System.out.println(ex);
				return;
			}
			switch(e) {
			case ReaderTokenizer.TT_EOF:
				return;
			case ReaderTokenizer.TT_NUMBER:
				System.out.println("st.nval = "+st.nval);
				System.out.print(st.nval+" ");
				break;
			case ReaderTokenizer.TT_WORD:
				nodeManager.consume(st,st.sval);
				break;
			}
		}
	}

	/** reads a VRML97 file and returns the Java 3D scene of its nodes */
	public static Scene load(Reader input) {
		VRMLNodeManager nodeManager = new VRMLNodeManager();
		new Parser(nodeManager).parse(input);
		return nodeManager.getScene();
	}
}
