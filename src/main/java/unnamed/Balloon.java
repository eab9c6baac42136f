/*
 * Runs one balloon that carries a Rope sprite. attach places the rope at the balloon's anchor and
 * marks it active, then update is called each tick to move the rope until it finishes and is
 * released. A rope that is not launched rises until peakTime, holds until holdTime, and sinks back
 * until endTime. It then reports its type to the PlayField and is cleared. launch switches the
 * rope to a fall toward groundY, which ends with a clear and no report. paint draws the rope
 * behind the balloon's lower half.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Balloon extends Widget {

	protected Rope sprite;
	
	public int punchMask;
	/**
	 * Scale at or above which setScale uses the full 36 by 25 size.
	 */
	public static int maxScale = 5;
	
	private final PlayField listener;
	
	private final Image icon;

	/**
	 * True between attach and clear; update and paint do nothing while it is false.
	 */
	private boolean active;

	public Balloon(PlayField listener, Image icon) {
		super(36, 25);
		
		this.listener = listener;
		this.icon = icon;
	}
	
	/**
	 * The rope's reference point is its top centre, placed 12 px below the balloon's y.
	 */
	public final void attach(Rope sprite) {
		this.sprite = sprite;
		
		int x = this.x;
		int y = this.y + 12;
		
		sprite.visible = true;
		sprite.setRefOffset(sprite.width / 2, 0);
		sprite.setRefPixelPosition(x, y);
		
		// Both start equal, so a launch straight from here gets the minimum fall time of 1.
		sprite.baseY = y;
		sprite.groundY = y;
		
		active = true;
	}
	
	/**
	 * Needs an attached sprite. time restarts at 0 from the rope's current height, so the fall
	 * begins wherever the rise had reached.
	 */
	public final void launch() {
		
		sprite.state = 4;
		sprite.time = 0;
		sprite.baseY = sprite.getRefPixelY();
		// Clamped to at least 1 because fallTime is a divisor in scaleHeight; for example 82 px down
		// with height 41 gives 30 ticks.
		sprite.fallTime =
			Math.max(1, (sprite.groundY - sprite.baseY) * 15 / sprite.height);
		
		sprite.setFrameSequence(sprite.fallFrames);
	}

	public final void clear() {
		if (sprite != null)
	        sprite.visible = false;
		
		sprite = null;
		active = false;
    }
	
	public final boolean isActive() {
		return active;
	}
	
	/**
	 * Scales the 36 by 25 outline proportionally with integer division; for example, scale 2 of 5
	 * gives 14 by 10.
	 */
	public final void setScale(int scale) {
		
		if (scale >= maxScale) {
			width = 36;
			height = 25;
			return;
		}
		
		width = 36 * scale / maxScale;
		height = 25 * scale / maxScale;
	}
	
	public final void update() {
		
		if (!active) return;
		
		// state 4: falling after launch; otherwise rising, holding, then sinking back
	    if (sprite.state == 4) {
	        if (sprite.time <= sprite.fallTime) {
	            sprite.setRefPixelPosition(
	            	sprite.getRefPixelX(),
	            	sprite.baseY + sprite.scaleHeight(sprite.time, sprite.fallTime));
	        }
	        else {
	            sprite.state = 5;
	        }
	    }
	    else {
            // At time == peakTime the rope sits exactly height px above baseY. Times after
            // peakTime up to holdTime match no branch, so the rope holds still.
            if (sprite.time <= sprite.peakTime) {
                sprite.setRefPixelPosition(
                	sprite.getRefPixelX(),
                	sprite.baseY - sprite.scaleHeight(sprite.time, sprite.peakTime));
            }
            else if (sprite.time > sprite.holdTime) {
                // Sinking mirrors the rise, measured from holdTime, and state 0 marks the return
                // once endTime is reached.
                if (sprite.time < sprite.endTime) {
                    sprite.setRefPixelPosition(
                    	sprite.getRefPixelX(),
                    	sprite.baseY - sprite.height + sprite.scaleHeight(
                    		sprite.time - sprite.holdTime, sprite.peakTime));
                }
                else {
                    sprite.state = 0;
                }
            }
        }
	    
	    sprite.time++;
	    sprite.nextFrame();
	    
	    // These checks run after time and frame advance, so a rope is released in the same call
	    // that finished it. Only a completed rise-and-sink (state 0) is reported; a fallen rope
	    // (state 5) is cleared silently.
	    if (sprite.state == 0) {
	        listener.onRopeReturned(sprite.type);
	        clear();
	    }
	    else if (sprite.state == 5) {
	        clear();
	    }
	}
	
	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Draws an ellipse outline 2 px thick at the current size. The icon is added only at full
	 * size, so scaled-down balloons show the outline alone.
	 */
	public final void draw(Graphics g) {
		
		final int x = this.x - (width >> 1);
        final int y = this.y - (height >> 1);
		
		g.setColor(0xffe5e5);
		g.fillArc(x, y, width, height, 0, 360);
		g.setColor(0);
		g.fillArc(x + 2, y + 2, width - 4, height - 4, 0, 360);
		if (width == 36 && height == 25)
			g.drawImage(icon, x, y, Graphics.LEFT | Graphics.TOP);
	}
	
	public final void paint(Graphics g) {
		
		if (!active) return;
		
		final int cx = g.getClipX();
        final int cy = g.getClipY();
        final int cw = g.getClipWidth();
        final int ch = g.getClipHeight(); 
		
		final int x = this.x - (width >> 1);
        final int y = this.y - (height >> 1);
		
		// sprite is clipped above the balloon's lower half, which is drawn over it
		g.clipRect(x, 0, width, this.y + (height >> 1));
		sprite.paint(g);
		// clipRect intersects with the clip set above, which narrows it to the lower half of the
		// balloon box for the icon.
		g.clipRect(x, y + (height >> 1), width, height >> 1);
		g.drawImage(icon, x, y, Graphics.LEFT | Graphics.TOP);
		
		// Restores the caller's clip, which both clipRect calls had narrowed.
		g.setClip(cx, cy, cw, ch);
	}
}
