/*
 * Adapts a platform Font to FontStyle. It draws with a top-left anchor, so y is the top of the
 * text, and takes line height and widths from the Font's metrics.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SystemFont extends FontStyle {

	private final Font font;
	
	SystemFont(Font font) {
		this.font = font;
	}
	
	public final void drawText(Graphics g, String text, int x, int y) {
		
		g.setFont(font);
		g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
	}
	
	public final int getLineHeight() {
		return font.getHeight();
	}
	
	public final int getStringWidth(String t) {
		return font.stringWidth(t);
	}
	
	public final int getCharWidth(char ch) {
		return font.charWidth(ch);
	}
}
