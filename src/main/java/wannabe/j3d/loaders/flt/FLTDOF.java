package wannabe.j3d.loaders.flt;

import javax.media.j3d.TransformGroup;

/**
 * The node an OpenFlight degree-of-freedom record becomes: an identity TransformGroup holding the
 * records under it.
 */
public class FLTDOF extends TransformGroup {
}
