/*
 * Collects parsed faces into one FaceManager per group name, stored as this table's values and
 * keyed by that name, then turns them into one scene graph. addFace creates a group's manager on
 * first use, with the material chosen at that moment. changeColor later swaps the appearance of a
 * group that already exists. getScene adds one shape per group under a ConjuntoMallas root and
 * calls finish on it before wrapping the root in a SceneBase.
 */
package wannabe.j3d.loaders.wavefront;

import com.sun.j3d.loaders.Scene;
import com.sun.j3d.loaders.SceneBase;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.media.j3d.Appearance;

import wannabe.j3d.ConjuntoMallas;

public class SceneManager extends Hashtable {

  VertexManager vm;
  VertexNormalManager vnm;
  VertexTextureManager vtm;
  FileMaterial am;
  /**
   * When true, a new group's material is looked up by its group name. Set it before the group's
   * first face arrives, because the material is chosen only then.
   */
  boolean appearanceToGroupName = false;

  public SceneManager(VertexManager vm, VertexNormalManager vnm, VertexTextureManager vtm, FileMaterial am) {

    this.vm = vm;
    this.vnm = vnm;
    this.vtm = vtm;
    this.am = am;
  }

  public void addFace(Face face, String groupName) {

    FaceManager fm;

    if (this.containsKey(groupName))
      fm = (FaceManager) this.get(groupName);
    else {
      Appearance material;
      if (appearanceToGroupName)
        material = this.am.assignMaterial(groupName);
      else
        material = this.am.get();

      fm = new FaceManager(vm, vnm, vtm, material, am);

      if (!am.export().equals(""))
        fm.useTexture(groupName, am.export());
        
      this.put(groupName, fm);
    }
    fm.addFace(face);
  }

  public void changeColor(String groupName, String materialName) {
    FaceManager fm;
    if (this.containsKey(groupName)) {
      fm = (FaceManager) this.get(groupName);
      fm.changeAppearance(this.am.assignMaterial(materialName));
    }
  }

  public Scene getScene() {

    SceneBase scene = new SceneBase();
    ConjuntoMallas root = new ConjuntoMallas();

    FaceManager fm = null;

    Enumeration faceManagers= this.elements();
    Enumeration names= this.keys();
    while(faceManagers.hasMoreElements() ){
      fm= (FaceManager)faceManagers.nextElement();
      String groupName= (String)names.nextElement();
      root.addChild(fm.getShape(groupName));
    }
    root.finish();
    scene.setSceneGroup(root);
    return scene;
  }

  public void setAppearanceManager(FileMaterial am) {

    this.am = am;
  }

  public void setAppearanceToGroupName() {
    appearanceToGroupName = true;
  }

}
