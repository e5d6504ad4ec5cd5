/*
 * Holds a two-component VRML vector in public floats x and y. populate reads exactly two numeric
 * tokens from a ReaderTokenizer into them, dump prints them after a caller-supplied prefix, and
 * getPoint2f copies them into a new vecmath Point2f.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;
import java.util.Vector;

import javax.vecmath.Point2f;

import wannabe.j3d.ReaderTokenizer;

public class SFVec2f extends VRMLType
{
	public float x, y;

	public SFVec2f() 
	{
	}

	public SFVec2f( float x, float y ) 
	{
		this.x = x;
		this.y = y;
	}

	public void dump( PrintWriter writer, String preamble ) 
	{
		writer.println( preamble + x + " " + y );
	}

	/**
	 * Compares both components with exact float equality, so 0.1 and a value that differs only in
	 * rounding are not equal.
	 */
	public boolean equals( Object o )
	{
		SFVec2f v = (SFVec2f)o;

		if( ( v.getX() == x ) &&
			( v.getY() == y ) )
			return true;
		else
			return false;
	}

	public float getX() 
	{
		return x;
	}

	public float getY() 
	{
		return y;
	}

	public boolean populate( ReaderTokenizer st )
	{

		// Both numbers are staged here and written to x and y only after both tokens prove
		// numeric, so a failed read leaves the old values in place.
		Vector v = new Vector(2);
		
		for (int i=0; i<2; i++)
		{
			try
			{
				st.nextToken();
			}
			catch( Exception e )
			{
				System.out.println("error at " + st.lineno());
				return( false );
			}
			// A word or symbol token where a number belongs ends parsing with false and prints the
			// line number.
			if( st.ttype != ReaderTokenizer.TT_NUMBER)
			{
	            System.out.println("Error at " + st.lineno() + " "+st.sval);                                                                                                                  
		        return( false );
			}
			v.addElement(new Float(st.nval));
		}
		x = ((Float)(v.elementAt(0))).floatValue();
		y = ((Float)(v.elementAt(1))).floatValue();
		return true;
	}

	public Point2f getPoint2f()
	{
		return new Point2f(x, y );
	}
}
