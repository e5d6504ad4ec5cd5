/*
 * Bundles the material, texture and texture transform of a VRML Appearance. Each field starts
 * null, and its getter returns null until a value is assigned.
 */
package wannabe.j3d.loaders.vrml97;

public class VRMLAppearance extends VRMLNode
{
	VRMLMaterial		_material	= null;

	VRMLTexture			_texture		= null;

	VRMLTextureTransform	_textureTransform	= null;

	public VRMLAppearance() 
	{
		
	} 

	public VRMLMaterial getMaterial()
	{
		return( _material );
	}

	public VRMLTexture getTexture()
	{
		return( _texture );
	}

	public VRMLTextureTransform getTextureTransform()
	{
		return( _textureTransform );
	}
}
