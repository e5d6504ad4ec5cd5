/*
 * Builds SampleQuadtree trees for a fixed observer and normal over a Hemisphere or Sphere domain
 * and checks four things. The tree must subdivide finely at a sharp lobe and not at all for a flat
 * diffuse model. It must stop at the depth limit. Its encoded leafs must tile the domain exactly
 * once. Its drawn samples must be unit directions, reproducible, and clustered at the lobe. Leafs
 * come back as Vector4D boxes (x, y, width, height) with y at the top edge, as holds reads them.
 */
package wannabe.zeus.aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import wannabe.realistic.brdf.Diffuse_BRDF;
import wannabe.realistic.brdf.Generic_BRDF;
import wannabe.realistic.math.Vector3D;
import wannabe.realistic.math.Vector4D;
import wannabe.realistic.pdf.Sample;
import wannabe.zeus.base.NormalizedVector;

public class SampleQuadtreeTest 
{
	/** a narrow lobe around the mirror direction of in */
	static class Peak extends Generic_BRDF 
	{
		protected float getValueAbove(NormalizedVector in, NormalizedVector out, NormalizedVector normal, float cosIn, float cosOut)
		{
			// When cosIn is the cosine between in and the normal, 2*cosIn*normal - in is in
			// mirrored about the normal, so c is that mirror direction's cosine with out; raising
			// it to the 50th power keeps the lobe narrow, and any c at or below zero gives 0.
			float c=(2*cosIn*normal.x() - in.x())*out.x() + (2*cosIn*normal.y() - in.y())*out.y() + (2*cosIn*normal.z() - in.z())*out.z();
			return c > 0.0f ? (float)Math.pow(c, 50) : 0.0f;
		}
	}

	// the observer at 45 degrees along +x: the peak is at the plot point (-0.707, 0)
	static final NormalizedVector observer=new NormalizedVector(1.0f, 0.0f, 1.0f);
	static final NormalizedVector normal=new NormalizedVector(0.0f, 0.0f, 1.0f);

	static SampleQuadtree tree(Generic_BRDF f, Domain domain)
	{
		// Each tree wraps the model in a BRDF for the shared observer and normal.
		return new SampleQuadtree(observer, normal, new BRDF(f), domain);
	}

	/** @return regions then corners */
	static Vector leafs(SampleQuadtree t, Vector bounding)
	{
		Vector regions=new Vector(), corners=new Vector();
		t.getEncodedLeafs(regions, corners, new Vector(), bounding);
		regions.addAll(corners);
		return regions;
	}

	static boolean holds(Vector4D b, float u, float v)
	{
		// Half-open in both axes, so a point on an edge shared by two boxes is counted in exactly
		// one of them.
		return b.x() <= u && u < b.x() + b.z() && b.y() - b.w() < v && v <= b.y();
	}

	static Vector4D leafAt(Vector leafs, float u, float v)
	{
		for (int i=0; i<leafs.size(); i++)
			if (holds((Vector4D)leafs.get(i), u, v))
				return (Vector4D)leafs.get(i);
		return null;
	}

	@Test
	public void testSplitsAtThePeakNotOverFlatDiffuse()
	{
		Vector peaked=leafs(tree(new Peak(), new Hemisphere()), new Vector());
		// Boxes are 0.125 wide at the lobe and at least 0.5 wide at (0.5, 0.3), well away from it.
		assertEquals(0.125f, leafAt(peaked, -0.7f, 0.01f).z(), 0.0f);
		assertTrue(leafAt(peaked, 0.5f, 0.3f).z() >= 0.5f);
		// f_r cos per plot area is kd/pi all over the disc
		Vector flat=leafs(tree(new Diffuse_BRDF(), new Hemisphere()), new Vector());
		// A single leaf means the flat model causes no split at all.
		assertEquals(1, flat.size());
	}

	@Test
	public void testDepthLimit()
	{
		int old=SampleQuadtreeNode.maxLevelOfDepth;
		try {
			// The limit is static, so it is restored in finally even when an assertion fails.
			SampleQuadtreeNode.maxLevelOfDepth=2;
			Vector peaked=leafs(tree(new Peak(), new Sphere()), new Vector());
			for (int i=0; i<peaked.size(); i++)
				assertTrue(((Vector4D)peaked.get(i)).z() >= 0.5f);
			// The box around (-0.75, 0.5) lies beside the lobe, yet still stops at the limit width
			// of 0.5.
			assertEquals(0.5f, leafAt(peaked, -0.75f, 0.5f).z(), 0.0f);
		} finally {
			SampleQuadtreeNode.maxLevelOfDepth=old;
		}
	}

	/** regions lie in the disc, corners cross its edge; together they cover it once; bounding lies in a leaf */
	@Test
	public void testLeafsPartitionTheDomain()
	{
		Hemisphere disc=new Hemisphere();
		Vector regions=new Vector(), corners=new Vector(), maxpoints=new Vector(), bounding=new Vector();
		tree(new Peak(), disc).getEncodedLeafs(regions, corners, maxpoints, bounding);
		assertFalse(regions.isEmpty());
		for (int i=0; i<regions.size(); i++)
			assertTrue(disc.containsBox((Vector4D)regions.get(i)));
		for (int i=0; i<corners.size(); i++) {
			Vector4D b=(Vector4D)corners.get(i);
			assertFalse(disc.containsBox(b));
			assertTrue(disc.getArea(b) > 0.0f);
		}
		Vector all=new Vector(regions);
		all.addAll(corners);
		// The sample points sit on a 0.01 grid offset by half a step, keeping them off the round
		// values where box edges lie.
		for (float u=-0.995f; u<1.0f; u+=0.01f)
			for (float v=-0.995f; v<1.0f; v+=0.01f) {
				int n=0;
				for (int i=0; i<all.size(); i++)
					if (holds((Vector4D)all.get(i), u, v))
						n++;
				// A point is in exactly one leaf, and may be in none only when it lies outside the
				// disc.
				assertTrue(n == 1 || (n == 0 && !disc.contains(u, v)));
			}
		assertEquals(all.size(), bounding.size());
		assertEquals(all.size(), maxpoints.size());
		// Each bounding box's centre must find a leaf, and the box must lie inside it within 1e-6.
		for (int i=0; i<bounding.size(); i++) {
			Vector4D b=(Vector4D)bounding.get(i);
			Vector4D leaf=leafAt(all, b.x() + 0.5f*b.z(), b.y() - 0.5f*b.w());
			assertTrue(leaf.x() <= b.x() && b.x() + b.z() <= leaf.x() + leaf.z() + 1e-6f);
			assertTrue(b.y() <= leaf.y() && leaf.y() - leaf.w() <= b.y() - b.w() + 1e-6f);
		}
		// the sphere has no edge: every leaf is a region
		corners.clear();
		regions.clear();
		tree(new Peak(), new Sphere()).getEncodedLeafs(regions, corners, new Vector(), new Vector());
		assertTrue(corners.isEmpty());
	}

	@Test
	public void testSamplesFollowTheModelInsideTheDomain()
	{
		int n=500;
		Sample[] y=new Sample[n], again=new Sample[n];
		tree(new Peak(), new Hemisphere()).getNSamples(0.3f, n, y);
		// The same first argument and count must give identical samples from a fresh tree.
		tree(new Peak(), new Hemisphere()).getNSamples(0.3f, n, again);
		int near=0;
		for (int i=0; i<n; i++) {
			Vector3D d=y[i].getDirection();
			assertEquals(1.0f, d.x()*d.x() + d.y()*d.y() + d.z()*d.z(), 1e-4f);
			assertTrue(d.z() >= 0.0f && y[i].getValue() > 0.0f);
			assertEquals(d.x(), again[i].getDirection().x(), 0.0f);
			// Counts samples within 0.3 of the lobe's plot point (-0.707, 0) in both x and y.
			if (Math.abs(d.x() + 0.707f) < 0.3f && Math.abs(d.y()) < 0.3f)
				near++;
		}
		assertTrue(near > 0.8f*n);
		// a flat diffuse draws cos / pi per solid angle
		tree(new Diffuse_BRDF(), new Hemisphere()).getNSamples(1.0f, n, y);
		for (int i=0; i<n; i++)
			assertEquals(y[i].getDirection().z() / (float)Math.PI, y[i].getValue(), 2e-3f);
		tree(new Peak(), new Sphere()).getNSamples(1.0f, n, y);
		for (int i=0; i<n; i++)
			assertNotNull(y[i].getDirection());
	}
}
