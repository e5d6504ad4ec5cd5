package wannabe.j3d.plot;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import wannabe.realistic.BrdfFlavour;
import wannabe.realistic.brdf.Generic_BRDF;
import wannabe.zeus.base.NormalizedVector;

/**
 * Reads a .fit file of BRDF samples. Text lines, '#' starts a comment line:
 * <pre>
 * brdf KEY          the catalog key of the model sampled (lewis, phong, ...)
 * viewer THETA PHI  the viewer direction, in radians
 * X Y Z VALUE       one sample a line: its direction (normalized here) and value
 * </pre>
 * A malformed file throws an IOException naming the line.
 */
public class BrdfFitData {

  private Generic_BRDF brdf;
  private float theta, phi;
  private Vector data = new Vector();

  public BrdfFitData(File file) throws IOException {
    BufferedReader reader = new BufferedReader(new FileReader(file));
    boolean viewer = false;
    int line = 0;
    try {
      String text;
      while ((text = reader.readLine()) != null) {
        line++;
        StringTokenizer st = new StringTokenizer(text);
        if (!st.hasMoreTokens())
          continue;
        String first = st.nextToken();
        if (first.startsWith("#"))
          continue;
        int n = st.countTokens();
        if (first.equals("brdf") && n == 1) {
          brdf = BrdfFlavour.newBrdf(st.nextToken());
        } else if (first.equals("viewer") && n == 2) {
          theta = Float.parseFloat(st.nextToken());
          phi = Float.parseFloat(st.nextToken());
          viewer = true;
        } else if (n == 3) {
          float x = Float.parseFloat(first);
          float y = Float.parseFloat(st.nextToken());
          float z = Float.parseFloat(st.nextToken());
          data.add(new FitData(new NormalizedVector(x, y, z), Float.parseFloat(st.nextToken())));
        } else {
          throw new IOException("expected brdf KEY, viewer THETA PHI or X Y Z VALUE");
        }
      }
      if (brdf == null || !viewer)
        throw new IOException("no brdf or viewer line before the end");
    } catch (Exception e) {
      throw new IOException(file + ": line " + line + ": " + e.getMessage());
    } finally {
      reader.close();
    }
  }

  public float getTheta() {
    return theta;
  }

  public float getPhi() {
    return phi;
  }

  /** @return the samples, a Vector of FitData */
  public Vector getData() {
    return data;
  }

  public Generic_BRDF getBrdf() {
    return brdf;
  }
}
