package wannabe;

import java.util.Hashtable;

/**
 * What the loaders share with the program that shows their scenes: the texture files named by
 * each material.
 */
public class Amazing {

  public static TextureCollection texCollection = new TextureCollection();

  /** texture file by material name */
  public static class TextureCollection extends Hashtable {

    public void addTexture(String material, String file) {
      put(material, file);
    }

    /** @return the texture file of the material, or null */
    public String getTexture(String material) {
      return (String) get(material);
    }
  }
}
