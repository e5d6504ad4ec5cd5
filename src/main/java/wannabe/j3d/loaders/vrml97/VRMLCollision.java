/*
 * Holds Collision fields, with collide on by default and no proxy. produceGroup builds the Java 3D
 * group through J3DCollision, while produceChild returns null.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

public class VRMLCollision extends VRMLNode implements GroupingNode, ChildNode 
{
	// fields
	MFNode 		_children = null;

	SFBool 		_collide = new SFBool(true);

	SFVec3f		_bboxCenter = new SFVec3f(0, 0, 0);

	SFVec3f 	_bboxSize = new SFVec3f(-1, -1, -1);

	SFNode 		_proxy = null;

	public VRMLCollision() 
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
		return new J3DCollision( this ).getGroup();
	}  
}
