/*
 * Horizontal bar, 8 pixels tall, showing currentValue out of maxValue: it paints the background
 * fill across the inner area, then the foreground fill over the completed part.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar extends Component
{
    public int maxValue;
    public int currentValue;

    private Fill foreground;
    private Fill background;

    public ProgressBar(int width, Fill foreground, Fill background, Theme style)
    {
        super(width, 8, style);

        this.foreground = foreground;
        this.background = background;
    }

    public final void paint(Graphics g)
    {
        drawFrame(g);

        // Skips the fills when maxValue is 0, which avoids division by zero; only the frame is
        // drawn.
        if (maxValue == 0) return;

        final int paintX = x + getPadding();
        final int paintY = y + getPadding();

        final int barWidth = getInnerWidth();
        final int barHeight = getInnerHeight();

        // Clamped to the full width when currentValue exceeds maxValue; for example, 30 of 60 over
        // 100 pixels gives 50.
        final int completionSize = Math.min((this.currentValue * barWidth) / this.maxValue, barWidth);

        background.fill(g, paintX, paintY, barWidth, barHeight);
        foreground.fill(g, paintX, paintY, completionSize, barHeight);
    }
}
