/*
 * Tests that BrdfFlavour makes one model for each catalogue key and refuses others. KEYS holds 17
 * keys, and each one matches its class name: "lewis" gives Lewis_BRDF, which loses its last five
 * characters "_BRDF" and is lowercased. The anonymous viewer counts repaints and fails if the
 * status text is set, which ties setModelUsed to exactly one repaint and no status update.
 */
package wannabe.realistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import wannabe.realistic.brdf.Lewis_BRDF;

public class BrdfFlavourTest {

	/** QTree.fillCatalog's keys, in its order */
	public static final String[] KEYS={"diffuse", "he", "lafortune", "lewis", "blinn", "oren", "phong", "poulin",
		"schlick", "strauss", "specular", "torrance", "ward", "coupled", "minnaert", "beardmaxwell", "ashikhmin"};

	/**
	 * Number of paintComponent calls made on the test viewer.
	 */
	int repaints;

	@Test
	public void everyCatalogKeyMakesItsModel() {
		BRDFViewer viewer=new BRDFViewer() {
			public void paintComponent() { repaints++; }
			public void setStatusText() { fail("setModelUsed must not reach the models panel"); }
		};
		BrdfFlavour flavour=new BrdfFlavour(viewer);
		for (int i=0; i < KEYS.length; i++)
			flavour.newBrdfInstance(i, "model " + i, KEYS[i]);
		// After 17 newBrdfInstance calls and this one setModelUsed, repaints must be 1, so only
		// the selection repainted.
		flavour.setModelUsed(3);
		assertEquals(17, flavour.getNModels());
		assertEquals(Lewis_BRDF.class, flavour.getBrdfUsed().getClass());
		assertEquals("model 3", flavour.getModelName(flavour.getModelUsed()));
		assertEquals(1, repaints);
		for (int i=0; i < KEYS.length; i++) {
			flavour.setModelUsed(i);
			String simple=flavour.getBrdfUsed().getClass().getName();
			assertEquals(KEYS[i], simple.substring(simple.lastIndexOf('.') + 1, simple.length() - 5).toLowerCase());
		}
	}

	@Test
	public void unknownKeyFailsAtOnce() {
		// A null viewer is enough, because a refused key must fail before any model is added.
		BrdfFlavour flavour=new BrdfFlavour(null);
		String[] bad={"cook", "generic"};
		for (int i=0; i < bad.length; i++) {
			try {
				flavour.newBrdfInstance(0, "bad", bad[i]);
				fail(bad[i] + " was accepted");
			} catch (IllegalArgumentException e) {
				assertEquals(0, flavour.getNModels());
			}
		}
	}
}
