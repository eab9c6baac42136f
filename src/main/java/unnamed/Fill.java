/*
 * Strategy for painting a rectangle given as x, y, width and height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Fill
{
    void fill(Graphics g, int x, int y, int width, int height);
}
