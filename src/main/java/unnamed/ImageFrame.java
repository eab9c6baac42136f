package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageFrame extends Component {
	public AnimatedSprite image;
	
	/**
	 * The frame is sized as the image size plus the style's padding plus the width of its
	 * border.
	 */
	public ImageFrame(AnimatedSprite image, Theme style)
	{
		super(image.width + style.padding + style.border.getWidth(), 
			  image.height + style.padding + style.border.getWidth(), 
			  style);
		this.image = image;
	}
	public ImageFrame(Image image,Theme style)
	{
		super(image.getWidth() + style.padding + style.border.getWidth(),
			  image.getHeight()+ style.padding + style.border.getWidth(),
			  style);
		this.image = new AnimatedSprite(image,image.getWidth(),image.getHeight());
	}

	public final void paint(Graphics g) {
		drawFrame(g);
		int pad = getPadding();
		image.setPosition(x+pad, y+pad);
		// The clip is narrowed to the inner area so the image stays inside the frame.
		g.clipRect(x+pad, y+pad, getInnerWidth(), getInnerHeight());
		image.paint(g);
		// The animation advances one frame per paint.
		image.nextFrame();
	}
}
