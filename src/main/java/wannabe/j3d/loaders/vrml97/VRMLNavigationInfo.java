/*
 * Holds NavigationInfo fields: headlight on, speed 1, type list WALK then ANY, and visibility
 * limit 0. produceChild returns null.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Group;

public class VRMLNavigationInfo extends VRMLNode implements ChildNode 
{
	// Fields
	MFFloat	_avatarSize = null;

	SFBool	_headlight	= new SFBool(true);

	SFFloat	_speed		= new SFFloat(1);

	MFString	_type		= new MFString("WALK", "ANY");

	SFFloat	_visibilityLimit = new SFFloat(0);

	public VRMLNavigationInfo() 
	{
		// Three avatar dimensions are filled in as 0.25, 1.6 and 0.75 and wrapped as the default
		// avatarSize.
		float[] av = new float[3];
		av[0]=0.25f;
		av[1]=1.6f;
		av[2]=0.75f;
		_avatarSize = new MFFloat(av);
	}

	public Group produceChild() 
	{
		return null;
	}     
}
