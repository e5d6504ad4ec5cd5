/*
 * Shows, in a Swing window, a top-down view of the adaptive quadtree that a SampleQuadtree builds
 * over the hemisphere for one BRDF and one viewing direction, next to a model chooser and a 3D
 * surface plot. The constructor fills the BRDF catalog, builds the surface plot and the controls,
 * then builds the first quadtree. Sliders, check boxes and buttons write shared state (sample
 * count, maximum depth, viewer angles, draw flags, model) and then call setQuadtree and repaint.
 * setQuadtree fills five static lists with rectangles and points in unit-disc coordinates, and
 * paint maps them onto the canvas. Loading a sample file instead replaces the drawing with the
 * file's sample directions alone.
 */
package wannabe.zeus;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import wannabe.j3d.plot.BrdfFitData;
import wannabe.j3d.plot.FitData;
import wannabe.j3d.plot.SurfacePlot;
import wannabe.realistic.BRDFViewer;
import wannabe.realistic.BrdfFlavour;
import wannabe.realistic.brdf.Lewis_BRDF;
import wannabe.realistic.math.Util;
import wannabe.realistic.math.Vector2D;
import wannabe.realistic.math.Vector3D;
import wannabe.realistic.math.Vector4D;
import wannabe.realistic.model.ModelsPanel;
import wannabe.realistic.pdf.Sample;
import wannabe.zeus.aspect.BRDF;
import wannabe.zeus.aspect.Hemisphere;
import wannabe.zeus.aspect.SampleQuadtree;
import wannabe.zeus.aspect.SampleQuadtreeNode;
import wannabe.zeus.base.NormalizedVector;
import wannabe.zeus.op.ColumnLayout;

/** @brief draw quadtree of thresholding regions     
 * computed for a BRDF sample vs resolution
 */
public class QTree extends Canvas implements KeyListener, BRDFViewer{

	private static final long serialVersionUID = 68522838333043891L;

	private JFrame frame;

    private boolean standalone = false;

    private Point graphsize;

    private Point base;

    private int pointSize;

    private int leftMargin;

    private int rightMargin;

    private int topMargin;

    private int bottomMargin;

    private float xMin;

    private float xMax;

    private float yMin;

    private float yMax;

    /**
     * Static, so every QTree instance shares these lists and each constructor replaces them; this
     * one holds Vector2D projections of sample directions onto the x-y plane, drawn in red.
     */
    private static Vector points;

    /**
     * Leaf rectangles as Vector4D (left x, top y, width, height), drawn only while the all-regions
     * box is ticked.
     */
    private static Vector regions;
	
    /**
     * Corner rectangles, stored like regions but drawn on every paint.
     */
    private static Vector corners;

    /**
     * Vector2D points drawn in green while the max-points box is ticked.
     */
    private static Vector maxpoints;

    /**
     * Vector4D rectangles drawn in cyan while the bounding box is ticked.
     */
    private static Vector bounding;
	
	/** @brief data structure to subdivide the BRDF */
	public SampleQuadtree adaptive;
   
    NormalizedVector normal; //as well, we have to remember the normal
    
    NormalizedVector observer; //we have to remember the input vector
	
    /**
     * Within this class it is rebuilt only in the constructor and in changeBRDF, so choosing
     * another model changes the quadtree only after the update button is pressed.
     */
    BRDF model ; //we have to remember the BRDF function used
	
    Lewis_BRDF lewis=new Lewis_BRDF();

	private SurfacePlot plot3d;
	
	/* we need the flavour manager */
    public BrdfFlavour frManager;

    public ModelsPanel frPanel; 

	private JCheckBox showMaxPoints;

	private JSlider guiNSamples;

	private JCheckBox showRedSamples;

	private JCheckBox showCorners;
	
	private JCheckBox showBounding;
	
	private JSlider maxDepth;
	
	private JSlider thetaSlider;
	
	private JSlider phiSlider;
	
	//text for new JSlider values
    private JLabel samplesText = new JLabel();
    
    private JLabel depthText = new JLabel();
    
    private JLabel thetaText = new JLabel();

    private JLabel phiText = new JLabel();

	private JButton brdfButton;
	
	/** number of samples drawn on the quadtree */
	public static int nSamples = 100;
	
	/* auxiliary values to set drawing parameters */
	protected boolean showSamples = true;

    /**
     * These flags mirror the check boxes; setQuadtree copies the boxes into them, while
     * loadBRDFSampling sets them directly without touching the boxes.
     */
    protected boolean showMax = false;

    protected boolean showAllRegions = true;

    protected boolean showBox = false;

	private JButton loadButton;
	
    /**
     * The order of steps matters: fillCatalog must run before the surface plot takes the flavour
     * manager's BRDF, plot3d must exist before init reads its theta and phi for the sliders, and
     * init must create the check boxes before setQuadtree reads them.
     */
    public QTree()
    {
    	graphsize = new Point(0, 0);
	    base = new Point(0, 0);
	    pointSize = 2;
	    points = new Vector();
	    regions = new Vector();
	    corners = new Vector();
	    maxpoints = new Vector();
	    bounding = new Vector();
	    bottomMargin = 2;
	    topMargin = 2;
	    rightMargin = 2;
	    leftMargin = 2;
	    xMin = yMin = -1.0F;
	    xMax = yMax =  1.0F;
	    
		/* we need the flavour manager */
        frManager=new BrdfFlavour(this);
         
        //fill the catalog with brdfs to choose from
        this.fillCatalog();
		
        //we need a panel to plot the results
        plot3d = new SurfacePlot(this.frManager.getBrdfUsed(), 0.25f*(float)Math.PI, 1.0f);
        
        //we build the panel to choose between BRDFs
        frPanel = new ModelsPanel(frManager);
        
        model = new BRDF(this.frManager.getBrdfUsed());

	    //we have to remember the normal
	    normal=new NormalizedVector(0.0f,0.0f,1.0f);

	    init();
	    setQuadtree();
	    
	    // Counts the leaf and corner rectangles of the first quadtree.
	    System.out.println("nleafs nodes "+ (regions.size()+corners.size()));
    }
    
    private void init()
    {
    	frame = new JFrame("BRDF Adaptive Subdivision");
        
    	// Closing ends the JVM only when standalone is set; otherwise the frame is just hidden, so
    	// a program that embeds this viewer keeps running.
    	frame.addWindowListener(
    			new WindowAdapter() 
    			{
	    				@Override
	    				public void windowClosing(WindowEvent winEvent) 
		    			{
	    					if (standalone)
	    						System.exit(0);
							else
								frame.setVisible(false);
		    			}
    			}
    		);
    	
        // keyTyped only sees keys while the canvas has focus, which paint requests on every call.
        this.addKeyListener(this);
        JPanel container = new JPanel();
        container.setLayout(new BorderLayout());
	    JPanel lines = new JPanel();
	    lines.setLayout(new ColumnLayout());
	    
	    JPanel p_one = new JPanel();
	    p_one.add(new JLabel("Samples "));
	    // Range 1 to 1000, starting from the static nSamples.
	    this.guiNSamples = new JSlider(JSlider.HORIZONTAL,1,1000, QTree.nSamples);
	    Rectangle dim = guiNSamples.getBounds();
	    guiNSamples.setBounds(dim.x, dim.y, (int)(0.5f*dim.width), dim.height);
	    guiNSamples.setPaintLabels(true);
        guiNSamples.setPaintTicks(true);
        
        guiNSamples.addChangeListener(
	    		 new ChangeListener()
	    		 {
	    			 public void stateChanged(ChangeEvent e) 
	    			 {
	    				// Writes the static count, so the next setQuadtree allocates and draws
	    				// exactly that many samples.
	    				QTree.nSamples = guiNSamples.getValue();
	    				
	    				samplesText.setText(new Integer(QTree.nSamples).toString());
	    				
	    				// Tell the panel that something's changed
	    				setQuadtree();
	    				repaint();
	    			}
	    		 }
	    );

	    p_one.add(guiNSamples);
	    samplesText.setText(new Integer(QTree.nSamples).toString());
	    p_one.add(samplesText);
	    lines.add(p_one);
	    
	    JPanel p_two = new JPanel();
	    p_two.add(new JLabel("Depth "));
	    // Writes a static of SampleQuadtreeNode, so the depth limit holds for every quadtree built
	    // afterwards, not only this window's.
	    this.maxDepth = new JSlider(JSlider.HORIZONTAL,1,5,SampleQuadtreeNode.maxLevelOfDepth);
	    maxDepth.setBounds(0, 0, 10, 5);
	    maxDepth.setPaintLabels(true);
        maxDepth.setPaintTicks(true);
        maxDepth.addChangeListener(
	    		 new ChangeListener()
	    		 {
	    			 public void stateChanged(ChangeEvent e) 
	    			 {
	    				changeDepth();
	    			}
	    		 }
	    );
	    p_two.add(maxDepth);
	    depthText.setText(new Integer(SampleQuadtreeNode.maxLevelOfDepth).toString());
	    p_two.add(depthText);
	    lines.add(p_two);
	    
	    JPanel p_three = new JPanel();
	    p_three.add(new JLabel("theta_vu "));
	    // The slider works in whole degrees from 1 to 90 while the plot keeps radians, so values
	    // are converted both ways, truncating the starting angle to an integer.
	    this.thetaSlider = new JSlider(JSlider.HORIZONTAL,1,90,(int)Math.toDegrees(plot3d.getTheta()));
	    thetaSlider.setPaintLabels(true);
	    thetaSlider.setPaintTicks(true);
	    thetaSlider.addChangeListener(
	    		 new ChangeListener()
	    		 {
	    			 public void stateChanged(ChangeEvent e) 
	    			 {
	    				// setTheta comes before setQuadtree because setQuadtree takes the observer
	    				// from plot3d.
	    				plot3d.setTheta((float)Math.toRadians(thetaSlider.getValue()));

	    				thetaText.setText(new Integer(thetaSlider.getValue()).toString());
	    				
	    				// Tell the panel that something's changed
	    				setQuadtree();
	    				repaint();
	    			}
	    		 }
	    );

	    p_three.add(thetaSlider);
	    thetaText.setText(new Integer((int)Math.toDegrees(plot3d.getTheta())).toString());
	    p_three.add(thetaText);
	    lines.add(p_three);
	    
	    JPanel p_four = new JPanel();
	    p_four.add(new JLabel("phi_vu "));
	    // Azimuth in whole degrees from 1 to 360, converted the same way as theta.
	    this.phiSlider = new JSlider(JSlider.HORIZONTAL,1,360,(int)Math.toDegrees(plot3d.getPhi()));
	    phiSlider.setPaintLabels(true);
	    phiSlider.setPaintTicks(true);
	    phiSlider.addChangeListener(
	    		 new ChangeListener()
	    		 {
	    			 public void stateChanged(ChangeEvent e) 
	    			 {
	    				plot3d.setPhi((float)Math.toRadians(phiSlider.getValue()));

	    				phiText.setText(new Integer(phiSlider.getValue()).toString());
	    				
	    				// Tell the panel that something's changed	    				
	    				setQuadtree();
	    				repaint();
	    			}
	    		 }
	    );
	    p_four.add(phiSlider);
	    phiText.setText(new Integer((int)Math.toDegrees(plot3d.getPhi())).toString());
	    p_four.add(phiText);
	    lines.add(p_four);
	    
	    showCorners = new JCheckBox();
	    showCorners.setText("all regions");
	    showCorners.setSelected(showAllRegions);
	    showCorners.setToolTipText("on/off corner vs all regions");
	    showCorners.addActionListener(
	    		 new ActionListener()
	    		 {
	    			 public void actionPerformed(ActionEvent evt) 
	    			 {
	    				// Display toggles only flip a flag and repaint; the quadtree is not
	    				// rebuilt.
	    				changeRegions();
	    			}
	    		 }
	    );
	    lines.add(showCorners);
	    
	    this.showRedSamples = new JCheckBox();
	    showRedSamples.setToolTipText("on/off show random samples");
	    showRedSamples.setSelected(showSamples);
	    showRedSamples.setText("Show Samples");
	    showRedSamples.addActionListener(
	    		 new ActionListener()
	    		 {
	    			 public void actionPerformed(ActionEvent evt) 
	    			 {
						changePoints();
					}
	    		 }
	    	);
	    lines.add(showRedSamples);
	    
	    this.showMaxPoints = new JCheckBox();
	    showMaxPoints.setToolTipText("on/off max points on leafs");
	    showMaxPoints.setSelected(showMax);
	    showMaxPoints.setText("Show Points of Max Value");
	    showMaxPoints.addActionListener(
	    		 new ActionListener()
	    		 {
	    			 public void actionPerformed(ActionEvent evt) 
	    			 {
						changeMaxPoints();
					}
	    		 }
	    	);
	    lines.add(showMaxPoints);

	    this.showBounding = new JCheckBox();
	    showBounding.setToolTipText("on/off bounds on region");
	    showBounding.setSelected(showBox);
	    showBounding.setText("Show Bounding region");
	    showBounding.addActionListener(
	    		 new ActionListener()
	    		 {
	    			 public void actionPerformed(ActionEvent evt) 
	    			 {
						changeBounding();
					}
	    		 }
	    	);
	    lines.add(showBounding);
	    
	    lines.setBorder(new TitledBorder("Quadtree parameters"));
	    
	    //add button to compute the subdivision using the BRDF 
	    this.brdfButton= new JButton("Update subdivision with the BRDF");
		// The only path to changeBRDF, and so the only way a newly chosen model reaches the
		// quadtree after construction.
		brdfButton.addActionListener(
	    		 new ActionListener()
	    		 {
	    			 public void actionPerformed(ActionEvent evt) 
	    			 {
						changeBRDF();
					}
	    		 }
	    );

	    //add button to load file *.FIT
	   	loadButton= new JButton("Read BRDF sample file (*.fit)");
		loadButton.addActionListener(
	    		 new ActionListener()
	    		 {
	    			 public void actionPerformed(ActionEvent evt) 
	    			 {
						loadBRDFSampling();
					}
	    		 }
	    );

	    //add lines: selector of brdf model and 3D view
        JPanel plotter = new JPanel();
        plotter.add(frPanel);
        plotter.add(brdfButton);
        plotter.add(loadButton);
        plotter.add(plot3d);
        
        frame.setPreferredSize(new Dimension(710, 670));
        this.setMinimumSize(new Dimension(340,340));
        this.setPreferredSize(new Dimension(400,350));
        lines.setMaximumSize(new Dimension(300,250));
        frPanel.setPreferredSize(new Dimension(300,200));
        plot3d.setPreferredSize(new Dimension(350,350));
        plotter.setPreferredSize(new Dimension(350,550));

        
	    // The canvas takes the centre and the parameter panel sits below it.
	    container.add(this, BorderLayout.CENTER);
	    container.add(lines, BorderLayout.SOUTH);
        // The plotter sits beside the parameters too, not only beside the quadtree, so it has the
        // frame's whole height for the models, the buttons and the 3D plot.
        frame.getContentPane().add(plotter, BorderLayout.EAST);
        frame.getContentPane().add(container);
        frame.pack();
        centerDialog();
    }

	protected void changeDepth() {
        
		// Changing the depth must rebuild the quadtree, since the limit is read when the tree is
		// built.
		SampleQuadtreeNode.maxLevelOfDepth = maxDepth.getValue();

        depthText.setText(new Integer(SampleQuadtreeNode.maxLevelOfDepth).toString());
        
        // Tell the panel that something's changed
        setQuadtree();
        repaint();
    }

    protected void changeRegions() {
    	showAllRegions = showCorners.isSelected();
        repaint();
    }

    protected void changePoints() {
    	showSamples = showRedSamples.isSelected();
        repaint();
    }
    
    protected void changeMaxPoints() {
    	showMax = showMaxPoints.isSelected();
        repaint();
    }
    
    protected void changeBounding() {
    	showBox = showBounding.isSelected();
        repaint();
    }

    /* the model changed */
    void changeBRDF(){
        
        //we need to update the model
       this.model=new BRDF(this.frManager.getBrdfUsed());
        
        //set regions
       setQuadtree();
       repaint();
   }
    
    /* we create a new quadtree */
    protected void setQuadtree() {
	    
    	//if we had already a partition, we destroy all associated vectors
    	adaptive=null;
	    // Clears the shared lists so the new leaves are not drawn over the old ones.
	    points.clear();
	    regions.clear();
	    corners.clear();
	    maxpoints.clear();
	    bounding.clear();
	    // Only a request to the JVM after dropping the old quadtree.
	    System.gc();
	    
	    Vector3D v= plot3d.getObserver();
	    this.observer=new NormalizedVector(v);
	    // Re-reading the boxes also undoes any flags that loadBRDFSampling set without updating
	    // them.
	    this.showAllRegions = showCorners.isSelected();
	    this.showSamples = showRedSamples.isSelected();
	    this.showMax = showMaxPoints.isSelected();
	    this.showBox = showBounding.isSelected();
	        
	    // The tree is built over a Hemisphere from the current observer, the fixed normal (0, 0,
	    // 1) and the current model.
	    adaptive=new SampleQuadtree(this.observer, this.normal, this.model, new Hemisphere());
	    
	    //add the quadtree samples to the plane plot, giving each sample direction 
	    //its projection on the plane defined by x and y
	    Sample[] dirs=new Sample[nSamples];
	    // The plot's phi is passed as the first argument, and dirs is sized to the static count so
	    // each index up to nSamples is read below.
	    this.adaptive.getNSamples(plot3d.getPhi(), nSamples, dirs);
 	    for(int i=0;i<QTree.nSamples;i++)
 	    {
 	    	Vector3D p=dirs[i].getDirection();
 	    	// Keeps x and y and drops z, so a unit direction lands inside the unit disc drawn by
 	    	// paint; for example (0.6, 0, 0.8) becomes (0.6, 0).
 	    	points.add(new Vector2D(p.x(), p.y()));
 	    }
 	    
         // Fills four lists in one call; paint casts regions, corners and bounding to Vector4D and
         // maxpoints to Vector2D, so they must hold those types.
         this.adaptive.getEncodedLeafs(regions, corners, maxpoints, bounding);
    }
    
    /* read samples from file */
    protected void loadBRDFSampling() {
    	// Stays null unless the user approves a file, so a cancelled dialog returns before
    	// anything is cleared.
    	File file = null;

    	JFileChooser fc = new JFileChooser(System.getProperty("user.dir"));

    	//Show open dialog; this method does not return until the dialog is closed
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
        	file = fc.getSelectedFile();
            System.out.println("Opening: " + file.getName() + "." );
        } else {
            System.out.println("Open command cancelled by user.");
        } 
    	if (file==null)
    		return;
    	
        //parse file
        BrdfFitData parser=null;
 		try {
 			// Any exception while parsing is printed and leaves parser null, which returns with
 			// the current drawing unchanged.
 			parser = new BrdfFitData(file);
 		} catch (Exception e) {
 			System.out.println(e);
 		}
 		if (parser==null)
 			return;
 		
        //reset the parameters of drawing the quadtree, and dynamic lists
 		adaptive=null;
 	    regions.clear();
 	    corners.clear();
 	    maxpoints.clear();
 	    bounding.clear();
 	    points.clear();
 	    System.gc();
        
 	    // Set directly rather than through the boxes, so the next setQuadtree restores whatever
 	    // the boxes show.
 	    this.showBox=false;
 	    this.showMax=false;
 	    this.showAllRegions=false;
 	    this.showSamples=true;
        
	   
 		float theta = parser.getTheta();
 		float phi = parser.getPhi();
 		Vector data = parser.getData();
 		// A local that shadows the static field; it only feeds the message, so QTree.nSamples and
 		// the slider keep their values.
 		int nSamples=data.size();
 		System.out.println("BRDF " + parser.getBrdf().getName() + " for viewer(" + theta +"," + phi + ") with " + nSamples + " samples");
 		
 		//update the viewer
 	    Vector3D v= Util.sphericalCoordsToVector(theta, phi);
 	    // The observer comes from the file's angles, but plot3d is not changed here, so the next
 	    // setQuadtree takes the observer from the plot again.
 	    this.observer=new NormalizedVector(v);
        
 	    //create points from the samples
 	    Enumeration enumeration = data.elements();
        while (enumeration.hasMoreElements()) {
         FitData fit=(FitData)enumeration.nextElement();
         Vector3D p = fit.dir;
         // Same x-y projection as in setQuadtree.
         points.add(new Vector2D(p.x(),  p.y()));
        }
        
        //repaint the drawing with all the new values
        this.repaint();
    }
    
	/**
	 * Centres using this canvas's size, not the frame's: on a 1280 by 1024 screen with a 400 by
	 * 350 canvas, x = 640 − 200 = 440 and y = 512 − 175 = 337. It also makes the frame visible, so
	 * it runs last in init.
	 */
	protected void centerDialog() {
	    Dimension screenSize = this.getToolkit().getScreenSize();
	    Dimension size = this.getSize();
	    screenSize.height /= 2;
	    screenSize.width /= 2;
	    size.height /= 2;
	    size.width /= 2;
	    int y = screenSize.height - size.height;
	    int x = screenSize.width - size.width;
	    frame.setLocation(x, y);
	    frame.setVisible(true);
	}

    @Override
    public void paint(Graphics graphics)
    {
        requestFocus();
        Dimension dim = getSize();
        graphsize.x = dim.width;
        graphsize.y = dim.height;
        // Nothing is drawn before the canvas has a size, which keeps the mapping from using a zero
        // or negative width.
        if(graphsize.x < 1 || graphsize.y < 1)
            return;
        base.x = graphsize.x / 2;
        base.y = graphsize.y / 2;
        graphics.setColor(Color.white);
        graphics.fillRect(0, 0, graphsize.x, graphsize.y);
        Color selected = Color.ORANGE;
        
        // With all regions shown, leaves and corners are both black; otherwise only corners are
        // drawn, in orange.
        if (showAllRegions){
            selected=Color.BLACK;
	        Enumeration enumeration = regions.elements();
	        while (enumeration.hasMoreElements()) {
	         drawRegion(graphics, (Vector4D)enumeration.nextElement(), selected);
	        }
        }
        
        // Draw order is regions, corners, bounding boxes, samples, then max points, so later
        // layers cover earlier ones.
        Enumeration enumeration = corners.elements();
        while (enumeration.hasMoreElements()) {
         drawRegion(graphics, (Vector4D)enumeration.nextElement(), selected);
        }        
        
        //draw bounding regions
        if (showBox){
	        Enumeration boundingEnum = bounding.elements();
	        while (boundingEnum.hasMoreElements()) {
	         drawRegion(graphics, (Vector4D)boundingEnum.nextElement(), Color.CYAN);
	        }
        }
        
        if (showSamples){
	        Enumeration pointEnum = points.elements();
	        while (pointEnum.hasMoreElements()) {
	         drawPoint(graphics, (Vector2D)pointEnum.nextElement(), true);
	        }
        }
        
        //draw max of regions
        if (showMax){
	        Enumeration maxEnum = maxpoints.elements();
	        while (maxEnum.hasMoreElements()) {
	         drawPoint(graphics, (Vector2D)maxEnum.nextElement(), false);
	        }
        }
        
        //draw the unit disc
        graphics.setColor(Color.blue);
        // The unit disc is the box from (−1, 1) to (1, −1) mapped to pixels, offset by half a
        // point like the points.
        int x1=getXGraph(-1.0f)-pointSize / 2;
        int y1=getYGraph(1.0f)-pointSize / 2;
        int x2=getXGraph(1.0f)-pointSize / 2;
        int y2=getYGraph(-1.0f)-pointSize / 2;
        graphics.drawArc(x1, y1, x2 - x1, y2 - y1, 0, 360);
    }

    public int getXGraph(float x)
    {
        // Maps [xMin, xMax] = [−1, 1] onto the width less both margins; for a width of 400, x = 0
        // gives 2 + (int)(0.5 × 396) = 200 and x = 1 gives 398.
        return leftMargin + (int)((x - xMin) / (xMax - xMin) * (getSize().width - leftMargin - rightMargin));
    }
	
    public int getYGraph(float y)
    {
        // Flips the axis so larger y goes up; for a height of 350, y = 1 gives 348 − 346 = 2 and y
        // = −1 gives 348.
        return (getSize().height - bottomMargin) - (int)(((y - yMin) / (yMax - yMin)) * (getSize().height - bottomMargin - topMargin));
    }

    public void drawPoint(Graphics g, Vector2D p, boolean nomax)
    {
    	if (nomax)
    	   	   g.setColor(Color.red);
    	else
 	   	       g.setColor(Color.green);
    	
        // A filled square of pointSize pixels centred on the mapped point, red for samples and
        // green for maxima.
        g.fillRect(getXGraph(p.x()) - pointSize / 2, getYGraph(p.y()) - pointSize / 2, pointSize, pointSize);
        return;
    }
    
    public void drawRegion(Graphics g, Vector4D p, Color c)
    {
        // The Vector4D is read as left x, top y, width z and height w, with the bottom at y − w.
        // For example (0, 0.5, 0.25, 0.5) on a 400 by 350 canvas gives x = 199, y = 88, right =
        // 248, bottom = 174, so a 49 by 86 rectangle.
        int x=getXGraph(p.x()) - pointSize / 2;
        int y=getYGraph(p.y()) - pointSize / 2;
        int right=getXGraph(p.x()+p.z()) - pointSize / 2;
        int bottom=getYGraph(p.y()-p.w()) - pointSize / 2;
        g.setColor(c);
        g.drawRect(x, y, right - x, bottom - y);
    }
    
    public void keyTyped(KeyEvent keyevent)
    {
        char c = keyevent.getKeyChar();
        
        // Compares the typed character with the escape key code and disposes the frame, which does
        // not exit the JVM even when standalone.
        if(c == KeyEvent.VK_ESCAPE)
            frame.dispose();
            
        return;
    }

    public void keyPressed(KeyEvent keyevent)
    {
    }

    public void keyReleased(KeyEvent keyevent)
    {
    }
    
/**
 * load inside frManager the list of tested BRDF models
 */
public void fillCatalog()
{
	 // Registers 17 models under indices 0 to 16 with a display name and a key, then selects index
	 // 3, the Lewis entry, and copies it into the static SurfacePlot.frModel.
	 frManager.newBrdfInstance(0,"Diffuse BRDF","diffuse");
	 frManager.newBrdfInstance(1,"He-Torrance BRDF","he");
	 frManager.newBrdfInstance(2,"Lafortune BRDF","lafortune");
	 frManager.newBrdfInstance(3,"Lewis BRDF","lewis");
	 frManager.newBrdfInstance(4,"Blinn BRDF","blinn");
	 frManager.newBrdfInstance(5,"Oren-Nayar BRDF","oren");
	 frManager.newBrdfInstance(6,"Phong BRDF","phong");
	 frManager.newBrdfInstance(7,"Poulin-Fournier BRDF","poulin");
	 frManager.newBrdfInstance(8,"Schlick BRDF","schlick");
	 frManager.newBrdfInstance(9,"Strauss BRDF","strauss");
	 frManager.newBrdfInstance(10,"Specular BRDF","specular");
	 frManager.newBrdfInstance(11,"Torrance-Sparrow BRDF","torrance");
	 frManager.newBrdfInstance(12,"Ward BRDF","ward");
	 frManager.newBrdfInstance(13,"Shirley BRDF","coupled");
	 frManager.newBrdfInstance(14,"Minnaert_BRDF","minnaert");
	 frManager.newBrdfInstance(15,"Beard-Maxwell BRDF","beardmaxwell");
	 frManager.newBrdfInstance(16,"Ashikhmin-Shirley BRDF","ashikhmin");

     //set the flavour model we want to start with
       frManager.setModelUsed(3);
     
     //update surface plot
     SurfacePlot.frModel=frManager.getBrdfUsed();
 }
    

  public void setDrawTheta(float c_theta)
  {
	  // Only sets the plot's angle; the quadtree is not rebuilt and the canvas is not repainted
	  // here.
	  this.plot3d.setTheta(c_theta);
  }
  
  public float getDrawDiffTheta() {
		
		// Returns the plot's phi angle in radians.
		return this.plot3d.getPhi();
	}
  
/**
 * repaint the 3D plot with the BRDF in use
 */
	public void paintComponent() {
		// Guarded because plot3d may not yet exist if this is called during construction.
		if (plot3d!=null)
	  	    plot3d.repaint(this.frManager.getBrdfUsed());
	}


/**
 * update the status text of the models panel
 */
 public void setStatusText(){
	 // Forwards to the models panel.
	 frPanel.setStatusText();	
 }

public static void main(String[] args) 
  {
	  System.out.println("Wannabe LSI Software - Jane Doe (01/08/2007)");
	  // Constructing already shows the window, since init ends with centerDialog; standalone is
	  // set afterwards so closing the window exits.
	  QTree wf = new QTree();
      wf.standalone = true;
  }

/**
 * @return the frame
 */
public JFrame getFrame() {
	// Gives callers the window so they can show or hide it.
	return frame;
}
}
