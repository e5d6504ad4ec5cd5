/*
 * Holds a VRML 32-bit integer, read either as a numeric token or as a hexadecimal word.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;

import wannabe.j3d.ReaderTokenizer;

public class SFInt32 extends VRMLType {
        int value;
        public SFInt32() {
        }
        public SFInt32(int v) {
                value = v;
        }
        public void dump(PrintWriter p, String indent) {
                p.println(indent+value);
        }

        public boolean equals(Object o) {
                SFInt32 i = (SFInt32)o;
                if (i.getValue() == value) return(true);
                else return(false);
        }

	public int getValue() {
		return(value);
	}

        public boolean populate(ReaderTokenizer st) {
                try {
                        st.nextToken();
                } catch (Exception e) {
                        System.out.println("error at "+st.lineno());
                        return(false);
                }

                // Numeric tokens are cast to int, which truncates toward zero, so 3.7 becomes 3.
                if (st.ttype == ReaderTokenizer.TT_NUMBER) {
			value = (int) st.nval;
                        return(true);
                } else if (st.ttype == ReaderTokenizer.TT_WORD) {
			// Only words that begin with lowercase "0x" are accepted as hex; "0XFF" and any other
			// word are rejected here.
			if (!st.sval.startsWith("0x")) {
				System.out.println("Error at "+st.lineno()+" "+st.sval);
				return(false);
			}
			try {
				// Integer.decode handles the 0x prefix, so "0xFF" gives 255; non-hex digits or a
				// value too large for int throw NumberFormatException.
				value = Integer.decode(st.sval).intValue();
			} catch (NumberFormatException e) {
				System.out.print("Value "+st.sval+" on line ");
				System.out.println(st.lineno()+" is invalid");
				return(false);
			}
                } else {
                        System.out.println("Error at "+st.lineno()+" "+st.sval);
                        return(false);
		}
		return(true);
        }
};
