package wannabe.j3d.loaders;

import com.sun.j3d.loaders.Scene;

import java.io.File;

/** loads a model file by the loader its extension names */
public class ModelLoader {

  /** the folder of the file in load, where its textures and material files are found */
  public static String basePath = "";

  public static Scene load(String fileName) throws Exception {
    File file = new File(fileName);
    basePath = file.getAbsoluteFile().getParent() + File.separator;
    String lower = fileName.toLowerCase();
    throw new IllegalArgumentException("no loader for " + fileName);
  }
}
