package wannabe.j3d;

import javax.media.j3d.Appearance;

import wannabe.Amazing;

/** what a loaded shape knows of itself: its GRF text */
public class UserData {

  String name;
  String info = "";
  String gaps = "";
  StringBuffer faces = new StringBuffer();
  StringBuffer vertices = new StringBuffer();
  Appearance appearance;
  String texture;

  public UserData(String name) {
    this.name = name;
  }

  public void setGeometryData(String info, StringBuffer faces, StringBuffer vertices, String gaps) {
    this.info = info;
    this.faces = faces;
    this.vertices = vertices;
    this.gaps = gaps;
  }

  public void setAppearanceData(Appearance app) {
    appearance = app;
  }

  /** records the texture file of the material */
  public void useTexture(String material) {
    texture = Amazing.texCollection.getTexture(material);
  }

  /** @return the GRF text of the shape */
  public String toString() {
    String grf = gaps + "shape \"" + name + "\" {" + info;
    grf = grf + gaps + "  vertices {\n" + vertices + gaps + "  }\n";
    grf = grf + gaps + "  faces {\n" + faces + gaps + "  }\n";
    if (texture != null)
      grf = grf + gaps + "  texture \"" + texture + "\"\n";
    return grf + gaps + "}\n";
  }
}
