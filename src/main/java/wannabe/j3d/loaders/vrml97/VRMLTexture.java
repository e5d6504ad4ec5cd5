/*
 * Loads the image named by the first url entry, relative to basePath, and turns it into a
 * mipmapped Java 3D texture. getTexture2D returns null until readImage succeeds. readImage waits
 * for the AWT image to finish loading, copies its pixels into a BufferedImage and passes that to
 * scaleAndLoad, which stores the result in t.
 */
package wannabe.j3d.loaders.vrml97;

import com.sun.j3d.utils.image.TextureLoader;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.media.j3d.Texture2D;

import wannabe.j3d.loaders.ModelLoader;

/** Return a defined texture. Only supports RGB right now.
 */

public class VRMLTexture extends VRMLNode implements ImageObserver {
	/** Create the VRMLTexture
	 */
	public VRMLTexture() {
		_url = null;
		_repeatS = new SFBool( true );
		_repeatT = new SFBool( true );
	}

	public MFString _url;
	SFBool _repeatS;
	SFBool _repeatT;

	Texture2D t;
	public String grf;
    public String basePath = ModelLoader.basePath;

	public void readImage() {
		final Image images[] = new Image[1];
		
		final Toolkit toolkit = Toolkit.getDefaultToolkit();
		
		final String fileName = new String(basePath + _url.getElement(0));
		
		AccessController.doPrivileged(new PrivilegedAction() {
						public Object run() {
								images[0] = toolkit.getImage( fileName );
								return null;
							}
					});

		// prepareImage starts loading; the loop then polls every 10 ms until loading completes,
		// fails or aborts.
		toolkit.prepareImage( images[0], -1, -1, this );
		boolean done = false;
		int state = 0;
		try {
			do {
				state = toolkit.checkImage( images[0], -1, -1, this );
				done = (state & (ALLBITS | ERROR | ABORT)) != 0;
				Thread.sleep( 10 );
			} while( !done );
		} catch( InterruptedException e ) {
			System.out.println( e );
		}
		int width=images[0].getWidth(this);
		int height=images[0].getHeight(this);
		// Negative sizes mean the image could not be read; t then stays unchanged.
		if (width < 0 || height < 0) {
			System.out.println("No se ha podido leer la textura " + fileName);
			return;
		}
		BufferedImage img=new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB);
		DataBufferInt dataBuffer = (DataBufferInt)img.getRaster().getDataBuffer();
		// PixelGrabber writes straight into the image's own int array, row by row with a scan
		// width of width; for a 64x32 image, pixel (x, y) lands at index y*64+x.
		int pixels[] = dataBuffer.getData();

		PixelGrabber pg = new PixelGrabber(images[0], 0, 0, width, height, pixels, 0, width);
		try{
		  pg.grabPixels();
		  scaleAndLoad(img);
		}catch(InterruptedException e){
		  System.out.println("Problema: " + e);
		}
	}

 private void scaleAndLoad(BufferedImage rawImg){
		TextureLoader loader = new TextureLoader(rawImg, "RGB", TextureLoader.GENERATE_MIPMAP);
		t = (Texture2D)loader.getTexture();
		t.setMinFilter(Texture2D.MULTI_LEVEL_LINEAR);
	}

	/**
	 * Returns true while neither ALLBITS nor ABORT is set, asking AWT for further updates.
	 */
	public boolean imageUpdate( Image img, int infoflags, int x, int y,
	int width, int height ) {
		if( (infoflags & (ALLBITS | ABORT)) == 0 ) {
			return true;
		}
		return false;
	}
	
	public Texture2D getTexture2D() {
		return t;
	}
}
