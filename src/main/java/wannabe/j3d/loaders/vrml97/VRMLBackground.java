/*
 * Holds the VRML Background fields and turns the sky color into a Java 3D Background. produceChild
 * returns null, so the background is only reached through getBackground.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.Background;
import javax.media.j3d.Group;

public class VRMLBackground extends VRMLNode implements ChildNode 
{
	// Fields
	MFFloat		_groundAngle	= null;

	MFColor		_groundColor	= null;

	MFString	_backUrl		= null;

	MFString	_bottomUrl		= null;

	MFString	_frontUrl		= null;

	MFString	_leftUrl		= null;

	MFString	_rightUrl		= null;

	MFString	_topUrl			= null;

	MFFloat		_skyAngle		= null;

	MFColor		_skyColor		= new MFColor(0.0f, 0.0f, 0.0f);

	Background background = null;

	public VRMLBackground() 
	{
	}

	public Background getBackground() 
	{
		// Only the first sky color is read. With the default list that is black 0,0,0, and ground
		// colors, angles and image URLs play no part.
		SFColor skyColor = _skyColor.getElement( 0 );
	
		// Each call builds a fresh Background and overwrites the one kept in the field.
		background = new Background( skyColor.getRed(), skyColor.getGreen(), skyColor.getBlue() );

		return background;
	}

	public Group produceChild() 
	{
		return null;
	}
}
