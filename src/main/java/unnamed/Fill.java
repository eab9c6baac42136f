package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Fill
{
    final boolean ready = ready();

    static boolean ready()
    {
        // Creates a transparent ColorFill when this interface is initialized.
        ColorFill filler = new ColorFill(0x00000000);

        return true;
    }

    /**
     * Paints the given rectangle with this fill.
     */
    void fill(Graphics g, int x, int y, int width, int height);
}
