/*
 * Tests BrdfFitData, which reads a text file of comment and blank lines, a "brdf" line naming the
 * model, a "viewer" line with two angles, and sample lines of a direction and a value. One test
 * reads a good file; the other checks that each malformed file fails with an IOException whose
 * message gives the line number, counted from 1 and including comment lines.
 */
package wannabe.j3d.plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BrdfFitDataTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  File write(String text) throws IOException {
    File f = folder.newFile();
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
    return f;
  }

  @Test
  public void readsAGoodFile() throws IOException {
    // The key phong gives the model named "Phong". The direction 0 0 2 reads back with z = 1, so
    // directions are normalised, and trailing spaces and 1e-2 = 0.01 are accepted.
    BrdfFitData fit = new BrdfFitData(write("# samples of phong\n\nbrdf phong\n  viewer 0.5 1.25\n"
        + "0 0 2 0.75\n0.6 0.8 0.0 1e-2   \n"));
    assertEquals("Phong", fit.getBrdf().getName());
    assertEquals(0.5f, fit.getTheta(), 0.0f);
    assertEquals(1.25f, fit.getPhi(), 0.0f);
    assertEquals(2, fit.getData().size());
    FitData first = (FitData)fit.getData().elementAt(0);
    assertEquals(1.0f, first.dir.z(), 1e-6f);
    assertEquals(0.75f, first.value, 0.0f);
    FitData second = (FitData)fit.getData().elementAt(1);
    assertEquals(0.8f, second.dir.y(), 1e-6f);
    assertEquals(0.01f, second.value, 1e-9f);
  }

  @Test
  public void malformedFilesNameTheLine() throws IOException {
    String head = "brdf lewis\nviewer 0.1 0.2\n";
    String[] bad = {head + "0 0 1 0.5\n0 x 1 0.5\n", head + "0 0 1\n", "# model\nbrdf cook\nviewer 0 0\n",
        "brdf lewis\nviewer 0.1\n", "brdf lewis\n0 0 1 0.5\n"};
    String[] line = {"line 4:", "line 3:", "line 2:", "line 2:", "line 2:"};
    for (int i = 0; i < bad.length; i++) {
      try {
        new BrdfFitData(write(bad[i]));
        fail("accepted " + bad[i]);
      } catch (IOException e) {
        assertTrue(e.getMessage(), e.getMessage().indexOf(line[i]) >= 0);
      }
    }
  }
}
