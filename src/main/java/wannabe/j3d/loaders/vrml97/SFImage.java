/*
 * Reads the header of a VRML image field (width, height and component count) and allocates one int
 * per pixel; dump prints only that header.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;

import wannabe.j3d.ReaderTokenizer;

public class SFImage extends VRMLType {
	int width, height, num_components;
	int pixels[];
	public SFImage() {
	}
	public SFImage(int w, int h, int n) {
		width = w;
		height = h;
		num_components = n;
	}
	public void dump(PrintWriter p, String indent) {
		p.println(indent+width+" "+height+" "+num_components);
        }

	/**
	 * Returns -1 to signal failure, so a literal -1 in the input is also treated as a read error;
	 * fractional numbers are truncated by the cast.
	 */
	private int getInt(ReaderTokenizer st) {
		try {
			st.nextToken();
		} catch (Exception e) {
			System.out.println("error at "+st.lineno());
			return(-1);
		}

		if (st.ttype != ReaderTokenizer.TT_NUMBER) {
			System.out.println("Error at "+st.lineno()+" "+st.sval);
			return(-1);
		}
		return((int)st.nval);
	}

	public boolean populate(ReaderTokenizer st) {
		if ((width = getInt(st)) == -1) return(false);
		if ((height = getInt(st)) == -1) return(false);
		if ((num_components = getInt(st)) == -1) return(false);
		if (width < 0 || height < 0) {
			System.out.println("Error at "+st.lineno()+" invalid image size "+width+"x"+height);
			return(false);
		}
		// The product is taken in long so it cannot wrap: 70000 by 70000 gives 4900000000, which
		// is above Integer.MAX_VALUE and is rejected, while 4 by 3 allocates 12 entries.
		long count = (long) width * (long) height;
		if (count > Integer.MAX_VALUE) {
			System.out.println("Error at "+st.lineno()+" invalid image size "+width+"x"+height);
			return(false);
		}
		pixels = new int[(int) count];
		// the pixel values themselves are not read
		return(true);
	}
};
