/*
 * Holds a VRML boolean, read from the word TRUE or FALSE and printed back in the same form.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;

import wannabe.j3d.ReaderTokenizer;

public class SFBool extends VRMLType {
        boolean value;
        public SFBool() {
        }
        public SFBool(boolean v) {
                value = v;
        }
        public void dump(PrintWriter p, String indent) {
		if (value)
			p.println("TRUE");
		else
			p.println("FALSE");
	}

	private void emitMessage(String s) {
		System.err.println(s);
	}

        /**
         * Expects another SFBool, since the cast is unchecked, and compares only the stored flags.
         */
        public boolean equals(Object o) {
                SFBool b = (SFBool)o;
                if (b.getValue() == value) return(true);
                else return(false);
        }

	public boolean getValue() {
		return(value);
	}

	/**
	 * Only the exact, case-sensitive words TRUE and FALSE are accepted; any other word or a
	 * non-word token returns false and leaves value unchanged.
	 */
	public boolean populate(ReaderTokenizer st) {
		try {
			st.nextToken();
		} catch (Exception e) {
			emitMessage("error on line "+st.lineno()+" "+e);
			return(false);
		}

		if (st.ttype != ReaderTokenizer.TT_WORD) {
			emitMessage("Error at"+st.lineno());
			emitMessage("Expected TRUE or FALSE");
			return(false);
		}

		if (st.sval.equals("TRUE")) {
			value = true;
			return(true);
		} else if (st.sval.equals("FALSE")) {
			value = false;
			return(true);
		}

		emitMessage("error on line "+st.lineno());
		return(false);
	}

};
