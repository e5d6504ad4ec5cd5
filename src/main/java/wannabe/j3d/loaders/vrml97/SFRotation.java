/*
 * Holds a VRML rotation as an axis (x, y, z) and an angle in radians, read from four numbers and
 * convertible to a Java 3D AxisAngle4f.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;
import java.util.Vector;

import javax.vecmath.AxisAngle4f;

import wannabe.j3d.ReaderTokenizer;

public class SFRotation extends VRMLType {
        float x,y,z,radians;

        public SFRotation() {
        }

        /**
         * Takes ints, so only whole-number axes and angles can be built this way.
         */
        public SFRotation(int x, int y, int z, int r) {
                this.x = x;
                this.y = y;
                this.z = z;
                radians = r;
        }

        public void dump(PrintWriter p, String indent) {
                p.println(indent+x+" "+y+" "+z+" "+radians);
        }

        /**
         * Copies the other rotation's four values through getValue and compares each exactly; the
         * argument must be an SFRotation.
         */
        public boolean equals(Object o) {
                SFRotation r = (SFRotation)o;
		float [] new_r = new float[4];
		r.getValue(new_r);
                if ((new_r[0] == x)
                        && (new_r[1] == y)
                        && (new_r[2] == z)
                        && (new_r[3] == radians))
                        return(true);
                else    return(false);
        }

	public AxisAngle4f getAxisAngle4f() {
		return(new AxisAngle4f(x,y,z,radians));
	}

	/**
	 * The caller supplies an array of at least four floats, which is filled in x, y, z, angle
	 * order.
	 */
	public void getValue(float a[]) {
		a[0] = x;
		a[1] = y;
		a[2] = z;
		a[3] = radians;
	}

	public boolean populate(ReaderTokenizer st) {
		Vector s = new Vector(4);

		// All four numbers are read before any field changes, so "0 1 0 x" fails without altering
		// the stored rotation.
		for(int i = 0; i < 4; i++) {
			try {
				st.nextToken();
			} catch (Exception e) {
				System.out.println("error at "+st.lineno());
				return(false);
			}

			if (st.ttype != ReaderTokenizer.TT_NUMBER) {
				System.out.print("Error at "+st.lineno()+" ");
				System.out.print("st.sval="+st.sval+", ");
				System.out.print("st.ttype"+" = ");
				System.out.print(st.ttype+": ");
				System.out.println(" expected floating point number");
				return(false);
			}

			s.addElement(new Float((float) st.nval));
		}
		x = ((Float)s.elementAt(0)).floatValue();
		y = ((Float)s.elementAt(1)).floatValue();
		z = ((Float)s.elementAt(2)).floatValue();
		radians = ((Float)s.elementAt(3)).floatValue();
		return(true);
        }
};
