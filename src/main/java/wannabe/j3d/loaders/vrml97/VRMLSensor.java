package wannabe.j3d.loaders.vrml97;

/**
 * Sensor interface
 */
public interface VRMLSensor {
}
