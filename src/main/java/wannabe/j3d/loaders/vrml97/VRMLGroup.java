/*
 * Turns a VRML Group into a Java 3D Group through J3DGroup.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

/** 
 * Implements VRML Group
 *
*/

public class VRMLGroup extends VRMLNode implements GroupingNode, ChildNode 
{
	// Fields
	MFNode		_children = null;

	SFVec3f		_bboxCenter = new SFVec3f(0, 0, 0);

	SFVec3f		_bboxSize = new SFVec3f(-1, -1, -1);

	/**
	 * Holds the most recent J3DGroup; each produce call replaces it.
	 */
	J3DGroup j3dgroup;
	public VRMLGroup() 
	{
	}

	public MFNode getChildren() 
	{
		return _children;
	}

	/**
	 * Builds a new J3DGroup each call and sets ALLOW_CHILDREN_READ, which Java 3D needs for
	 * reading children once the group is live or compiled.
	 */
	public Group produceChild()
	{
		j3dgroup = new J3DGroup( this );

		Group j3dGroup = j3dgroup.getGroup();

		j3dGroup.setCapability( Group.ALLOW_CHILDREN_READ );
	
		return j3dGroup;
	}

	/**
	 * Same steps as produceChild, so either entry point yields an equivalent group.
	 */
	public Group produceGroup( )
	{
		j3dgroup = new J3DGroup( this );

		Group j3dGroup = j3dgroup.getGroup();

		j3dGroup.setCapability( Group.ALLOW_CHILDREN_READ );
	
		return j3dGroup;
	}    
}
