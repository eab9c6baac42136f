/*
 * Single line of text in a frame whose size always follows the text. setText and setStyle
 * recompute width and height from the current font and padding, and paint places the text by the
 * Theme's alignment bits.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Label extends Component {
	
	protected String text;
	
	public Label(int width, int height, String text, Theme style) {
		super(width, height, style);
		
		// The width and height passed in are replaced here.
		setText(text);
	}
	
	public void paint(Graphics g) {
		
		drawFrame(g);
		
		final int x = getTextX(text);
		final int y = getTextY();
		
		g.setColor(style.textColor);
		style.font.drawText(g, text, x, y);
	}
	
	/**
	 * Centring uses the full width, LEFT uses the padding, and any other alignment right-aligns
	 * against the inner edge. For example, width 50 and text width 30, centred, give x + 10.
	 */
	protected final int getTextX(String text) {
		
		if ((style.alignment & Graphics.HCENTER) != 0)
			return x + ((width - style.font.getStringWidth(text)) / 2);
		
		if ((style.alignment & Graphics.LEFT) != 0) 
			return x + getPadding();
		
		return x + getPadding() +
			(getInnerWidth() - style.font.getStringWidth(text));
	}
	
	protected final int getTextY() {
		
		if ((style.alignment & Graphics.VCENTER) != 0) 
			return y + ((height - getTextHeight()) / 2);
		 
		if ((style.alignment & Graphics.TOP) != 0) 
			return y + getPadding();
		 
		return y + height - getPadding() - getTextHeight();
	}
	
	protected int getTextHeight() { return style.font.getLineHeight(); }
	
	public final int getPreferredHeight() {
		
		return (getPadding() << 1) + style.font.getLineHeight();
	}
	
	public void setText(String text) {
		
		// A null text becomes an empty string, so the label shrinks to twice the padding wide.
		if (text == null)
			text = "";
		
		this.text = text;
		
		this.width = style.font.getStringWidth(this.text) + (getPadding() << 1);
		this.height = getPreferredHeight();
	}
	
	public final void setStyle(Theme style) {
		
		super.setStyle(style);
		setText(text);
	}

}
