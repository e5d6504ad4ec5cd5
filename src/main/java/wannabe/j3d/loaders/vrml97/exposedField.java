package wannabe.j3d.loaders.vrml97;

/**
 * An "exposedField type name value" declaration.
 */
public class exposedField extends Declaration {
}
