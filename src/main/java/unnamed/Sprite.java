/*
 * Base for drawable items: holds position, size and a visibility flag that starts true.
 */
package unnamed;

public abstract class Sprite {
    public int posX;
    public int posY;
    public int width;
    public int height;
    public boolean visible;

    public Sprite(int width, int height) {
        this.width = width;
        this.height = height;
        this.visible = true;
    }

    public void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }
}
