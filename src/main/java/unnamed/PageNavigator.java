package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Component allowing the user to navigate through a fixed number of pages.
 * Turning pages happens by handling key events. A text label
 * at the bottom center displays the current page position.
 * 
 */
public final class PageNavigator extends PageContainer {

  private final Label pageLabel;
  private boolean initialized;
  private int currentIndex;
  
  /**
   * Creates a new PageNavigator with the such <code>width</code> and
   * <code>height</code> in pixel.
   * 
   * @param width
   * @param height
   * @param theme  the theme to apply to all included pages
   */
  public PageNavigator(int width, int height, Theme theme) {
    super(width, height, theme);
    // Create a default page label (position is set in updatePageLabel())
    pageLabel = new Label(40, 40, "", theme);
    // The label becomes entry 0 of children, so real pages start at index 1. addComponent hides it, which
    // is why it is made visible again.
    addComponent(pageLabel);
    pageLabel.visible = true;
    // Index 1 is the first real page, not the label.
    currentIndex = 1;
  }
  
  /**
   * Handles turning the pages forward or backward.
   */
  public final boolean handleKey(int keyType) {
    // Bit 4 turns back and bit 0x20 turns forward. The key is consumed even at the first or last
    // page.
    if ((keyType & 4) != 0) {
      if (currentIndex > 1) {
        // Post-decrement: fromPage uses the old index and toPage the new one.
        Component fromPage = (Component)children.elementAt(currentIndex--);
        Component toPage = (Component)children.elementAt(currentIndex);
        
        fromPage.setExitTransition(0, 2);
        toPage.setEnterDirection(0);
        
        // The target page is shown before the old one is hidden.
        toPage.show();
        fromPage.hide();
      }
      updatePageLabel();
      Globals.pressedKeys = 0;
      return true;
    }
    if ((keyType & 0x20) != 0) {
      // The last valid index is size()-1, because the label occupies entry 0.
      if (currentIndex < children.size()-1) {
        Component fromPage = (Component)children.elementAt(currentIndex++);
        Component toPage   = (Component)children.elementAt(currentIndex);
        
        fromPage.setExitTransition(1, 2);
        toPage.setEnterDirection(1);
        
        toPage.show();
        fromPage.hide();
      }
      updatePageLabel();
      Globals.pressedKeys = 0;
      return true;
    }
    return super.handleKey(keyType);
  }

  /**
   * Updates the content and position of the page label.
   */
  private final void updatePageLabel() {
    final StringBuffer sb = new StringBuffer();

    // The total leaves out the label, e.g. "2/5" when children holds six entries.
    sb.append(currentIndex);
    sb.append("/");
    sb.append(children.size()-1);

    pageLabel.setText(sb.toString());
    pageLabel.setPosition(
        (getInnerWidth() - pageLabel.width) / 2,
        height - pageLabel.height);
  }
  
  /**
   * Shows the page label and first page upon initialization
   * of the navigator.
   */
  public final void paint(Graphics g) {
    if (!initialized) {
      initialized = true;
      ((Component)children.elementAt(1)).visible = true;
      updatePageLabel();
    }
    super.paint(g);
  }
  
  public final void addComponent(Component c) {
    super.addComponent(c);
    // Every page is centered in the inner area and starts hidden. paint and handleKey make pages
    // visible.
    c.setPosition(
        (getInnerWidth()  - c.width) / 2, 
        (getInnerHeight() - c.height) / 2);
    c.visible = false;
  }

}
