/*
 * Holds an RGB colour as three floats, read from three numeric tokens in red, green, blue order.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;
import java.util.Vector;

import wannabe.j3d.ReaderTokenizer;

public class SFColor extends VRMLType {

	float r,g,b;

	public SFColor() {
	}

	public SFColor(double r, double g, double b) {
		this.r = (float) r;
		this.g = (float) g;
		this.b = (float) b;
	}


        public void dump(PrintWriter p, String indent) {
                p.println(indent+r+" "+g+" "+b);
        }

        /**
         * Compares the three components with exact float equality; the argument must be an
         * SFColor.
         */
        public boolean equals(Object o) {
                SFColor c = (SFColor)o;
                if ((c.getRed() == r) && (c.getGreen() == g) && (c.getBlue() == b))
                        return(true);
                else    return(false);
        }

	public float getBlue() {
		return(b);
	}

	public float getGreen() {
		return(g);
	}

	public float getRed() {
		return(r);
	}

	/**
	 * All three numbers are collected before any field is assigned, so a failure part-way, as in
	 * "1 0 x", leaves the previous colour untouched.
	 */
	public boolean populate(ReaderTokenizer st) {
		Vector s = new Vector(3);
        
		for(int i = 0; i < 3; i++) {
			try {
				st.nextToken();
			} catch (Exception e) {
				System.out.println("error at "+st.lineno());
				return(false);
			}

			if (st.ttype != ReaderTokenizer.TT_NUMBER) {
				System.out.println("Error at "+st.lineno()+" "+st.sval);
				System.out.println("st.ttype = "+st.ttype);
				return(false);
			}
			s.addElement(new Float((float) st.nval));
		}
		r = ((Float)s.elementAt(0)).floatValue();
		g = ((Float)s.elementAt(1)).floatValue();
		b = ((Float)s.elementAt(2)).floatValue();
		return(true);
	}
};
