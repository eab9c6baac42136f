package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Drawable {

	/**
	 * Creates a default border when this interface is initialized.
	 */
	boolean INITIALIZED = initialize();

	/**
	 * The created RectBorder is discarded, and INITIALIZED is always true.
	 */
	static boolean initialize() {
		new RectBorder(0, 0);
		return true;
	}
	
	public abstract int getWidth();
	public abstract void draw(Graphics g, int x, int y, int w, int h);	
}
