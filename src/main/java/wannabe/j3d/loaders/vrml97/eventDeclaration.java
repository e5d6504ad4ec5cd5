/*
 * Reads the rest of an event declaration after its keyword. It first takes a type word,
 * instantiated by appending it to the package name, then the event's name and an optional IS
 * binding.
 */
package wannabe.j3d.loaders.vrml97;

import wannabe.j3d.ReaderTokenizer;

public class eventDeclaration extends Declaration {
	public boolean populate(ReaderTokenizer st) {
		Debug("1 st.sval = " + st.sval);
		if (!advance(st)) {
			return false;
		}
		Debug("2 st.sval = " + st.sval);
		if (!(st.ttype == ReaderTokenizer.TT_WORD)) {
			System.out.println("error on line " + st.lineno());
			return false;
		}
		try {
			fieldType = (VRMLType) Class.forName(VRMLNodeManager.myPackage + st.sval).newInstance();
			if (fieldType == null) {
				System.out.println("Invalid type: \"" + st.sval + "\"" + "on line " + st.lineno());
				return false;
			}
		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
		Debug("trying to get fieldName");
		fieldName = getWord(st); // get fieldName
		if (fieldName == null) {
			return false;
		}
		if (!advance(st)) {
			return false;
		}

		// For eventIn SFTime set_time IS startTime, this stores an SFTime instance, the name
		// set_time and IS startTime; without IS, the peeked token is pushed back for the caller.
		if (((st.ttype == ReaderTokenizer.TT_WORD) && st.sval.equals("IS"))) {
			if (!advance(st)) {
				return false;
			}
			if (st.ttype == ReaderTokenizer.TT_WORD) {
				IS = new String(st.sval);
				return true;
			} else {
				return false;
			}
		} else {
			st.pushBack();
		}
		Debug("fieldName =" + fieldName);
		return true;
	}
}
