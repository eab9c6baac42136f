/*
 * Shows its children one at a time as pages, with a centred "n/m" label at the bottom. Key bit 4
 * steps back and bit 0x20 steps forward, animating the old page out and the new one in. The page
 * label is added first in the constructor and pages are counted from child 1, so index starts at 1
 * and the page count is children.size() - 1. A page change clears InputState.pendingKey so the
 * loop stops redispatching the key.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PagedMenu extends SpriteGroup {
    private int index;
    private boolean initialized;
    private final Label pageLabel;

    public PagedMenu(int width, int height, Theme theme) {
        super(width, height, theme);
        this.pageLabel = new Label(40, 40, "", theme);
        this.addChild(this.pageLabel);
        // The overridden addChild hides every child it adds, so the label has to be made visible
        // again afterwards.
        this.pageLabel.visible = true;
        this.index = 1;
    }

    public final boolean handleKey(int keyCode) {
        // At page 1 nothing moves, but the key is still consumed and true returned.
        if ((keyCode & 4) != 0) {
            if (this.index > 1) {
                // The post-decrement reads the current page before index drops, so oldEntry is the
                // page being left and newEntry the previous one.
                Component oldEntry = (Component) this.children.elementAt(this.index--);
                Component newEntry = (Component) this.children.elementAt(this.index);
                
                oldEntry.setExitEffect(0, 2);
                newEntry.setEnterEffect(0);
                
                newEntry.enter();
                oldEntry.exit();
            }
            
            this.updatePageLabel();
            
            InputState.pendingKey = 0;
            
            return true;
        }
        
        if ((keyCode & 0x20) != 0) {
            // The last page is at children.size() - 1 because the label occupies child 0.
            if (this.index < this.children.size() - 1) {
                Component oldEntry = (Component) this.children.elementAt(this.index++);
                Component newEntry = (Component) this.children.elementAt(this.index);
                
                oldEntry.setExitEffect(1, 2);
                newEntry.setEnterEffect(1);
                
                newEntry.enter();
                oldEntry.exit();
            }
            
            this.updatePageLabel();
            
            InputState.pendingKey = 0;
            
            return true;
        }
        
        return super.handleKey(keyCode);
    }

    private final void updatePageLabel() {
        StringBuffer pageText;
        (pageText = new StringBuffer()).append((this.index - 1) + 1);
        pageText.append("/");
        pageText.append(this.children.size() - 1);

        this.pageLabel.setText(pageText.toString());
        this.pageLabel.setPosition((this.getInnerWidth() - this.pageLabel.width) / 2, this.height - this.pageLabel.height);
    }

    public final void paint(Graphics g) {
        // Deferred to the first paint so that pages added after construction already exist; child
        // 1 must exist by then.
        if (!this.initialized) {
            this.initialized = true;
            
            ((Component) this.children.elementAt(1)).visible = true;
            this.updatePageLabel();
        }
        
        super.paint(g);
    }
    
    public final void addChild(Component component) {
        super.addChild(component);
        
        // Each child is centred in the inner area and starts hidden until a page change or the
        // first paint shows it.
        component.setPosition((this.getInnerWidth() - component.width) / 2, (this.getInnerHeight() - component.height) / 2);
        component.visible = false;
    }
}
