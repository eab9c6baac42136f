/*
 * Moves a sprite toward a target in legs of three equal steps. When a leg ends with another
 * pending, it aims a new leg at targetX and targetY and tells the PlayField about balloon.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Flyer extends AnimatedSprite {

	int dx;
	int dy;
	boolean moving;
	int frames;
	protected int targetX;
	protected int targetY;
	boolean pending;
	Balloon balloon;
	
	private final PlayField listener;
	
	public Flyer(Image image, int width, int height, PlayField listener) {
		super(image, width, height);
		
		this.listener = listener;
	}
	
	public final void update() {
		if (!moving) return;
		
		// each leg takes three steps
		if (frames++ < 3) {
			x += dx;
			y += dy;
			
			return;
		}
		
		// The step is a third of the distance, truncated, so a 10 px gap moves 9 px and the
		// remainder is not covered.
		if (pending) {
			moving = true;
			frames = 0;
			pending = false;
			dx = (targetX - getRefPixelX()) / 3;
			dy = (targetY - getRefPixelY()) / 3;
			
			listener.onFlyerArrived(balloon);
		}
		else {
			stop();
		}
	}
	
	public final void setTarget(int x, int y) {
		targetX = x + refOffsetX;
		targetY = y + refOffsetY;
	}
	
	public final void stop() {
		frames = 0;
		moving = false;
	}
}
