/*
 * Holds CylinderSensor fields: enabled with auto offset, offset and minAngle 0, maxAngle -1.
 * produceChild returns null, so no behavior is created.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

public class VRMLCylinderSensor extends VRMLNode implements VRMLSensor, ChildNode
{
	// Fields
	SFBool	_autoOffset	= new SFBool(true);

	SFFloat	_diskAngle	= new SFFloat(0.262);

	SFBool	_enabled	= new SFBool(true);

	SFFloat	_maxAngle	= new SFFloat(-1);

	SFFloat	_minAngle	= new SFFloat(0);

	SFFloat	_offset		= new SFFloat(0);

	public VRMLCylinderSensor() 
	{
	}

	public Group produceChild() 
	{
		return null;
	}    
}
