/*
 * Attaches a Hopper to the ball, launches it and, on each update, moves its reference point
 * vertically by its frame counter through rising and falling phases. It detaches the hopper once
 * its state turns FALLING or GROUND, and passes its speed to the LevelScreen only on GROUND.
 * setScale only resizes the drawn ellipse, and paint clips so the ball image hides the hopper's
 * lower part.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 *
 * @see Hopper
 */
public final class Ball extends Sprite {
    public static int maxScale = 5;

    private final Image image;
    private final LevelScreen listener;
    protected Hopper target;
    public int pending;
    private boolean attached;

    public Ball(LevelScreen listener, Image image) {
        super(42, 30);
        this.listener = listener;
        this.image = image;
    }

    public final void attach(Hopper hopper) {
        target = hopper;
        int px = posX;
        // The hopper's top-centre reference sits 15 pixels below the ball centre, and baseY and
        // groundY both start there.
        int py = posY + 15;
        hopper.visible = true;
        hopper.setReference(hopper.width / 2, 0);
        hopper.setRefPixelPosition(px, py);
        hopper.baseY = py;
        hopper.groundY = py;
        attached = true;
    }

    public final void launch() {
        target.state = Hopper.STATE_RISING;
        target.frame = 0;
        target.baseY = target.getRefPixelY();
        // Just after attach, baseY equals groundY and the product is 0, so Math.max keeps
        // jumpHeight at 1 or more because update divides by it.
        target.jumpHeight = Math.max(1, 15
                * (target.groundY - target.baseY)
                / target.height);
        target.setFrameSequence(target.frameSequence);
    }

    public final void clear() {
        if (target != null) {
            target.visible = false;
        }
        target = null;
        attached = false;
    }

    public final boolean isAttached() {
        return attached;
    }

    public final void setScale(int ratio) {
        if (ratio >= maxScale) {
            width = 42;
            height = 30;
        } else {
            // A ratio of 2 with maxScale 5 gives 16 by 12 after integer truncation.
            width = 42 * ratio / maxScale;
            height = 30 * ratio / maxScale;
        }
    }

    public final void update() {
        if (!attached) {
            return;
        }
        final Hopper t = target;

        if (t.state == Hopper.STATE_RISING) {
            // The offset grows from 0 to height as frame runs up to jumpHeight: with height 50,
            // jumpHeight 2 and frame 1 it gives baseY + 25.
            if (t.frame <= t.jumpHeight) {
                t.setRefPixelPosition(t.getRefPixelX(), t.baseY + t.scaled(t.frame, t.jumpHeight));
            } else {
                t.state = Hopper.STATE_FALLING;
            }
        } else {
            if (t.frame <= t.fallStart) {
                t.setRefPixelPosition(t.getRefPixelX(), t.baseY - t.scaled(t.frame, t.fallStart));
            } else if (t.frame > t.hangEnd) {
                if (t.frame < t.limit) {
                    t.setRefPixelPosition(t.getRefPixelX(), t.baseY - t.height + t.scaled(t.frame - t.hangEnd, t.fallStart));
                } else {
                    t.state = Hopper.STATE_GROUND;
                }
            }
        }
        t.frame++;
        t.nextFrame();
        // A hopper that turned FALLING in this same call is detached at once, without notifying
        // the listener.
        if (target.state == Hopper.STATE_GROUND) {
            listener.onSoftKey(target.speed);
            clear();
        } else if (target.state == Hopper.STATE_FALLING) {
            clear();
        }
    }

    public final void setPosition(int x, int y) {
        posX = x;
        posY = y;
    }

    public final void drawBall(Graphics graphics) {
        final int x = posX - (width >> 1);
        final int y = posY - (height >> 1);

        graphics.setColor(0xFFFFE5E5);
        graphics.fillArc(x, y, width, height, 0, 360);
        graphics.setColor(0x000000);
        // The black ellipse is inset by 2 on each side, which leaves a 2-pixel ring of the outer
        // colour; anchor 20 is Graphics.TOP|LEFT.
        graphics.fillArc(x + 2, y + 2, width - 4, height - 4, 0, 360);
        if (width == 42 && height == 30) {
            graphics.drawImage(image, x, y, 20);
        }
    }

    public final void paint(Graphics graphics) {
        if (!attached) {
            return;
        }
        final int cpx = graphics.getClipX();
        final int cpy = graphics.getClipY();
        final int cw = graphics.getClipWidth();
        final int ch = graphics.getClipHeight();
        final int x = posX - (width >> 1);
        final int y = posY - (height >> 1);

        // clipRect intersects the saved clip, which limits the hopper to the ball's column down to
        // the ball's bottom edge.
        graphics.clipRect(x, 0, width, posY + (height >> 1));
        target.paint(graphics);
        // The clip then narrows to the ball's lower half, so the image drawn there covers the
        // hopper; the saved clip is restored afterwards.
        graphics.clipRect(x, y + (height >> 1), width, height >> 1);
        graphics.drawImage(image, x, y, 20);
        graphics.setClip(cpx, cpy, cw, ch);
    }
}
