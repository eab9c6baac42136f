/*
 * Static helpers that load images, returning null after printing the error, convert seconds to
 * ticks, turn pixels gray in place, and draw bounded random numbers from one shared Random.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;

public final class GfxUtil {
	
	private static final Random random;
	
	public static final Image loadImage(String imagePath){
		Image image = null;
		try {
			image = Image.createImage(imagePath);
		} catch (Exception e2) {
			System.out.println(imagePath + " can't be loaded!");
			e2.printStackTrace();
		}
		return image;
	}
	
	public static final int toTicks(int val) {
	    // Seconds to ticks of 45 ms, truncated, e.g. 45 gives 1000 and 10 gives 222. Values above
	    // about 2,147,483 overflow.
	    return val * 1000 / 45;
	  }
	  
	public static final int[] toGrayscale(int[] argb, int width, int height) {
		for (int x = width - 1; x >= 0; x--) {
			for (int y = height - 1; y >= 0; y--) {
				int rgb = argb[x + y * width];
		        // The weights sum to 65534 out of 65536, so pure white 255 comes out as 254.
		        int gray = ((rgb >> 16 & 0xFF) * 19660 + (rgb >> 8 & 0xFF) * 38666 + (rgb & 0xFF) * 7208) >> 16;
		        // The alpha byte is not kept, so each output pixel has alpha 0.
		        argb[(x + y * width)] = (gray << 16 | gray << 8 | gray);
			    
			}
		}
		
		return argb;
	  }
	
	  public final static int randomInt(int upperBound) {
		    // The 28-bit mask makes the value non-negative before %, giving 0 to upperBound-1, and
		    // an upperBound of 0 throws ArithmeticException.
		    return (random.nextInt() & 0xFFFFFFF) % upperBound;
		  }
	  
	static {
		random = new Random();
	}	
}
