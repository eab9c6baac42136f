package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class TextStyle {

    /**
     * Holds one BitmapFont per id, so named returns the same instance for repeated ids; ofSize
     * never uses it.
     */
    private static Hashtable cache = new Hashtable(2);

    public final static TextStyle named(String id) {
        BitmapFont f = (BitmapFont) cache.get(id);
        if (f == null) {
            f = new BitmapFont(id);
            cache.put(id, f);
        }
        return f;
    }

    /**
     * Only size 0 selects the in-game bitmap font; every other value gives a new small
     * proportional system font.
     */
    public final static TextStyle ofSize(int size) {
        if (size == 0) return BitmapFont.createInGameFont();
        else return new SystemFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));

    }

    public abstract void draw(Graphics g, String str, int x, int y);

    public abstract int height();

    public abstract int stringWidth(String str);

    public abstract int charWidth(char ch);

    /**
     * Greedy wrap: a line ends when the next char would make its width reach the limit, so lines
     * stay narrower than width, and each newline always ends a line.
     */
    public final Vector wrap(String text, int width) {
        Vector lines = new Vector();

        int sofar = 0;
        int start = 0;
        int spaceIdx = 0;
        int space = 0;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            char ch = text.charAt(i);

            if (ch == '\n') {
                lines.addElement(text.substring(start, i).trim());
                start = Math.min(i + 1, len);
                sofar = 0;
                continue;
            }

            if (ch == ' ')
                spaceIdx = i;

            int charWidth = charWidth(ch);
            // Prefer breaking at the last space after start, then rescan from just past it; e.g.
            // width 10, chars 3 wide, "ab cd" overflows at 'c' and yields "ab" and "cd".
            if (sofar + charWidth >= width) { // wrap the line
                if (spaceIdx > start) {
                    lines.addElement(text.substring(start, spaceIdx).trim());
                    start = Math.min(spaceIdx + 1, len);
                    i = start - 1;
                    sofar = 0;
                } else {
                    lines.addElement(text.substring(start, i).trim());
                    start = i;
                    sofar = charWidth;
                }
            } else {
                sofar += charWidth;
            }
        }
        // Flush trailing text not ended by a newline or a wrap.
        if (start < len)
            lines.addElement(text.substring(start, len).trim());

        return lines;
    }
}
