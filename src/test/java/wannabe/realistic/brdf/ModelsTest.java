/*
 * Numerical checks of the BRDF models with the surface normal N along +z, using directions from
 * Util.sphericalCoordsToVector. Most checks run over grid, 36 directions of the upper hemisphere.
 * They test the constant diffuse value and zero below the surface, the peak of Phong and Blinn at
 * the mirror direction, the narrow specular lobe, symmetry under swapping the two directions for
 * 13 keys, and finite non-negative values that are not zero everywhere for all 17 keys.
 */
package wannabe.realistic.brdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import wannabe.realistic.BrdfFlavour;
import wannabe.realistic.BrdfFlavourTest;
import wannabe.realistic.math.Util;
import wannabe.zeus.base.NormalizedVector;

public class ModelsTest {

	static final NormalizedVector N=new NormalizedVector(0.0f, 0.0f, 1.0f);

	/**
	 * theta is measured from N, so theta above pi/2, such as 2.0, lies below the surface.
	 */
	static NormalizedVector dir(double theta, double phi) {
		return Util.sphericalCoordsToVector((float)theta, (float)phi);
	}

	/** directions over the upper hemisphere, from the normal to near grazing */
	static NormalizedVector[] grid() {
		// theta runs 0, 0.3, 0.6, 0.9 and 1.2, with 1.55 in the last row to stay just under pi/2.
		// phi runs 0 to 5.25 in steps of 1.05.
		NormalizedVector[] g=new NormalizedVector[36];
		for (int t=0; t < 6; t++)
			for (int p=0; p < 6; p++)
				g[6*t + p]=dir(t*0.3 + (t == 5 ? 0.05 : 0.0), p*1.05);
		return g;
	}

	@Test
	public void diffuseIsKdOverPiAboveAndZeroBelow() {
		Diffuse_BRDF d=new Diffuse_BRDF();
		assertEquals(d.kd/Math.PI, d.getValue(dir(0.2, 0.0), dir(1.1, 2.0), N), 1e-6);
		assertEquals(0.0f, d.getValue(dir(2.0, 0.0), dir(0.5, 1.0), N), 0.0f);
		assertEquals(0.0f, d.getValue(dir(0.5, 1.0), dir(2.0, 0.0), N), 0.0f);
	}

	@Test
	public void phongAndBlinnPeakAtTheMirror() {
		Generic_BRDF[] models={new Phong_BRDF(), new Blinn_BRDF()};
		NormalizedVector in=dir(0.6, 0.3);
		NormalizedVector[] g=grid();
		for (int m=0; m < models.length; m++) {
			// The mirror of (0.6, 0.3) is phi 0.3 + pi, about 3.44, which no grid phi equals, so
			// every grid value must be strictly below the peak.
			float peak=models[m].getValue(in, dir(0.6, 0.3 + Math.PI), N);
			for (int i=0; i < g.length; i++)
				assertTrue(models[m].getName(), models[m].getValue(in, g[i], N) < peak);
		}
	}

	@Test
	public void specularIsZeroOffTheMirror() {
		Specular_BRDF s=new Specular_BRDF();
		NormalizedVector in=dir(0.5, 0.0);
		assertTrue(s.getValue(in, dir(0.5, Math.PI), N) > 0.0f);
		// Moving 2 delta in theta or 4 delta in phi off the mirror must give exactly zero, as must
		// the incoming direction itself.
		assertTrue(s.getValue(in, dir(0.5 + 2*s.delta, Math.PI), N) == 0.0f);
		assertTrue(s.getValue(in, dir(0.5, Math.PI + 4*s.delta), N) == 0.0f);
		assertTrue(s.getValue(in, in, N) == 0.0f);
	}

	@Test
	public void reciprocalModelsAreSymmetric() {
		String[] keys={"lewis", "phong", "blinn", "lafortune", "oren", "minnaert", "ward", "torrance",
			"ashikhmin", "schlick", "he", "beardmaxwell", "poulin"};
		NormalizedVector[] g=grid();
		for (int k=0; k < keys.length; k++) {
			Generic_BRDF f=BrdfFlavour.newBrdf(keys[k]);
			for (int i=0; i < g.length; i++)
				for (int j=0; j < i; j++) {
					float ab=f.getValue(g[i], g[j], N);
					float ba=f.getValue(g[j], g[i], N);
					// The tolerance is 1e-3 absolute for values up to 1, and relative above that.
					assertEquals(keys[k], ab, ba, 1e-3f*Math.max(1.0f, ab));
				}
		}
	}

	@Test
	public void everyModelIsFiniteAndNotNegative() {
		String[] keys=BrdfFlavourTest.KEYS;
		NormalizedVector[] g=grid();
		for (int k=0; k < keys.length; k++) {
			Generic_BRDF f=BrdfFlavour.newBrdf(keys[k]);
			float max=0.0f;
			for (int i=0; i < g.length; i++)
				for (int j=0; j < g.length; j++) {
					float v=f.getValue(g[i], g[j], N);
					assertTrue(keys[k] + " gives " + v, v >= 0.0f && !Float.isInfinite(v) && !Float.isNaN(v));
					max=Math.max(max, v);
				}
			// Guards against a model passing the sign checks by returning zero for every pair.
			assertTrue(keys[k] + " is zero everywhere", max > 0.0f);
		}
	}
}
