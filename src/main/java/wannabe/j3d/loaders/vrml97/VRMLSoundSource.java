package wannabe.j3d.loaders.vrml97;

/**
 * Defines a sound source
 */
public interface VRMLSoundSource {

}
