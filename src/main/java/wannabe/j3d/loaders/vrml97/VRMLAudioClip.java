/*
 * Holds AudioClip fields with defaults of no looping, pitch 1.0, start and stop times 0, and a
 * null description and URL. It has no methods.
 */
package wannabe.j3d.loaders.vrml97;

public class VRMLAudioClip extends VRMLNode implements VRMLSoundSource
{
	// Fields
	SFString	_description		= null;

	SFBool		_loop				= new SFBool(false);

	SFFloat		_pitch				= new SFFloat(1.0);

	SFTime		_startTime			= new SFTime(0.0);

	SFTime		_stopTime			= new SFTime(0.0);

	MFString	_url				= null;

	public VRMLAudioClip() 
	{
	}
}
