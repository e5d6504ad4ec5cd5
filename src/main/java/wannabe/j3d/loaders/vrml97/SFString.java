/*
 * Holds a VRML string, read from a quoted-string token and written back inside double quotes, with
 * embedded quotes and backslashes escaped.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;

import wannabe.j3d.ReaderTokenizer;

public class SFString extends VRMLType {
        String value;

        public SFString() {
        }

        public SFString(String v) {
                value = v;
        }

        public void dump(PrintWriter p, String indent) {
		String s = escapeQuotes(value == null ? "" : value);
                p.println(indent+"\""+s+"\"");
        }

        public boolean equals(Object o) {
                SFString s = (SFString)o;
		// Two unset strings compare equal; the argument must be an SFString.
		if (value == null) return(s.getValue() == null);
                return(value.equals(s.getValue()));
        }

	/**
	 * Inserts a backslash before each quote or backslash, then steps past the escaped character so
	 * it is not examined again: a"b\c becomes a\"b\\c.
	 */
	public String escapeQuotes(String s) {
		StringBuffer sb = new StringBuffer(s);
		for (int i = 0; i < sb.length(); i++) {
			if (sb.charAt(i) == '"' || sb.charAt(i) == '\\') {
				sb.insert(i, '\\');
				i++;
			}
		}

		return(new String(sb));
	}

	public String getValue() {
		return(value);
	}
	public static void main(String argv[]) {
		SFString f = new SFString();
		System.out.println(f.escapeQuotes("hi \"there\""));
	}
        public boolean populate(ReaderTokenizer st) {
                try {
                        st.nextToken();
                } catch (Exception e) {
                        System.out.println("error on line "+st.lineno());
                        return(false);
                }
                // A token type of '"' marks a quoted string, and its text is taken from sval; any
                // other token fails.
                if (st.ttype == '"') {
                        value = st.sval;
                        return(true);
                }
                System.out.println("Missing quoted string on line "+st.lineno());
                return(false);
        }
};
