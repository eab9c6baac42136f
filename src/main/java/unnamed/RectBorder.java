/*
 * Draws a rectangular border as nested one-pixel outlines in one color, stepping inward once for
 * each unit of the border width. getWidth reports that width, which is used when sizing framed
 * components.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class RectBorder implements Drawable {
	private final int width, color;
	
	public RectBorder(int width, int color)
	{
		this.width = width;
		this.color = color;
	}
	
	public final int getWidth() {return width;}
	
	/**
	 * Each pass moves the corner in by 1 and shrinks both sizes by 2. Width 3 at (0,0,50,40) draws
	 * (0,0,50,40), (1,1,48,38) and (2,2,46,36). A width of 0 or less draws nothing.
	 */
	public final void draw(Graphics g, int x, int y, int width, int height) {
		if (this.width > 0) {
			g.setColor(color);
			for (int i = 0; i < this.width; i++)
			{
				g.drawRect(x++,y++,width,height);
				width -= 2;
				height -= 2;
			}
		}
	}
}
