/*
 * Holds a list of SFVec3f three-component vectors for a VRML field, built from a flat double array
 * or parsed from tokens. It uses the same single-value or bracketed-list grammar, rendering and
 * accessors as the two-component list type.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;
import java.util.Vector;

import wannabe.j3d.ReaderTokenizer;

public class MFVec3f extends VRMLType {
	Vector value;
	public MFVec3f() {
	}
	/**
	 * Reads data in triples, so its length should be a multiple of three: {0, 1, 0, 2, 0, 0} gives
	 * (0, 1, 0) and (2, 0, 0).
	 */
	public MFVec3f(double [] data) {
		value = new Vector();
		for(int i = 0; i < data.length; i+=3) {
			value.addElement(new SFVec3f((float) data[i], (float) data[i+1], (float)data[i+2]));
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
		p.println(" [");
		for (int i = 0; i < value.size(); i++) {
			SFVec3f v = (SFVec3f)value.elementAt(i);
			v.dump(p, indent+"    ");
  		}
		p.println(indent+"]");
	}
        /**
         * Each element is followed by four spaces, so two vectors give " [" + a + "    " + b + "
         * ]".
         */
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
                        SFVec3f v = (SFVec3f)value.elementAt(i);
                        rc += v.toString()+"    ";
                }
                rc += "]";
                return(rc);
        }

	public SFVec3f getElement(int i) {
		return((SFVec3f)value.elementAt(i));
	}

	/**
	 * Requires value to be set by populate or the array constructor, since the no-argument
	 * constructor leaves it null.
	 */
	public int getSize() {
		return(value.size());
	}

	public boolean populate(ReaderTokenizer st) {
		value = new Vector();
		try {
			st.nextToken();
		} catch (Exception e) {
			System.out.println("error on line "+st.lineno()+" "+e);
			return(false);
		}

		/* see if it is a single value */
		if (st.ttype == ReaderTokenizer.TT_NUMBER) {
			st.pushBack();
			SFVec3f v = new SFVec3f();
			v.populate(st);
			value.addElement(v);
			return(true);
		} else if (st.ttype != '[') {
		  	System.out.println("error on line "+st.lineno()+" - Expected ']'");
			return(false);
		}

		/* peek to see if we have any values */
		try {
			st.nextToken();
			// An immediate ']' ends parsing with an empty list, as for "[ ]".
			if (st.ttype == ']') {
				return(true);
			} else st.pushBack();
		} catch (Exception e) {
			System.out.println("error on line "+st.lineno()+" "+e);
		}

		/* build list from values */
		while (st.ttype != ']') {
			SFVec3f v = new SFVec3f();
			if (!v.populate(st)) return(false);
			value.addElement(v);
			try {
				st.nextToken();
				if (st.ttype == ']') {
					// stay here... this is just like scan we do above
				} else st.pushBack();
			} catch (Exception e) {
				System.out.println("error on line "+st.lineno()+" "+e);
			}
		}

		return(true);
	}

}
