package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Fills an area by drawing its image from the area's top-left corner.
 */
public final class ImageFill implements Fill {
	
	private final Image image;
	
	public ImageFill(Image image) {
		this.image = image;
	}
	
	public final void fill(Graphics g, int x, int y, int width, int height) {
		g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
	}
}
