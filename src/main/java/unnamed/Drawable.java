/*
 * Something drawn into a given box that also reports its width.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Drawable {

	public abstract int getWidth();
	public abstract void draw(Graphics g, int x, int y, int w, int h);	
}
