/*
 * Holds DirectionalLight fields, defaulting to white light along 0,0,-1 at intensity 1.
 * getDirectionalLight converts them to Java 3D. produceChild and produceShape both return null.
 */
package wannabe.j3d.loaders.vrml97;

import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Group;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3f;

import wannabe.j3d.loaders.vrml97.util.ToolkitShape;

public class VRMLDirectionalLight extends VRMLNode implements VRMLGeometry, ChildNode
{
	// Fields
	SFFloat	_ambientIntensity	= new SFFloat(0);

	SFColor	_color				= new SFColor(1.0, 1.0, 1.0);

	SFVec3f	_direction			= new SFVec3f(0, 0, -1);

	SFFloat	_intensity			= new SFFloat(1);

	SFBool	_on					= new SFBool(true);

	public VRMLDirectionalLight() 
	{
	}

	public DirectionalLight getDirectionalLight()
	{
		// Only color and direction reach the Java 3D light. ambientIntensity, intensity and on are
		// not passed, and each call makes a new light.
		DirectionalLight dirLight = new DirectionalLight( new Color3f( _color.r, _color.g, _color.b ), new Vector3f( _direction.x, _direction.y, _direction.z ) );

		return( dirLight );
	}

	public Group produceChild() 
	{
		return null;
	}  

	public ToolkitShape produceShape( VRMLShape vrmlShape )
	{
		return null;
	}
	

}
