/*
 * Animated sprite that can draw an extra overlay image on top, centered on its reference pixel.
 * Each paint shifts the overlay by a new random offset of randomInt(5) - 2 on both axes, so the
 * overlay jitters.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OverlaySprite extends AnimatedSprite
{
    public int type;
    Image overlay;

    public OverlaySprite(Image image, int frameWidth, int frameHeight, int type)
    {
        super(image, frameWidth, frameHeight);

        this.type = type;
    }

    public final void paint(Graphics g)
    {
        super.paint(g);

        if (this.overlay != null)
        {
            final int shakeX = GfxUtil.randomInt(5) - 2;
            final int shakeY = GfxUtil.randomInt(5) - 2;

            g.drawImage(this.overlay, super.getRefPixelX() + shakeX, super.getRefPixelY() + shakeY, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
