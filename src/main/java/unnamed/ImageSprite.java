/*
 * Wraps an AnimatedSprite in a Component sized to the picture plus theme padding and border. On
 * each paint it draws the background, clips to the inner area at the padded offset, draws the
 * picture and then advances its frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSprite extends Component
{
    
    //~fields
    public AnimatedSprite picture;
    
    //~Constructors
    public ImageSprite (AnimatedSprite image, Theme theme)
    {
        // Size = picture + theme.padding + border width, e.g. a 100 px image with 2 and 1
        // gives 103.
        super(image.width + theme.padding + theme.border.getWidth(),
                image.height + theme.padding + theme.border.getWidth(),
                theme);
        
        this.picture = image;
    }
    
    public ImageSprite (Image image, Theme theme)
    {
        super(image.getWidth() + theme.padding +
                theme.border.getWidth(), image.getHeight() +
                theme.padding +theme.border.getWidth(),
                theme);
        
        // The frame width and height are the whole image size.
        this.picture = new AnimatedSprite(image, image.getWidth(),
                image.getHeight());
    }

    public void paint (Graphics g)
    {
        drawBackground(g);
        
        final int padding = getPadding();
        // Set again on every paint so the picture follows the component's current posX and posY.
        picture.setPosition(posX + padding, posY + padding);
        
        g.clipRect(posX + padding, posY + padding, getInnerWidth(),
                getInnerHeight());
        
        picture.paint(g);
        picture.nextFrame();
    }
}
