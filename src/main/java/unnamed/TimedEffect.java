/*
 * Base for effects that draw over a target for a fixed number of update calls. start resets the
 * count, and update calls draw and stops the effect once duration calls have happened. A duration
 * of 0 or less still draws once.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

abstract public class TimedEffect
{
    protected final int duration;
    protected final Component target;

    public boolean running;
    protected int frameCount;

    public TimedEffect(Component target, int duration)
    {
        this.target = target;
        this.duration = duration;
    }

    public void start()
    {
        this.running = true;
        this.frameCount = 0;
    }

    public void stop()
    {
        this.running = false;
    }

    abstract protected void draw(Graphics g);

    public final void update(Graphics g)
    {
        if (this.running)
        {
            draw(g);

            // Increment frame count.
            this.frameCount++;

            // Check effect.
            if (this.frameCount >= this.duration)
            {
                stop();
            }
        }
    }
}
