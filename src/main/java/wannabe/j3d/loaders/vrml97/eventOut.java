/*
 * Prints myName, the type's fully qualified class name, the event name, and IS with its target
 * when one was parsed.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;

public class eventOut extends eventDeclaration {
	public void dump(PrintWriter p, String lb) {
		String eventcl = fieldType.getClass().getName();

		if (IS != null) {
			p.println(lb + myName + " " + eventcl + " " + fieldName + " IS " + IS);
		} else {
			p.println(lb + myName + " " + eventcl + " " + fieldName);
		}
	}
}
