/*
 * Moves a sprite toward a target in BASE_SPEED equal steps per leg while moving is set. After a
 * leg, a pending move starts a new leg toward targetX and targetY and notifies the LevelScreen
 * with the attached ball; otherwise the sprite stops.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Sprite that moves towards a target position in a few steps.
 *
 * @see LevelScreen
 */
public final class Glider extends AnimatedSprite {
    static final int BASE_SPEED = 3;
    protected int targetX;
    protected int targetY;
    int steps;
    int stepX;
    int stepY;
    boolean moving, pendingMove;
    Ball ball;
    private final LevelScreen listener;

    public Glider(Image image, int frameWidth, int size, LevelScreen listener) {
        super(image, frameWidth, size);
        this.listener = listener;
    }

    public final void update() {
        if (!moving) {
            return;
        }
        // Steps 0, 1 and 2 move the sprite, and the fourth call ends the leg; integer step
        // truncation means a 10-pixel distance covers only 9.
        if (steps++ < BASE_SPEED) {
            posX += stepX;
            posY += stepY;
        } else {
            if (pendingMove) {
                final int x = targetX, y = targetY;
                moving = true;
                steps = 0;
                pendingMove = false;
                stepX = (x - getRefPixelX()) / BASE_SPEED;
                stepY = (y - getRefPixelY()) / BASE_SPEED;
                listener.onHit(ball);
            } else {
                stop();
            }
        }
    }

    public final void setTarget(int x, int y) {
        targetX = x + refX;
        targetY = y + refY;
    }

    public final void stop() {
        moving = false;
        steps = 0;
    }
}
