package wannabe.realistic.pdf;

import wannabe.realistic.brdf.Diffuse_BRDF;
import wannabe.realistic.math.Util;
import wannabe.zeus.aspect.BRDF;
import wannabe.zeus.aspect.EnvironmentMap;
import wannabe.zeus.aspect.SampleQuadtree;
import wannabe.zeus.aspect.Sphere;
import wannabe.zeus.base.NormalizedVector;

/**
 * Builds fixed direction grids over the whole sphere. source gets one unit-weight sample per grid
 * cell, and target gets one sample for each ordered pair of cells.
 */
public class Resample_PDF extends PDF 
{


	/**
	 * N and M are static, so each new instance overwrites the counts seen by all other instances.
	 */
	public static int N; //number of target samples
	public static int M; //number of source samples
	public SampleQuadtree adaptive;
    NormalizedVector normal; //as well, we have to remember the normal
    NormalizedVector observer; //we have to remember the input vector
	BRDF model ; //we have to remember the BRDF function used    
    EnvironmentMap em; //the environment map used
	Diffuse_BRDF fr_function=new Diffuse_BRDF();
	Sample[] source;
	Sample[] target;
	 

	public Resample_PDF(NormalizedVector in,  int nSamples, int mSamples, EnvironmentMap map) 
	{
		this.name="ResamplePDF";
		this.N=nSamples;
		this.M=mSamples;
		
	    this.model = new BRDF(fr_function);
		
	    //we have to remember the normal
	    normal=new NormalizedVector(0.0f,0.0f,1.0f);
	    //we have to remember the input vector
	    observer=in;
	    
	    //get the environment map
	    this.em=map;
	    
	    //initialize the adaptive partition of the sphere
	    adaptive=new SampleQuadtree(observer, normal, model, new Sphere());
	    
	    //init arrays for source and target functions
	    this.target= new Sample[N];
	    this.source= new Sample[M];
	    	
	    System.out.println("new Resample for " + in + " and " + map);
		// This call comes last because it writes into source and target, which must already be
		// allocated.
		this.getNSamples(observer, N, target);
		
	}

    /**
     * Regenerates target with the same fixed grid the constructor uses.
     */
    public void EstOutgoingRad(int prevLevel)
    {
    	this.getNSamples(observer, N, target);
    	
    }

	@Override
	public void getNSamples(NormalizedVector local_in, int N, Sample[] y) {
		
		//regular grid of samples
		float NpTh = 5.0f ;
        float NpPh = 2.0f * NpTh;
        // Nu is the number of grid cells, 5 x 10 = 50. y gets the first N of the Nu*Nu = 2500 pairs,
        // and source must hold at least Nu = 50, as main's M = 100 does.
        int Nu = (int)(NpTh * NpPh);

        // Both steps are about 0.628 (pi/5 in theta, 2pi/10 in phi). Starting half a step in puts
        // samples at cell centres, e.g. the first theta is 0.314.
        float dpTh = (float) Math.PI / NpTh;
        float theta_p = dpTh * 0.5f;
        float dpPh = 6.28319f / NpPh;
        float phi_p = dpPh * 0.5f;

        for (int ix = 0; ix < NpTh; ix++) {
            for (int iy = 0; iy < NpPh; iy++) {

                NormalizedVector h = Util.sphericalCoordsToVector(theta_p,
                        phi_p);
                // i runs 0..49 row by row, so cell (ix=2, iy=3) is index 23.
                int i = (int) (ix * NpPh + iy);

                this.source[i] = new Sample();
                this.source[i].setValue(h, 1.0f);

                // Both inner angles restart for every outer cell, so every row of y walks the same
                // inner sequence.
                float theta_u = dpTh * 0.5f;
                float phi_u = dpPh * 0.5f;

                for (int jx = 0; jx < NpTh; jx++) {
                    for (int jy = 0; jy < NpPh; jy++) {

                        NormalizedVector u = Util.sphericalCoordsToVector(theta_u,
                                phi_u);
                        NormalizedVector c = new NormalizedVector(h
                                .minus(u));
                        int j = (int) (jx * NpPh + jy);

                        // Row i holds the 50 directions built from h - u for outer cell i, e.g.
                        // i=1, j=4 lands at index 54.
                        if (i*Nu+j < N) {
                            y[i*Nu+j] = new Sample();
                            y[i*Nu+j].setValue(c, 1.0f);
                        }

                        phi_u += dpPh;
                    }
                    theta_u += dpTh;
                }
                phi_p += dpPh;
            }
            theta_p += dpTh;

        }
		
	}

	@Override
	public float getValueOf(NormalizedVector local_in, NormalizedVector dir) {
		return 0.0f;
	}

	public Sample[] getSourceDistribution(){
		return this.source;
	}
	
	public Sample[] getTargetDistribution(){
		return this.target;
	}
	
	public static void main(String args[])
	{
		
		// The incoming direction is 45 degrees from the +z normal (0.707107 is about sqrt(0.5)).
		// out lies about 1 degree above the surface plane.
		NormalizedVector in= new NormalizedVector(-0.707107f,-0.0f,0.707107f);
		NormalizedVector normal= new NormalizedVector(0.0f,0.0f,1.0f);
		NormalizedVector out= new NormalizedVector(0.999847f,0.0f,0.0174954f);
		
		Resample_PDF pdf=new Resample_PDF(in,10, 100, new EnvironmentMap(100,60));
		float res=pdf.getValueOf(in, out);
		float integ=pdf.getIntegral(in, normal);
        
		System.out.println("get value "+ res + " integral " + integ);
          
		
	}
}
