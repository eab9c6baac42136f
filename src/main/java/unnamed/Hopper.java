/*
 * Holds the jump state that Ball reads and advances: a state constant, a frame counter, and the
 * baseY, groundY, jumpHeight, fallStart, hangEnd and limit values that bound each phase.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Sprite that jumps out of a Ball and falls back into it.
 *
 * @see Ball
 */
public final class Hopper extends AnimatedSprite {
    public static final int STATE_GROUND = 0;
    public static final int STATE_RISING = 4;
    public static final int STATE_FALLING = 5;

    public int speed;
    public int limit;
    int baseY;
    final int[] frameSequence;
    final int[] upFrames;
    public int state;
    int fallStart;
    int hangEnd;
    int frame;
    int groundY;
    int jumpHeight;

    public Hopper(Image image, int frameWidth, int speed, int[] upFrames, int[] frameSequence) {
        super(image, frameWidth, 50);
        this.speed = speed;
        this.upFrames = upFrames;
        this.frameSequence = frameSequence;
    }

    final int scaled(int frame, int limit) {
        // Maps frame linearly onto 0..height, so height 50, frame 3 and limit 6 give 25; limit
        // must be nonzero.
        return height * frame / limit;
    }
}
