package unnamed;

/**
 * Basic class representing a component or a canvas element.
 */
public abstract class Widget {

    /**
     * Current x-position of the Widget.
     */
    public int x;

    /**
     * Current y-position of the Widget.
     */
    public int y;

    /**
     * Width of the Widget in pixels.
     */
    public int width;

    /**
     * Height of the Widget in pixels.
     */
    public int height;

    /**
     * Visibility flag indicating whether the Widget is drawn.
     */
    public boolean visible;

  /**
   * Creates a new Widget with the such <code>width</code> and
   * <code>height</code> in pixels.
   */
  public Widget(int width, int height) {
    this.width  = width;
    this.height = height;
    // Widgets start visible. PageNavigator.addComponent hides each page it adds.
    visible     = true;
  }

  /**
   * Sets the new position.
   */
  public void setPosition(int x, int y) {
    // Top-left corner. AnimatedSprite measures its reference pixel from here.
    this.x = x;
    this.y = y;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setBounds(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
