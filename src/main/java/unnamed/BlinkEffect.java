/*
 * Makes its target blink while the effect runs: draw paints the target on 13 calls in a row, then
 * skips painting on the next 7, and repeats. TimedEffect.update decides how many calls happen in
 * all.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BlinkEffect extends TimedEffect
{
    private int frameTicks;
    private boolean showing = true;

    public BlinkEffect(Component target, int effectLength)
    {
        super(target, effectLength);
    }

    protected final void draw(Graphics g)
    {
        if (showing)
        {
            this.target.paint(g);

            this.frameTicks++;

            if (this.frameTicks > 12)
            {
                this.showing = false;
                this.frameTicks = 0;
            }
        }
        else
        {
            this.frameTicks++;

            if (this.frameTicks > 6)
            {
                this.showing = true;
                this.frameTicks = 0;
            }
        }
    }
}
