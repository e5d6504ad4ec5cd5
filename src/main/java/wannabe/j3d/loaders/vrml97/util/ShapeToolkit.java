package wannabe.j3d.loaders.vrml97.util;

import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Cone;
import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;
import com.sun.j3d.utils.geometry.Primitive;
import com.sun.j3d.utils.geometry.Sphere;

import java.awt.Font;
import java.util.Vector;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.Font3D;
import javax.media.j3d.FontExtrusion;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Group;
import javax.media.j3d.IndexedLineStripArray;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Text3D;
import javax.media.j3d.TextureAttributes;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.TexCoord2f;
import javax.vecmath.Vector3f;

import wannabe.j3d.loaders.vrml97.MFColor;
import wannabe.j3d.loaders.vrml97.MFInt32;
import wannabe.j3d.loaders.vrml97.MFVec2f;
import wannabe.j3d.loaders.vrml97.MFVec3f;
import wannabe.j3d.loaders.vrml97.SFColor;
import wannabe.j3d.loaders.vrml97.SFVec3f;
import wannabe.j3d.loaders.vrml97.VRMLAppearance;
import wannabe.j3d.loaders.vrml97.VRMLBox;
import wannabe.j3d.loaders.vrml97.VRMLCone;
import wannabe.j3d.loaders.vrml97.VRMLCylinder;
import wannabe.j3d.loaders.vrml97.VRMLFontStyle;
import wannabe.j3d.loaders.vrml97.VRMLIndexedFaceSet;
import wannabe.j3d.loaders.vrml97.VRMLIndexedLineSet;
import wannabe.j3d.loaders.vrml97.VRMLMaterial;
import wannabe.j3d.loaders.vrml97.VRMLShape;
import wannabe.j3d.loaders.vrml97.VRMLSphere;
import wannabe.j3d.loaders.vrml97.VRMLText;
import wannabe.j3d.loaders.vrml97.VRMLTexture;

/**
 * Builds the Java 3D shape of each VRML geometry (the impl of the geometry nodes), with the
 * Appearance made from the shape's VRMLAppearance.
 */
public class ShapeToolkit {
	static final int FLAGS = Primitive.GENERATE_NORMALS | Primitive.GENERATE_TEXTURE_COORDS;

	public ToolkitShape produceBox(VRMLShape shape) {
		SFVec3f size = ((VRMLBox) shape.getGeometry()).getSize();
		return new ToolkitShape(new Box(size.x / 2, size.y / 2, size.z / 2, FLAGS, produceAppearance(shape)));
	}

	public ToolkitShape produceCone(VRMLShape shape) {
		VRMLCone cone = (VRMLCone) shape.getGeometry();
		Cone primitive = new Cone(cone.getRadius().getValue(), cone.getHeight().getValue(), FLAGS, produceAppearance(shape));
		return new ToolkitShape(drawParts(primitive, new boolean[] { cone.getSide().getValue(), cone.getBottom().getValue() }));
	}

	public ToolkitShape produceCylinder(VRMLShape shape) {
		VRMLCylinder cylinder = (VRMLCylinder) shape.getGeometry();
		Cylinder primitive = new Cylinder(cylinder.getRadius().getValue(), cylinder.getHeight().getValue(), FLAGS, produceAppearance(shape));
		return new ToolkitShape(drawParts(primitive, new boolean[] { cylinder.getSide().getValue(), cylinder.getTop().getValue(), cylinder.getBottom().getValue() }));
	}

	/** the primitive without the Shape3D of each part, by its part number, that is not drawn */
	static Primitive drawParts(Primitive primitive, boolean[] drawn) {
		for (int part = drawn.length - 1; part >= 0; part--)
			if (!drawn[part])
				primitive.removeChild(primitive.getShape(part));
		return primitive;
	}

	public ToolkitShape produceSphere(VRMLShape shape) {
		VRMLSphere sphere = (VRMLSphere) shape.getGeometry();
		return new ToolkitShape(new Sphere(sphere.getRadius().getValue(), FLAGS, 30, produceAppearance(shape)));
	}

	/**
	 * One Text3D per string, each line size x spacing below the one before, in the font its
	 * FontStyle names (SERIF, SANS or TYPEWRITER; PLAIN, BOLD, ITALIC or BOLDITALIC) justified at
	 * BEGIN, MIDDLE or END.
	 */
	public ToolkitShape produceText(VRMLShape shape) {
		VRMLText text = (VRMLText) shape.getGeometry();
		VRMLFontStyle fontStyle = text.getFontStyle();
		if (fontStyle == null)
			fontStyle = new VRMLFontStyle();

		String family = fontStyle.getFamily().getElement(0);
		if (family.equals("SERIF"))
			family = "Serif";
		else if (family.equals("SANS"))
			family = "SansSerif";
		else if (family.equals("TYPEWRITER"))
			family = "Monospaced";
		String style = fontStyle.getStyle().getValue();
		int awtStyle = Font.PLAIN;
		if (style.equals("BOLD"))
			awtStyle = Font.BOLD;
		else if (style.equals("ITALIC"))
			awtStyle = Font.ITALIC;
		else if (style.equals("BOLDITALIC"))
			awtStyle = Font.BOLD | Font.ITALIC;
		float size = fontStyle.getSize().getValue();
		Font3D font = new Font3D(new Font(family, awtStyle, 1).deriveFont(size), new FontExtrusion());
		String justify = fontStyle.getJustify().getElement(0);
		int alignment = Text3D.ALIGN_FIRST;
		if (justify.equals("MIDDLE"))
			alignment = Text3D.ALIGN_CENTER;
		else if (justify.equals("END"))
			alignment = Text3D.ALIGN_LAST;

		Group lines = new Group();
		Appearance appearance = produceAppearance(shape);
		String[] strings = text.getString() == null ? null : text.getString().getString();
		for (int i = 0; strings != null && i < strings.length; i++) {
			Point3f position = new Point3f(0, -i * size * fontStyle.getSpacing().getValue(), 0);
			Text3D line = new Text3D(font, strings[i], position, alignment, Text3D.PATH_RIGHT);
			lines.addChild(new Shape3D(line, appearance));
		}
		return new ToolkitShape(lines);
	}

	/**
	 * The polygons of coordIndex, split at -1, with the colours, normals and texture coordinates the
	 * set gives (by their index lists, or per vertex by coordIndex, or per face in order); normals
	 * it lacks are generated with its creaseAngle. A set that is not solid shows both sides, and a
	 * clockwise (not ccw) set is turned counterclockwise. A set with no polygon gives null.
	 */
	public ToolkitShape produceIndexedFaceSet(VRMLShape shape) {
		VRMLIndexedFaceSet set = (VRMLIndexedFaceSet) shape.getGeometry();
		if (set.getCoordinate() == null || set.getCoordIndex() == null)
			return null;
		int[] coords = values(set.getCoordIndex());
		int[] counts = stripCounts(set.getCoordIndex());
		if (counts.length == 0)
			return null;

		GeometryInfo info = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
		info.setCoordinates(points(set.getCoordinate().getPoint()));
		info.setCoordinateIndices(coords);
		info.setStripCounts(counts);
		if (set.getColor() != null) {
			info.setColors(colors(set.getColor().getColor()));
			info.setColorIndices(vertexIndices(set.getColorIndex(), set.getColorPerVertex(), coords, counts));
		}
		if (set.getTextureCoordinate() != null) {
			MFVec2f texCoord = set.getTextureCoordinate().getTexCoord();
			TexCoord2f[] texCoords = new TexCoord2f[texCoord.getSize()];
			for (int i = 0; i < texCoords.length; i++)
				texCoords[i] = new TexCoord2f(texCoord.getElement(i).getX(), texCoord.getElement(i).getY());
			info.setTextureCoordinateParams(1, 2);
			info.setTextureCoordinates(0, texCoords);
			info.setTextureCoordinateIndices(0, vertexIndices(set.getTexCoordIndex(), true, coords, counts));
		}
		if (set.getNormal() != null) {
			MFVec3f vector = set.getNormal().getVector();
			Vector3f[] normals = new Vector3f[vector.getSize()];
			for (int i = 0; i < normals.length; i++)
				normals[i] = vector.getElement(i).getVector3f();
			info.setNormals(normals);
			info.setNormalIndices(vertexIndices(set.getNormalIndex(), set.getNormalPerVertex(), coords, counts));
		}
		if (!set.getCcw())
			info.reverse();
		if (set.getNormal() == null)
			new NormalGenerator(set.getCreaseAngle()).generateNormals(info);

		Appearance appearance = produceAppearance(shape);
		if (!set.getSolid())
			appearance.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_FILL, PolygonAttributes.CULL_NONE, 0, true));
		return new ToolkitShape(new Shape3D(info.getGeometryArray(), appearance));
	}

	/**
	 * The polylines of coordIndex, split at -1, coloured by the set's colours (per vertex or per
	 * polyline) or else by the material's emissiveColor, as VRML draws lines unlit. A set with no
	 * polyline gives null.
	 */
	public ToolkitShape produceIndexedLineSet(VRMLShape shape) {
		VRMLIndexedLineSet set = (VRMLIndexedLineSet) shape.getGeometry();
		if (set.getCoordinate() == null || set.getCoordIndex() == null)
			return null;
		int[] coords = values(set.getCoordIndex());
		int[] counts = stripCounts(set.getCoordIndex());
		if (counts.length == 0)
			return null;
		Point3f[] points = points(set.getCoordinate().getPoint());
		int format = GeometryArray.COORDINATES;
		if (set.getColor() != null)
			format |= GeometryArray.COLOR_3;

		IndexedLineStripArray lines = new IndexedLineStripArray(points.length, format, coords.length, counts);
		lines.setCoordinates(0, points);
		lines.setCoordinateIndices(0, coords);
		Appearance appearance = produceAppearance(shape);
		if (set.getColor() != null) {
			lines.setColors(0, colors(set.getColor().getColor()));
			lines.setColorIndices(0, vertexIndices(set.getColorIndex(), set.getColorPerVertex(), coords, counts));
		} else if (appearance.getMaterial() != null) {
			Color3f emissive = new Color3f();
			appearance.getMaterial().getEmissiveColor(emissive);
			appearance.setColoringAttributes(new ColoringAttributes(emissive, ColoringAttributes.SHADE_FLAT));
		}
		return new ToolkitShape(new Shape3D(lines, appearance));
	}

	/**
	 * The Material of the shape's appearance (VRML's shininess 0..1 as Java 3D's 1..128, the
	 * ambient colour as diffuseColor x ambientIntensity), its transparency, and its texture, read
	 * by VRMLTexture.readImage. With no material the shape is unlit, as in VRML.
	 */
	Appearance produceAppearance(VRMLShape shape) {
		Appearance appearance = new Appearance();
		VRMLAppearance vrmlAppearance = shape.getAppearance();
		if (vrmlAppearance == null)
			return appearance;

		VRMLMaterial material = vrmlAppearance.getMaterial();
		if (material != null) {
			Color3f diffuse = color(material.getDiffuseColor());
			Color3f ambient = new Color3f(diffuse);
			ambient.scale(material.getAmbientIntensity().getValue());
			appearance.setMaterial(new Material(ambient, color(material.getEmissiveColor()), diffuse,
				color(material.getSpecularColor()), material.getShininess().getValue() * 128));
			float transparency = material.getTransparency().getValue();
			if (transparency > 0)
				appearance.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.NICEST, transparency));
		}
		VRMLTexture texture = vrmlAppearance.getTexture();
		if (texture != null) {
			texture.readImage();
			appearance.setTexture(texture.getTexture2D());
			TextureAttributes attributes = new TextureAttributes();
			attributes.setTextureMode(TextureAttributes.MODULATE);
			appearance.setTextureAttributes(attributes);
		}
		return appearance;
	}

	static Color3f color(SFColor color) {
		return new Color3f(color.getRed(), color.getGreen(), color.getBlue());
	}

	static Color3f[] colors(MFColor color) {
		Color3f[] colors = new Color3f[color.getSize()];
		for (int i = 0; i < colors.length; i++)
			colors[i] = color(color.getElement(i));
		return colors;
	}

	static Point3f[] points(MFVec3f point) {
		Point3f[] points = new Point3f[point.getSize()];
		for (int i = 0; i < points.length; i++)
			points[i] = new Point3f(point.getElement(i).getVector3f());
		return points;
	}

	/** the values of index without its -1 ends */
	static int[] values(MFInt32 index) {
		int n = 0;
		for (int i = 0; i < index.getSize(); i++)
			if (index.getElement(i) != -1)
				n++;
		int[] values = new int[n];
		n = 0;
		for (int i = 0; i < index.getSize(); i++)
			if (index.getElement(i) != -1)
				values[n++] = index.getElement(i);
		return values;
	}

	/** the number of vertices of each polygon or polyline of index, which ends each at -1 */
	static int[] stripCounts(MFInt32 index) {
		Vector counts = new Vector();
		int count = 0;
		for (int i = 0; i < index.getSize(); i++) {
			if (index.getElement(i) != -1)
				count++;
			else if (count > 0) {
				counts.addElement(new Integer(count));
				count = 0;
			}
		}
		if (count > 0)
			counts.addElement(new Integer(count));
		int[] stripCounts = new int[counts.size()];
		for (int i = 0; i < stripCounts.length; i++)
			stripCounts[i] = ((Integer) counts.elementAt(i)).intValue();
		return stripCounts;
	}

	/**
	 * One value index per vertex of the faces: per vertex, index's values (coords, when index is
	 * null or empty); per face, index's value of each face (the face's number, when index is null
	 * or empty) for all its vertices.
	 */
	static int[] vertexIndices(MFInt32 index, boolean perVertex, int[] coords, int[] counts) {
		if (index != null && index.getSize() == 0)
			index = null;
		if (perVertex)
			return index == null ? coords : values(index);
		int[] indices = new int[coords.length];
		int vertex = 0;
		for (int face = 0; face < counts.length; face++)
			for (int i = 0; i < counts[face]; i++)
				indices[vertex++] = index == null ? face : index.getElement(face);
		return indices;
	}
}
