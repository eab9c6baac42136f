/*
 * Fills rectangles with one ARGB color and picks a drawing method from the alpha byte once, in the
 * constructor. Fully opaque colors use fillRect. Fully transparent ones draw nothing. Partly
 * transparent ones tile a prebuilt translucent image, because setColor ignores the alpha byte.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ColorFill implements Fill
{
    private int color;
    private Image pattern;
    private final int type;

    public ColorFill(int color)
    {
        this.color = color;

        if ((color & 0xFF000000) == 0xFF000000)
        {
            this.type = 0;
        }
        else if ((color & 0xFF000000) == 0x00000000)
        {
            this.type = 1;
        }
        else
        {
            this.type = 2;

            // One 40 by 40 tile of the color; createRGBImage is called with processAlpha true, so
            // the tile keeps its alpha.
            final int[] rgb = new int[40 * 40];

            for (int i = rgb.length -1; i >= 0; i--)
            {
                rgb[i] = color;
            }

            this.pattern = Image.createRGBImage(rgb, 40, 40, true);
        }
    }

    public final void fill(Graphics g, int x, int y, int width, int height)
    {
        if (this.type == 1)
        {
            return;
        }
        else if (this.type == 2)
        {
            final int oldClipX = g.getClipX();
            final int oldClipY = g.getClipY();
            final int oldClipWidth = g.getClipWidth();
            final int oldClipHeight = g.getClipHeight();

            int patternWidth = this.pattern.getWidth();
            int patternHeight = this.pattern.getHeight();

            // clipRect intersects the current clip, so the last tiles are cut at the rectangle's
            // edge: a width of 100 draws tiles at 0, 40 and 80, and the third shows only 20
            // pixels.
            g.clipRect(x, y, width, height);

            for (int cx = 0; cx < width; cx += patternWidth)
            {
                for (int cy = 0; cy < height; cy += patternHeight)
                {
                    g.drawImage(this.pattern, x + cx, y + cy, Graphics.TOP | Graphics.LEFT);
                }
            }

            // Restoring the saved clip stops later drawing from being cut to this rectangle.
            g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
        }
        else
        {
            g.setColor(color);
            g.fillRect(x, y, width, height);
        }
    }
}
