/*
 * Holds a single VRML float, read from one numeric token and printed on its own line after the
 * given indent.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;

import wannabe.j3d.ReaderTokenizer;

public class SFFloat extends VRMLType {
        float value;

        public SFFloat() {
        }

        /**
         * The double is narrowed to float, so digits beyond float precision are rounded away.
         */
        public SFFloat(double v) {
                value = (float) v;
        }

        public void dump(PrintWriter p, String indent) {
                p.println(indent+value);
        }

        /**
         * Uses exact float equality on the stored values; the argument must be an SFFloat.
         */
        public boolean equals(Object o) {
                SFFloat f = (SFFloat)o;

		if (debug) {
			System.out.println("f = "+f);
			System.out.println("value = "+value);
		}

                if (f.getValue() == value) return(true);
                else return(false);
        }

	public float getValue() {
		return(value);
	}

        public boolean populate(ReaderTokenizer st) {
                try {
                        st.nextToken();
                } catch (Exception e) {
                        System.out.println("error at "+st.lineno());
                        return(false);
                }
                // A non-numeric token is rejected, and value keeps whatever it held before.
                if (st.ttype != ReaderTokenizer.TT_NUMBER) {
                        System.out.print("Error at "+st.lineno()+" "+st.sval+": ");
                        System.out.println("Expected floating point number");
                        return(false);
                }
		value = (float) st.nval;
                return(true);
        }
};
