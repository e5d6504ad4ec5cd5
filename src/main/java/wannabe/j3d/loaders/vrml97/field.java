package wannabe.j3d.loaders.vrml97;

/**
 * A Script's "field type name value" declaration.
 */
public class field extends Declaration {
}
