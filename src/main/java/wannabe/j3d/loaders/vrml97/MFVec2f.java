/*
 * Holds a list of SFVec2f two-component vectors for a VRML field, built from a flat array of
 * doubles or read from a ReaderTokenizer. populate replaces the list and accepts either a bare
 * single vector or a bracketed list, which may be empty. dump and toString render the list, and
 * getElement and getSize read it back. The no-argument constructor leaves value null until
 * populate or another constructor sets it, and dump and toString print " []" in that case.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;
import java.util.Vector;

import wannabe.j3d.ReaderTokenizer;

public class MFVec2f extends VRMLType {
	/**
	 * Every element is an SFVec2f; the casts in dump, toString and getElement rely on that.
	 */
	Vector value;
	public MFVec2f() {
	}

	public MFVec2f(SFVec2f v) {
		value = new Vector();
		value.addElement(v);
	}
	/**
	 * Consumes data in pairs, so its length should be even: {1, 2, 3, 4} becomes two vectors (1,
	 * 2) and (3, 4), each component narrowed to float.
	 */
	public MFVec2f(double [] data) {
		value = new Vector();
		for(int i = 0; i < data.length; i+=2) {
			value.addElement(new SFVec2f((float) data[i], (float) data[i+1]));
		}
	}
	public void dump(PrintWriter p, String indent) {
		if (value == null) {
			p.println(" []");
			return;
		}
		if (value.size() == 0) {
			p.println(" []");
			return;
		}
		// Each element is written four spaces deeper than indent, and the closing bracket is
		// written at indent itself.
		p.println(" [");
		for (int i = 0; i < value.size(); i++) {
			SFVec2f v = (SFVec2f)value.elementAt(i);
			v.dump(p, indent+"    ");
  		}
		p.println(indent+"]");
	}
        public String toString() {
                String rc = " [";
                if (value == null) {
                        rc = " []";
                        return(rc);
                }
                if (value.size() == 0) {
                        rc = " []";
                        return(rc);
                }
                for (int i = 0; i < value.size(); i++) {
                        SFVec2f v = (SFVec2f)value.elementAt(i);
                        rc += v.toString()+"    ";
                }
                rc += "]";
                return(rc);
        }

        public boolean populate(ReaderTokenizer st) {
                // A fresh Vector is assigned before any token is read, so earlier contents are
                // discarded even when parsing fails.
                value = new Vector();
                try {
                        st.nextToken();
                } catch (Exception e) {
                        System.out.println("error on line "+st.lineno());
                        return(false);
                }

                /* see if it is a single value */
                if (st.ttype == ReaderTokenizer.TT_NUMBER) {
                        // The number is pushed back so the element's populate reads it as its
                        // first component.
                        st.pushBack();
			SFVec2f v = new SFVec2f();
			v.populate(st);
			value.addElement(v);
			return(true);
                } else if (st.ttype != '[') {
                        System.out.print("error on line "+st.lineno());
                        System.out.println(" "+st.ttype);
			return(false);
                }

                /* peek to see if we have any values */
                try {
                        st.nextToken();
                        if (st.ttype == ']') {
                                return(true);
                        } else st.pushBack();
                } catch (Exception e) {
                        System.out.println("error on line "+st.lineno());
                        return(false);
                }

                /* build list from values */
                while (st.ttype != ']') {
			SFVec2f v = new SFVec2f();
			if (!v.populate(st)) return(false);
			value.addElement(v);
                        try {
                                st.nextToken();
                                if (st.ttype == ']') {
                                	// stay here... this is just like
					// scan we do above
                                } else st.pushBack();
                        } catch (Exception e) {
                                System.out.println("error on line "+st.lineno()+" "+e);
                        }
                }

                return(true);
        }

	/**
	 * Needs value to be set first; an out-of-range index makes Vector.elementAt throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public SFVec2f getElement(int i) {
		return((SFVec2f)value.elementAt(i));
	}

	public int getSize() {
		return(value.size());
	}
}
