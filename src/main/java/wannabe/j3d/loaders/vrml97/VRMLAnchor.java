/*
 * Holds the fields of a VRML Anchor grouping node: children, description, parameters, URLs and a
 * bounding box. The string getters return null while their field is unset. produceGroup hands this
 * node to J3DAnchor to build the Java 3D group, while produceChild returns null.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

public class VRMLAnchor extends VRMLNode implements ChildNode, GroupingNode 
{
	// Fields
	MFNode		_children = null;	

	SFString	_description = null;

	MFString	_parameter = null;

	MFString	_url      = null;

	SFVec3f		_bboxCenter  = new SFVec3f(0, 0, 0);

	/**
	 * A size of -1 on each axis is the default, set when no bounding box size is given.
	 */
	SFVec3f		_bboxSize =  new SFVec3f(-1, -1, -1);

	public VRMLAnchor() 
	{
	}

	public MFNode getChildren() 
	{
		return _children;
	}

	public String getDescription()
	{
		if( _description == null ) 
			return( null );
		return( _description.getValue() );
	}

	public String[] getParameter()
	{ 
		if( _parameter == null ) 
			return( null );
		return( _parameter.getString() ); 
	}

	public String[] getURL()
	{
		if( _url == null ) 
			return( null );
		return( _url.getString() );
	}

	public Group produceChild() 
	{
		return null;
	}  

	public Group produceGroup() 
	{
		return new J3DAnchor( this ).getGroup();
	}
}
