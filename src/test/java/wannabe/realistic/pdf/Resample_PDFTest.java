package wannabe.realistic.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import wannabe.realistic.math.Util;
import wannabe.realistic.math.Vector3D;
import wannabe.zeus.aspect.EnvironmentMap;
import wannabe.zeus.base.NormalizedVector;

public class Resample_PDFTest 
{
	static void assertDirection(Vector3D expected, Vector3D actual)
	{
		assertEquals(expected.x(), actual.x(), 1e-5f);
		assertEquals(expected.y(), actual.y(), 1e-5f);
		assertEquals(expected.z(), actual.z(), 1e-5f);
	}

	/** source: one unit sample per cell centre, row by row; target: h - u for every ordered pair */
	@Test
	public void testGrids()
	{
		Resample_PDF.main(new String[0]);
		Resample_PDF pdf=new Resample_PDF(new NormalizedVector(-1.0f, 0.0f, 1.0f), 2500, 100, new EnvironmentMap(100, 60));
		Sample[] source=pdf.getSourceDistribution();
		Sample[] target=pdf.getTargetDistribution();
		for (int i=0; i<50; i++)
			assertEquals(1.0f, source[i].getValue(), 0.0f);
		assertNull(source[50]);
		// cell (ix=2, iy=3) is index 23: theta 2.5 pi/5, phi 3.5 2pi/10
		assertDirection(Util.sphericalCoordsToVector(2.5f*(float)Math.PI/5, 3.5f*(float)Math.PI/5), source[23].getDirection());
		for (int k=0; k<2500; k++) {
			assertNotNull(target[k]);
			assertEquals(1.0f, target[k].getValue(), 0.0f);
		}
		assertDirection(new NormalizedVector(source[1].getDirection().minus(source[4].getDirection())), target[54].getDirection());
		// h - u is zero on the diagonal and stays zero
		assertDirection(new Vector3D(0.0f, 0.0f, 0.0f), target[23*50 + 23].getDirection());
		// a smaller count, as main's 10, gets the first pairs
		Sample[] first=new Resample_PDF(new NormalizedVector(-1.0f, 0.0f, 1.0f), 10, 100, new EnvironmentMap(100, 60)).getTargetDistribution();
		assertDirection(target[9].getDirection(), first[9].getDirection());
	}

	/** the integral runs over the hemisphere around the given normal, weighted by solid angle */
	@Test
	public void testIntegralOverTheNormalsHemisphere()
	{
		final NormalizedVector normal=new NormalizedVector(1.0f, 0.0f, 1.0f);
		PDF cosine=new PDF() {
			public void getNSamples(NormalizedVector in, int n, Sample[] y) { }
			public float getValueOf(NormalizedVector in, NormalizedVector dir)
			{
				float c=dir.x()*normal.x() + dir.y()*normal.y() + dir.z()*normal.z();
				return c < 0.0f ? 0.0f : c;
			}
		};
		assertEquals((float)Math.PI, cosine.getIntegral(normal, normal), 1e-3f);
	}
}
