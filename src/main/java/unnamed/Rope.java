/*
 * Sprite with frames 41 px high that carries the timing and state fields Balloon reads and writes
 * each tick; type identifies it when it is reported back.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Rope extends AnimatedSprite {
	
	public int endTime;

	public int type;
	
	int time;
	
	public int state;
	
	final int[] idleFrames;
	
	final int[] fallFrames;

	int peakTime;
	int holdTime;
	int baseY;
	int fallTime;
	int groundY;
	
	public Rope(
		Image image, int width, int type, int[] idle, int[] fall) {
		
		super(image, width, 41);
		
		this.type = type;
		
		idleFrames = idle;
		fallFrames = fall;
	}
	
	/**
	 * Multiplies before dividing to keep precision; for example, 41 * 15 / 30 gives 20. divisor
	 * must not be zero.
	 */
	final int scaleHeight(int value, int divisor) {
		return height * value / divisor;
    }
}
