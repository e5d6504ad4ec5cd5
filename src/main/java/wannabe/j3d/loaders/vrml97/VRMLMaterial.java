/*
 * Holds a Material node's six fields, each starting at its VRML97 default; VRMLNode.consume fills
 * the underscore-named fields by reflection, and ShapeToolkit reads them through the getters to
 * build a Java 3D Material.
 */
package wannabe.j3d.loaders.vrml97;

/**
 * The surface colours of a shape's Appearance, with VRML97's defaults.
 */
public class VRMLMaterial extends VRMLNode
{
	// Fields
	SFFloat	_ambientIntensity	= new SFFloat(0.2);
	/**
	 * ShapeToolkit scales this by _ambientIntensity to get the ambient colour, so the defaults
	 * give 0.8 × 0.2 = 0.16 per channel.
	 */
	SFColor	_diffuseColor		= new SFColor(0.8, 0.8, 0.8);
	SFColor	_emissiveColor		= new SFColor(0, 0, 0);
	/**
	 * ShapeToolkit multiplies this by 128, so the default becomes a Java 3D shininess of 25.6.
	 */
	SFFloat	_shininess			= new SFFloat(0.2);
	SFColor	_specularColor		= new SFColor(0, 0, 0);
	SFFloat	_transparency		= new SFFloat(0);

	public VRMLMaterial() 
	{
	}

	public SFFloat getAmbientIntensity()
	{
		return _ambientIntensity;
	}

	public SFColor getDiffuseColor()
	{
		return _diffuseColor;
	}

	public SFColor getEmissiveColor()
	{
		return _emissiveColor;
	}

	public SFFloat getShininess()
	{
		return _shininess;
	}

	public SFColor getSpecularColor()
	{
		return _specularColor;
	}

	public SFFloat getTransparency()
	{
		return _transparency;
	}
}
