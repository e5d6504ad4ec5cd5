/*
 * Holds Billboard fields, with the rotation axis defaulting to the y axis 0,1,0. produceChild and
 * produceGroup both return null, so no Java 3D group is built for it.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

public class VRMLBillboard extends VRMLNode implements GroupingNode, ChildNode 
{
	// Fields
	SFVec3f		_axisOfRotation	= new SFVec3f(0, 1, 0);

	MFNode		_children		= null;

	SFVec3f		_bboxCenter		= new SFVec3f(0, 0, 0);

	SFVec3f		_bboxSize		= new SFVec3f(-1, -1, -1);

	public VRMLBillboard() 
	{
	}

	public MFNode getChildren() 
	{
		return _children;
	}

	public Group produceChild() 
	{
		return null;
	}

	public Group produceGroup() 
	{
		return null;
	}
}
