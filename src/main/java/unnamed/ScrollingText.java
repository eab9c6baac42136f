/*
 * A Label that word-wraps its text into lines and sizes its height to fit them all. Its paint
 * draws one line per font height, clipped to the padded inner box.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollingText extends Label {
    private Vector lines;

    public ScrollingText(int width, int padding, String text, Theme theme) {
        super(width, padding, text, theme);
    }

    public final void paint(Graphics g) {
        int lineHeight = this.style.font.height();
        
        this.drawBackground(g);
        
        int padding = this.getPadding();
        // The clip cuts off any line drawn past the padded bottom edge.
        g.clipRect(this.posX + padding, this.posY + padding, this.width - (padding << 1), this.height - (padding << 1));

        int baseY = this.getTextY();

        g.setColor(this.style.color);
        
        for (int i = 0; i < this.lines.size(); i++) {
            String line;
            if ((line = (String) this.lines.elementAt(i)) == null) {
                continue;
            }
            
            int textX= getTextX(line);
            int textY;
            if ((textY = i * lineHeight) >= -lineHeight && textY <= this.height) {
                this.style.font.draw(g, line, textX, textY + baseY);
            }
        }
    }

    protected final int getTextHeight() {
        return this.lines.size() * this.style.font.height();
    }

    public final void setText(String text) {
        this.text = text == null ? "" : text;
        this.lines = this.style.font.wrap(this.text, this.getInnerWidth());

        int lineHeight = this.style.font.height();
        // The height fits every wrapped line plus padding on both sides: 3 lines of 12 with
        // padding 4 give 44.
        this.height = this.lines.size() * lineHeight + 2 * getPadding();
    }
}
