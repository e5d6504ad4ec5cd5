/*
 * Holds FontStyle fields with defaults of family SERIF, justify BEGIN, style PLAIN, and size and
 * spacing 1. The getters return the field objects for family, justification, size, spacing and
 * style only.
 */
package wannabe.j3d.loaders.vrml97;

public class VRMLFontStyle extends VRMLNode
{
	// fields
	MFString			_family = new MFString("SERIF");

	SFBool				_horizontal = new SFBool(true);

	MFString			_justify	= new MFString("BEGIN");

	SFString			_language	= null;

	SFBool				_leftToRight = new SFBool(true);

	SFFloat				_size		= new SFFloat(1);

	SFFloat				_spacing	= new SFFloat(1);

	SFString			_style		= new SFString("PLAIN");

	SFBool				_topToBottom = new SFBool(true);

	public VRMLFontStyle() 
	{
	} 

	public MFString getFamily() { return _family; }

	public MFString getJustify() { return _justify; }

	public SFFloat getSize() { return _size; }

	public SFFloat getSpacing() { return _spacing; }

	public SFString getStyle() { return _style; }
}
