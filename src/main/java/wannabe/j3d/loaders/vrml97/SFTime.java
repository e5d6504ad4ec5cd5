/*
 * Holds a VRML time value as a double, read from one numeric token and printed after the given
 * indent.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;

import wannabe.j3d.ReaderTokenizer;

public class SFTime extends VRMLType {
        double value;
        public SFTime() {
        }
        public SFTime(double v) {
                value = v;
        }
        public void dump(PrintWriter p, String indent) {
                p.println(indent+value);
        }

        /**
         * Compares the two doubles exactly; the argument must be an SFTime.
         */
        public boolean equals(Object o) {
                SFTime t = (SFTime)o;

                if (t.getValue() == value) return(true);
                else return(false);
        }

	public double getValue() {
		return(value);
	}

        public boolean populate(ReaderTokenizer st) {
                try {
                        st.nextToken();
                } catch (Exception e) {
                        System.out.println("error at "+st.lineno());
                        return(false);
                }
                if (st.ttype != ReaderTokenizer.TT_NUMBER) {
                        System.out.println("Error at "+st.lineno()+" "+st.sval);
                        return(false);
                }
		// Kept at full double precision, unlike the float narrowing in SFFloat, so large values
		// keep more digits than a float would.
		value = st.nval;
                return(true);
        }
};
