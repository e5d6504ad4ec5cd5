package wannabe.j3d.plot;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

import wannabe.realistic.brdf.Generic_BRDF;
import wannabe.realistic.math.Util;
import wannabe.realistic.math.Vector3D;
import wannabe.zeus.base.NormalizedVector;

/**
 * The lobe of a BRDF for one viewer: f_r(viewer, dir) as the distance from the origin along
 * each direction dir of the hemisphere, drawn as a wireframe of rings and meridians seen from a
 * fixed oblique angle. The grey circle is the base of the unit hemisphere, the red line the
 * viewer's direction; the largest value of the lobe reaches the unit length.
 */
public class SurfacePlot extends JPanel {

  private static final long serialVersionUID = 1L;

  /** the model drawn */
  public static Generic_BRDF frModel;

  /** the viewer's direction, theta from the normal (+z) and phi from +x, in radians */
  float theta;
  float phi;

  /** rings of equal theta over [0, pi/2] and meridians of equal phi over the whole turn */
  static final int RINGS = 18;
  static final int MERIDIANS = 36;

  /** the camera's azimuth and elevation */
  static final double AZIMUTH = Math.toRadians(-60);
  static final double ELEVATION = Math.toRadians(30);

  public SurfacePlot(Generic_BRDF model, float theta, float phi) {
    frModel = model;
    this.theta = theta;
    this.phi = phi;
    setBackground(Color.white);
  }

  public float getTheta() {
    return theta;
  }

  public float getPhi() {
    return phi;
  }

  public void setTheta(float theta) {
    this.theta = theta;
    repaint();
  }

  public void setPhi(float phi) {
    this.phi = phi;
    repaint();
  }

  public Vector3D getObserver() {
    return Util.sphericalCoordsToVector(theta, phi);
  }

  /** draws the lobe of model from now on */
  public void repaint(Generic_BRDF model) {
    frModel = model;
    repaint();
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    NormalizedVector observer = new NormalizedVector(getObserver());
    NormalizedVector normal = new NormalizedVector(0.0f, 0.0f, 1.0f);

    // The meridians start at the mirror azimuth, so the plane of the specular peak is drawn.
    float[][][] lobe = new float[RINGS + 1][MERIDIANS][];
    float max = 0.0f;
    for (int i = 0; i <= RINGS; i++) {
      for (int j = 0; j < MERIDIANS; j++) {
        NormalizedVector dir = Util.sphericalCoordsToVector(i * 0.5f * (float) Math.PI / RINGS,
            phi + (float) Math.PI + j * 2.0f * (float) Math.PI / MERIDIANS);
        float r = frModel.getValue(observer, dir, normal);
        lobe[i][j] = new float[] {r * dir.x(), r * dir.y(), r * dir.z()};
        max = Math.max(max, r);
      }
    }
    float scale = (max > 0.0f) ? 1.0f / max : 0.0f;

    // the base circle and the normal
    g.setColor(Color.lightGray);
    for (int j = 0; j < MERIDIANS; j++) {
      double a = j * 2.0 * Math.PI / MERIDIANS;
      double b = (j + 1) * 2.0 * Math.PI / MERIDIANS;
      line(g, (float) Math.cos(a), (float) Math.sin(a), 0.0f, (float) Math.cos(b), (float) Math.sin(b), 0.0f);
    }
    line(g, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f);

    g.setColor(Color.blue);
    for (int i = 0; i <= RINGS; i++) {
      for (int j = 0; j < MERIDIANS; j++) {
        float[] p = lobe[i][j];
        float[] q = lobe[i][(j + 1) % MERIDIANS];
        line(g, scale * p[0], scale * p[1], scale * p[2], scale * q[0], scale * q[1], scale * q[2]);
        if (i < RINGS) {
          q = lobe[i + 1][j];
          line(g, scale * p[0], scale * p[1], scale * p[2], scale * q[0], scale * q[1], scale * q[2]);
        }
      }
    }

    g.setColor(Color.red);
    line(g, 0.0f, 0.0f, 0.0f, observer.x(), observer.y(), observer.z());
  }

  /** draws the segment from a to b seen from the camera: unit length is 0.4 of the smaller side */
  void line(Graphics g, float ax, float ay, float az, float bx, float by, float bz) {
    g.drawLine(screenX(ax, ay), screenY(ax, ay, az), screenX(bx, by), screenY(bx, by, bz));
  }

  int screenX(float x, float y) {
    double right = -x * Math.sin(AZIMUTH) + y * Math.cos(AZIMUTH);
    return getWidth() / 2 + (int) (0.4 * Math.min(getWidth(), getHeight()) * right);
  }

  int screenY(float x, float y, float z) {
    double up = -Math.sin(ELEVATION) * (x * Math.cos(AZIMUTH) + y * Math.sin(AZIMUTH)) + Math.cos(ELEVATION) * z;
    return (int) (0.65 * getHeight()) - (int) (0.4 * Math.min(getWidth(), getHeight()) * up);
  }
}
