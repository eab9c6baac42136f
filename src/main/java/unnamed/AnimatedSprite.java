/*
 * Shows one cell of an evenly gridded sprite sheet. The constructor checks the grid, then
 * initFrames records each cell's corner and a default sequence of every cell in order. paint draws
 * the cell that the sequence cursor selects, and the reference offset lets callers place the
 * sprite by an inner point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedSprite extends Widget {

	private Image image;
	private int[] frameSequence;
	private int frameCursor;
	private int[] frameX;
	private int[] frameY;

	public int refOffsetX;
	public int refOffsetY;

	public AnimatedSprite(Image image, int frameWidth, int frameHeight) {
		super(frameWidth, frameHeight);

		// The sheet must split into whole cells: a 64x32 image with 16x16 frames gives 4x2 cells,
		// while 20-pixel-wide frames throw.
		if (frameWidth < 1 || frameHeight < 1
				|| (image.getWidth() % frameWidth) != 0
				|| (image.getHeight() % frameHeight) != 0) {
			throw new IllegalArgumentException();
		}

		this.image = image;
		this.initFrames();
	}

	public final void setRefOffset(int refX, int refY) {
		refOffsetX = refX;
		refOffsetY = refY;
	}

	public final void setRefPixelPosition(int x, int y) {
		this.x = x - this.refOffsetX;
		this.y = y - this.refOffsetY;
	}

	public final int getRefPixelX() {
		return x + this.refOffsetX;
	}

	public final int getRefPixelY() {
		return y + this.refOffsetY;
	}

	public void paint(Graphics g) {
		if (this.visible){
			int currentFrame;
			// An entry of -1 ends the animation, and the sprite hides itself until visible is set
			// again.
			if ((currentFrame = frameSequence[frameCursor]) == -1) {
				this.visible = false;
				return;
			}

			// clipRect only narrows the clip, so the caller's clip is saved here and restored
			// after drawing.
			int clipX = g.getClipX();
			int clipY = g.getClipY();
			int clipW = g.getClipWidth();
			int clipH = g.getClipHeight();

			g.clipRect(x, y, width, height);
			// Shifting the whole sheet back by the cell's corner puts that cell at x, y, and the
			// clip cuts away the rest.
			g.drawImage(image, x - frameX[currentFrame], y
					- frameY[currentFrame],
					Graphics.LEFT | Graphics.TOP);

			g.setClip(clipX, clipY, clipW, clipH);
		}
	}

	public final void setFrameSequence(int[] sequence) {
		frameSequence = sequence;
		frameCursor = 0;
	}

	public final void nextFrame() {
		// The cursor wraps to 0 after the last entry, so the sequence loops.
		frameCursor = (frameCursor + 1) % frameSequence.length;
	}

	private void initFrames() {
		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();
		int numFrames = (imageWidth / this.width)
				* (imageHeight / this.height);
		frameX = new int[numFrames];
		frameY = new int[numFrames];
		frameSequence = new int[numFrames];

		int frameIndex = 0;

		// Cells are numbered row by row, so with 4 cells per row the cell at column 1, row 1 gets
		// index 5.
		for (int y = 0; y < imageHeight; y += this.height) {
			for (int x = 0; x < imageWidth; x += this.width) {
				frameX[frameIndex] = x;
				frameY[frameIndex] = y;
				frameSequence[frameIndex] = frameIndex;
				++frameIndex;
			}
		}
	}
}
