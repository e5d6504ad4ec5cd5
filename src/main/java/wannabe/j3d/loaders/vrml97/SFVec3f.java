/*
 * Holds a three-component VRML vector in public floats x, y and z. populate fills it from exactly
 * three numeric tokens, dump and toString print the space-separated values, and getVector3f copies
 * them into a new vecmath Vector3f.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;
import java.util.Vector;

import javax.vecmath.Vector3f;

import wannabe.j3d.ReaderTokenizer;

public class SFVec3f extends VRMLType
{
	public float	x, y, z;

	public SFVec3f() 
	{
	}

	public SFVec3f( float x, float y, float z ) 
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void dump( PrintWriter writer, String preamble ) 
	{
		writer.println( preamble + x + " " + y + " " + z );
	}

	/**
	 * Same text as dump without the prefix, for example "0.0 1.0 0.0" for the up vector.
	 */
	public String toString()
	{
		return( "" + x + " " + y + " " + z);
	}

	public boolean equals( Object o )
	{
		SFVec3f v = (SFVec3f)o;

		if( ( v.getX() == x ) &&
			( v.getY() == y ) &&
			( v.getZ() == z ) )
			return true;
		else
			return false;
	}

	public Vector3f getVector3f()
	{
		return new Vector3f( x, y, z);
	}

	public float getX() 
	{
		return x;
	}

	public float getY() 
	{
		return y;
	}

	public float getZ() 
	{
		return z;
	}

	public boolean populate( ReaderTokenizer st )
	{
		// The three values are buffered and assigned together at the end, so a failure on the
		// second or third token keeps the previous x, y and z intact.
		Vector v = new Vector(3);
		
		for( int i=0; i<3; i++ )
		{
			try
			{
				st.nextToken();
			}
			catch( Exception e )
			{
				// The leading 0 marks a tokenizer exception; the 1 below marks a token that is not
				// a number.
				System.out.println("0 error at " + st.lineno() );
				return( false );
			}
			if( st.ttype != ReaderTokenizer.TT_NUMBER )
			{
	            // Also prints the token type to show what arrived instead of a number.
	            System.out.println("1 Error at " + st.lineno() + "<"+st.sval+ ">"+ st.ttype);                                                                                                                  
		        return( false );
			}
			v.addElement(new Float(st.nval));
		}
			
		x = ((Float)( v.elementAt( 0 ) )).floatValue();
		y = ((Float)( v.elementAt( 1 ) )).floatValue();
		z = ((Float)( v.elementAt( 2 ) )).floatValue();
		return( true );
	}
}
