/*
 * Slides a Component onto or off the screen over 8 frames by translating the Graphics origin
 * around the component's own paint, which leaves its x and y unchanged. start fixes the end points
 * from the side and direction. draw computes the eased offset for the current frame. stop hides
 * the component after an exit slide.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SlideTransition extends TimedEffect {
	
	/**
	 * Cumulative distances out of 116 per frame. startOffsets starts slow and endOffsets starts
	 * fast; both end at 116, the full distance.
	 */
	private static final int[] startOffsets = {2, 5, 10, 18, 30, 48, 75, 116};
	private static final int[] endOffsets = {41, 68, 86, 98, 106, 111, 114, 116};
	
	private final int easing;
	
	private int offsetX;
	private int offsetY;
	private int targetX;
	private int targetY;
	private int fromX;
	private int fromY;
	private int deltaX;
	private int deltaY;
	
	private final boolean hiding;
	private int side;
	
	public SlideTransition(
		Component target, int side, int easing, boolean hiding) {
		
		super(target, 8);
		
		this.side = side;
		this.easing = easing;
		this.hiding = hiding;
	}
	
	// 1 and 2 use the easing tables (out of 116), anything else is linear
	private final int easedOffset(int from, int to) {
		
		switch (easing) {
			// For example, easing 2 over 116 px moves 41 px on frame 0, so it starts fast.
			case 1: return (to - from) * startOffsets[frameCount] / 116;
			case 2: return (to - from) * endOffsets[frameCount] / 116;
		}
		
		return (to - from) * frameCount / duration;
	}
	
	public final void start() {
		super.start();
		
		fromX = target.x;
		fromY = target.y;
		targetX = fromX;
		targetY = fromY;
		
		// Side 0 exits to the right but enters from the left, and side 1 does the reverse. Side 2
		// exits downward and enters from above, and any other side does the reverse.
		if (hiding) {
			switch (side) {
				case 0: targetX = GameLoop.screenWidth; break;
				case 1: targetX = -target.width; break;
				case 2: targetY = GameLoop.screenHeight; break;
				default: targetY = -target.height; break;
			}
		}
		else {
			switch (side) {
				case 0: fromX = -target.width; break;
				case 1: fromX = GameLoop.screenWidth; break;
				case 2: fromY = -target.height; break;
				default: fromY = GameLoop.screenHeight; break;
			}
		}
		
		// delta shifts the painting from the real position back to the start. For example,
		// entering from side 0 at x 20 with width 60 gives fromX -60 and deltaX -80. Easing 2 on
		// frame 0 gives 80 * 41 / 116 = 28, so the component is painted at x -32.
		deltaX = fromX - target.x;
		deltaY = fromY - target.y;
	}

	public final void stop() {
		super.stop();
		
		if (hiding)
			target.visible = false;
	}
	
	protected final void draw(Graphics g) {
		
		offsetX = easedOffset(fromX, targetX);
		offsetY = easedOffset(fromY, targetY);
		
		g.translate(offsetX + deltaX, offsetY + deltaY);
		target.paint(g);
		g.translate(-offsetX - deltaX, -offsetY - deltaY);
	}
}
