/*
 * Drives a freshly built QTree window through its own sliders, check boxes, model list and
 * buttons, all run on the Swing event thread, and checks the outcome in four places: the private
 * point and leaf lists read by reflection, the static settings, the text printed to standard
 * output, and pixels counted in screen captures. start saves QTree.nSamples,
 * SampleQuadtreeNode.maxLevelOfDepth and System.out, and sends output to a buffer. stop restores
 * all three and disposes the frame, so a test that moves a slider leaves no static behind for the
 * next one. The captures use a Robot, so the tests need a real display.
 */
package wannabe.zeus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import wannabe.j3d.plot.SurfacePlot;
import wannabe.realistic.brdf.Diffuse_BRDF;
import wannabe.realistic.brdf.Lewis_BRDF;
import wannabe.realistic.math.Vector2D;
import wannabe.realistic.math.Vector3D;
import wannabe.zeus.aspect.SampleQuadtreeNode;

/** drives the QTree window, built as its main builds it, through its own controls */
public class QTreeTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so files made by write never
	 * collide between tests.
	 */
	@Rule
	public TemporaryFolder folder=new TemporaryFolder();

	QTree qtree;
	/**
	 * Hold the static sample count and depth limit as they were before the test, because the
	 * sliders overwrite both.
	 */
	int nSamples, maxLevelOfDepth;
	PrintStream stdout;
	/**
	 * Receives everything the window prints; tests search it for messages such as the leaf count
	 * or a parse error.
	 */
	ByteArrayOutputStream out=new ByteArrayOutputStream();

	@Before
	public void start() throws Exception {
		nSamples=QTree.nSamples;
		maxLevelOfDepth=SampleQuadtreeNode.maxLevelOfDepth;
		stdout=System.out;
		// Output is redirected before the window is built, so anything printed during
		// construction, such as the leaf count checked in the first test, also lands in the
		// buffer.
		System.setOut(new PrintStream(out, true));
		// invokeAndWait returns only after the constructor has finished, so qtree is set before
		// any test body runs.
		edt(new Runnable() { public void run() { qtree=new QTree(); } });
		// Without a window manager a new frame can be told it lies at (0, 0) while it is drawn where
		// centerDialog put it; a move makes the two agree for the screen captures.
		edt(new Runnable() { public void run() { qtree.getFrame().setLocation(10, 10); } });
	}

	@After
	public void stop() throws Exception {
		System.setOut(stdout);
		edt(new Runnable() { public void run() { qtree.getFrame().dispose(); } });
		QTree.nSamples=nSamples;
		SampleQuadtreeNode.maxLevelOfDepth=maxLevelOfDepth;
	}

	@Test
	public void startsWithLewisAtItsViewerAndDrawsRegionsAndSamples() throws Exception {
		assertTrue(qtree.getFrame().isShowing());
		assertTrue(qtree.frManager.getBrdfUsed() instanceof Lewis_BRDF);
		assertTrue(SurfacePlot.frModel instanceof Lewis_BRDF);
		assertEquals(45, slider("thetaSlider").getValue());
		assertEquals(57, slider("phiSlider").getValue());
		assertEquals(100, list("points").size());
		// Regions plus corners is the full leaf count, which the window is expected to have
		// printed while subdividing.
		int leafs=list("regions").size() + list("corners").size();
		assertTrue(list("regions").size() > 0);
		assertTrue(out.toString().contains("nleafs nodes " + leafs));
		assertTrue(pixels(Color.BLACK) > 0);
		assertTrue(pixels(Color.RED) > 0);
	}

	@Test
	public void parametersStackAtFullWidthAndTheWholePlotShows() throws Exception {
		// The parameter rows are the children of the panel that holds showBounding.
		JComponent lines=(JComponent) button("showBounding").getParent();
		Insets insets=lines.getInsets();
		int y=insets.top;
		// Each row must sit directly below the previous one, span the inner width and take its
		// preferred height; y advances by the real height, which the assertion has just matched to
		// the preferred one.
		for (int i=0; i < lines.getComponentCount(); i++) {
			Component c=lines.getComponent(i);
			assertEquals(new Rectangle(insets.left, y, lines.getWidth() - insets.left - insets.right,
					c.getPreferredSize().height), c.getBounds());
			y+=c.getHeight();
		}
		assertTrue(inWindow(lines));
		assertTrue(inWindow((JComponent) field(qtree, "plot3d")));
	}

	@Test
	public void deeperDepthGivesMoreLeafs() throws Exception {
		// Moving a slider through edt lets its listeners finish on the event thread before the
		// leaf lists are read.
		setValue(slider("maxDepth"), 2);
		int shallow=list("regions").size() + list("corners").size();
		setValue(slider("maxDepth"), 5);
		assertEquals(5, SampleQuadtreeNode.maxLevelOfDepth);
		assertTrue(list("regions").size() + list("corners").size() > shallow);
	}

	@Test
	public void samplesSliderSetsTheNumberOfPoints() throws Exception {
		setValue(slider("guiNSamples"), 250);
		assertEquals(250, QTree.nSamples);
		assertEquals(250, list("points").size());
	}

	@Test
	public void viewerSlidersMoveTheObserverAndTheLeafs() throws Exception {
		String leafs=leafs();
		setValue(slider("thetaSlider"), 20);
		// Only theta moved, so phi is still the starting 1 radian; the phi slider below is set in
		// degrees and read back in radians.
		assertObserver(20, 1.0);
		assertNotEquals(leafs, leafs());
		leafs=leafs();
		setValue(slider("phiSlider"), 200);
		assertObserver(20, Math.toRadians(200));
		assertNotEquals(leafs, leafs());
	}

	@Test
	public void checkBoxesSwitchWhatIsDrawn() throws Exception {
		// Each click toggles a check box; the first two turn on the max points and the bounding
		// boxes, which are drawn in green and cyan.
		click("showMaxPoints");
		click("showBounding");
		assertTrue(qtree.showMax && qtree.showBox);
		assertTrue(pixels(Color.GREEN) > 0);
		assertTrue(pixels(Color.CYAN) > 0);
		// These two clicks turn off samples and all-regions; afterwards no red is drawn and only
		// the edge leafs appear, in orange.
		click("showRedSamples");
		click("showCorners");
		assertFalse(qtree.showSamples || qtree.showAllRegions);
		assertEquals(0, pixels(Color.RED));
		// only the leafs on the disc's edge are drawn, in orange
		assertEquals(0, pixels(Color.BLACK));
		assertTrue(pixels(Color.ORANGE) > 0);
	}

	@Test
	public void chosenModelRedrawsThePlotAndUpdateSubdividesForIt() throws Exception {
		String leafs=leafs();
		// Selecting a model updates the plot and the status label at once, but the leafs stay as
		// they were until brdfButton is clicked.
		chooseModel(0);
		assertTrue(SurfacePlot.frModel instanceof Diffuse_BRDF);
		assertEquals("In use: Diffuse BRDF", ((JLabel) field(qtree.frPanel, "status")).getText());
		assertEquals(leafs, leafs());
		click("brdfButton");
		assertNotEquals(leafs, leafs());
	}

	@Test
	public void everyModelDrawsItsPlotAndSubdivision() throws Exception {
		for (int i=0; i < qtree.frManager.getNModels(); i++) {
			chooseModel(i);
			click("brdfButton");
			assertEquals(QTree.nSamples, list("points").size());
			assertTrue(list("regions").size() + list("corners").size() > 0);
			// Painting each plot into an offscreen 350 by 350 image only checks that drawing
			// completes for every model.
			BufferedImage image=new BufferedImage(350, 350, BufferedImage.TYPE_INT_RGB);
			((SurfacePlot) field(qtree, "plot3d")).paint(image.getGraphics());
		}
	}

	@Test
	public void fitFileReplacesTheDrawnPoints() throws Exception {
		// The file gives a model line, a viewer line with theta and phi, a comment line, then x y
		// z value rows; the third row (0, -3, 4) is expected at y = -0.6, i.e. first scaled to
		// unit length (0, -0.6, 0.8).
		File fit=write("brdf phong\nviewer 0.5 1.0\n# x y z value\n0 0 1 0.3\n0.6 0 0.8 0.2\n0 -3 4 0.1\n");
		open(fit);
		Vector points=list("points");
		assertEquals(3, points.size());
		assertEquals(0.6f, ((Vector2D) points.get(1)).x(), 1e-5f);
		assertEquals(-0.6f, ((Vector2D) points.get(2)).y(), 1e-5f);
		// A loaded file replaces the subdivision with no leafs at all, so no black is drawn
		// either.
		assertEquals(0, list("regions").size() + list("corners").size());
		// The viewer's theta of 0.5 radians is recovered as acos of the observer's z.
		assertEquals(0.5f, (float) Math.acos(qtree.observer.z()), 1e-5f);
		assertTrue(out.toString().contains("with 3 samples"));
		assertTrue(pixels(Color.RED) > 0);
		assertEquals(0, pixels(Color.BLACK));
	}

	@Test
	public void malformedOrCancelledFileKeepsTheDrawing() throws Exception {
		String drawing=list("points").toString() + leafs();
		open(write("brdf phong\nviewer 0.5\n0 0 1 0.3\n"));
		assertTrue(out.toString().contains("line 2"));
		assertEquals(drawing, list("points").toString() + leafs());
		open(null);
		assertTrue(out.toString().contains("cancelled"));
		assertEquals(drawing, list("points").toString() + leafs());
	}

	@Test
	public void escDisposesTheWindow() throws Exception {
		edt(new Runnable() { public void run() {
			// A typed character 27 (Escape) on the window must dispose the frame.
			qtree.dispatchEvent(new KeyEvent(qtree, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, (char) 27));
		} });
		assertFalse(qtree.getFrame().isDisplayable());
	}

	/** presses Open on the file chooser of the load button with file, or Cancel when file is null */
	void open(final File file) throws Exception {
		// invokeLater rather than invokeAndWait: the click opens a modal chooser and does not
		// return until it closes, so waiting here would block; the modal loop keeps dispatching
		// events, so the edt calls below still run.
		SwingUtilities.invokeLater(new Runnable() { public void run() { button("loadButton").doClick(); } });
		JFileChooser chooser=null;
		// Polls every 100 ms for up to about ten seconds; if no dialog shows in that time, chooser
		// stays null and the step below fails.
		for (int i=0; chooser == null && i < 100; i++) {
			Thread.sleep(100);
			Window[] windows=Window.getWindows();
			for (int w=0; w < windows.length; w++)
				if (windows[w] instanceof JDialog && windows[w].isShowing())
					chooser=(JFileChooser) ((JDialog) windows[w]).getContentPane().getComponent(0);
		}
		final JFileChooser fc=chooser;
		edt(new Runnable() { public void run() {
			if (file == null) {
				fc.cancelSelection();
			} else {
				fc.setSelectedFile(file);
				fc.approveSelection();
			}
		} });
		// the button's click returns after the dialog closes and the file is read
		edt(new Runnable() { public void run() { } });
	}

	File write(String text) throws Exception {
		File file=folder.newFile();
		FileWriter writer=new FileWriter(file);
		writer.write(text);
		writer.close();
		return file;
	}

	/** the observer is at theta degrees and phi radians (the start's phi is 1, shown as 57) */
	void assertObserver(int theta, double phi) {
		Vector3D v=qtree.observer;
		assertEquals(Math.cos(Math.toRadians(theta)), v.z(), 1e-5);
		// atan2 gives an angle in (-pi, pi]; adding 2 pi and taking the remainder maps it to [0, 2
		// pi), so 200 degrees, whose atan2 is about -2.79, becomes 3.49 and compares directly.
		assertEquals(phi, (Math.atan2(v.y(), v.x()) + 2*Math.PI) % (2*Math.PI), 1e-5);
	}

	String leafs() throws Exception {
		// Both leaf lists are compared as text, so any change in their boxes makes two calls
		// differ.
		return list("regions").toString() + list("corners");
	}

	void chooseModel(final int index) throws Exception {
		final JList models=(JList) field(qtree.frPanel, "list");
		edt(new Runnable() { public void run() { models.setSelectedIndex(index); } });
		// The selection must reach the manager synchronously, inside the same event-thread call.
		assertEquals(index, qtree.frManager.getModelUsed());
	}

	void setValue(final JSlider slider, final int value) throws Exception {
		edt(new Runnable() { public void run() { slider.setValue(value); } });
	}

	void click(final String name) throws Exception {
		edt(new Runnable() { public void run() { button(name).doClick(); } });
	}

	static boolean inWindow(JComponent c) {
		// True only when the component has a height and none of its area is clipped by the window
		// or a viewport.
		return c.getHeight() > 0 && c.getVisibleRect().equals(new Rectangle(c.getSize()));
	}

	/** paints the quadtree and counts its pixels of color on the screen */
	int pixels(Color color) throws Exception {
		// the window is mapped some time after it is shown: till then the capture is of the black root
		BufferedImage shot=null;
		// Captures repeatedly until at least 1000 white pixels show, trying up to 50 times about
		// 100 ms apart; the first try does not wait.
		for (int i=0; i < 50 && count(shot, Color.WHITE) < 1000; i++) {
			if (i > 0)
				Thread.sleep(100);
			shot=capture();
		}
		assertTrue("the window is drawn", count(shot, Color.WHITE) >= 1000);
		return count(shot, color);
	}

	BufferedImage capture() throws Exception {
		final BufferedImage[] shot=new BufferedImage[1];
		edt(new Runnable() { public void run() {
			Graphics graphics=qtree.getGraphics();
			// Paints directly through getGraphics, and sync flushes the drawing to the screen
			// before the Robot grabs the window's on-screen rectangle.
			qtree.paint(graphics);
			graphics.dispose();
			Toolkit.getDefaultToolkit().sync();
			try {
				shot[0]=new Robot().createScreenCapture(new Rectangle(qtree.getLocationOnScreen(), qtree.getSize()));
			} catch (AWTException e) {
				throw new RuntimeException(e);
			}
		} });
		return shot[0];
	}

	static int count(BufferedImage shot, Color color) {
		int n=0;
		// A null capture counts as 0; only the low 24 RGB bits are compared, so alpha is ignored.
		for (int x=0; shot != null && x < shot.getWidth(); x++)
			for (int y=0; y < shot.getHeight(); y++)
				if ((shot.getRGB(x, y) & 0xffffff) == (color.getRGB() & 0xffffff))
					n++;
		return n;
	}

	JSlider slider(String name) throws Exception {
		return (JSlider) field(qtree, name);
	}

	AbstractButton button(String name) {
		// The checked exception is wrapped so that button can be called inside Runnable.run.
		try {
			return (AbstractButton) field(qtree, name);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Vector list(String name) throws Exception {
		return (Vector) field(qtree, name);
	}

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so the field must be declared
		// there and not in a superclass; setAccessible opens private fields.
		Field f=owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static void edt(Runnable r) throws Exception {
		// invokeAndWait throws an Error if called on the event thread itself, so the helpers must
		// be used from the test thread.
		SwingUtilities.invokeAndWait(r);
	}
}
