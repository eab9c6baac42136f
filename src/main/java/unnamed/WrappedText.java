/*
 * Label whose text is broken into lines to fit its inner width. setText rewraps the text and
 * resizes the height to the lines, and paint draws the lines down from the text origin, clipped to
 * the padded area.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WrappedText extends Label
{
    private Vector lines;

    public WrappedText(int width, int height, String text, Theme style)
    {
        super(width, height, text, style);
    }

    public final void paint(Graphics g)
    {
        final int lineHeight = style.font.getLineHeight();

        drawFrame(g);

        int padding = getPadding();

        g.clipRect(x + padding, y + padding, width - (padding << 1), height - (padding << 1));

        final int textY = getTextY();
        final int lineCount = lines.size();

        g.setColor(style.textColor);

        for (int i = 0; i < lineCount; i++)
        {
            String str;

            if ((str = (String)lines.elementAt(i)) != null)
            {
                final int lineX = getTextX(str);
                final int lineY = i * lineHeight;

                // Skips lines whose offset lies outside the component's height.
                if ((lineY < -lineHeight) || (lineY > height))
                {
                    continue;
                }

                style.font.drawText(g, str, lineX, lineY + textY);
            }
        }
    }

    protected final int getTextHeight()
    {
        return lines.size() * style.font.getLineHeight();
    }

    public final void setText(String text)
    {
        this.text = (text == null) ? "" : text;
        this.lines = style.font.wrapText(this.text, getInnerWidth());

        final int lineHeight = style.font.getLineHeight();

        // Height fits every line plus padding on both sides: 3 lines of 12 pixels with padding 2
        // give 40. paint reads lines, so setText must have run before it.
        this.height = (lines.size() * lineHeight) + (2 * getPadding());
    }
}
