/*
 * Timed effect that paints its target shifted by a random offset on each call, along one or both
 * axes as set by type.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShakeEffect extends TimedEffect
{
    private final int type;
    private final int shakeAmount;

    public ShakeEffect(Component target, int effectLength, int type, int shakeAmount)
    {
        super(target, effectLength);

        this.type = type;
        this.shakeAmount = shakeAmount;
    }

    protected final void draw(Graphics g)
    {
        int x = 0;
        int y = 0;

        // Type 2 shakes both axes, 0 only horizontally, 1 only vertically.
        if (this.type == 2)
        {
            // The offset is randomInt(2 * shakeAmount + 1) - shakeAmount; with shakeAmount 3 that
            // is randomInt(7) - 3.
            x = GfxUtil.randomInt((this.shakeAmount << 1) + 1) - this.shakeAmount;
            y = GfxUtil.randomInt((this.shakeAmount << 1) + 1) - this.shakeAmount;
        }
        else if (this.type == 0)
        {
            x = GfxUtil.randomInt((this.shakeAmount << 1) + 1) - this.shakeAmount;
        }
        else if (this.type == 1)
        {
            y = GfxUtil.randomInt((this.shakeAmount << 1) + 1) - this.shakeAmount;
        }

        // Translating back afterwards restores the origin, so later painting is not shifted; a
        // type other than 0, 1 or 2 paints unshifted.
        g.translate(x, y);
        this.target.paint(g);
        g.translate(-x, -y);
    }
}
