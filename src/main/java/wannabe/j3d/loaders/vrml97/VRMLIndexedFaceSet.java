/*
 * Holds IndexedFaceSet fields. Node references and index lists start null, and the boolean flags
 * default to true with crease angle 0. Boolean and float getters unwrap their SF values, while
 * index and node getters return the objects or null. produceShape delegates to
 * impl.produceIndexedFaceSet with the enclosing shape.
 */
package wannabe.j3d.loaders.vrml97;

import wannabe.j3d.loaders.vrml97.util.ToolkitShape;

public class VRMLIndexedFaceSet extends VRMLNode implements VRMLGeometry
{
	// Fields
	VRMLColor		_color	        = null;

	VRMLCoordinate		_coord	        = null;

	VRMLNormal		_normal         = null;

	VRMLTextureCoordinate	_texCoord       = null;

	SFBool			_ccw		= new SFBool(true);

	MFInt32			_colorIndex     = null;

	SFBool			_colorPerVertex = new SFBool(true);

	SFBool			_convex         = new SFBool(true);

	MFInt32			_coordIndex	= null;

	SFFloat			_creaseAngle	= new SFFloat(0);

	MFInt32			_normalIndex	= null;

	SFBool			_normalPerVertex = new SFBool(true);

	SFBool			_texPerVertex   = new SFBool( true );

	SFBool			_solid		= new SFBool(true);

	MFInt32			_texCoordIndex	= null;

	public VRMLIndexedFaceSet() 
	{
	}

	public VRMLColor getColor()
	{
		return( _color );
	}

        /**
         * Returns null when no color index list was given.
         */
        public MFInt32 getColorIndex()
	{
		return( _colorIndex );
	}

	public boolean getColorPerVertex()
	{
		return( _colorPerVertex.getValue() );
	}

	public MFInt32 getCoordIndex()
	{
		return( _coordIndex );
	}

	/**
	 * Defaults to 0 when no crease angle was given.
	 */
	public float getCreaseAngle()
	{
		return( _creaseAngle.getValue() );
	}

	public VRMLCoordinate getCoordinate() 
	{ 
		return _coord; 
	}

	public VRMLNormal getNormal()
	{
		return( _normal );
	}

	public MFInt32 getNormalIndex()
	{
		return( _normalIndex );
	}

	public boolean getNormalPerVertex()
	{
		return( _normalPerVertex.getValue() );
	}

	public VRMLTextureCoordinate getTextureCoordinate() 
	{ 
		return _texCoord; 
	}

	public MFInt32 getTexCoordIndex()
	{
		return( _texCoordIndex );
	}

	public boolean getTexPerVertex()
	{
		return( _texPerVertex.getValue() );
	}

	/**
	 * Defaults to true when solid was not given.
	 */
	public boolean getSolid()
	{
		return _solid.getValue();
	}

	/**
	 * Defaults to true, meaning counter-clockwise vertex order, when ccw was not given.
	 */
	public boolean getCcw()
	{
		return _ccw.getValue();
	}

	public ToolkitShape produceShape(  VRMLShape sceneShape )
	{
		return impl.produceIndexedFaceSet( sceneShape );
	}
}
