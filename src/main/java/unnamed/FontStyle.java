package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Base class for drawing and working with text.
 * The styles of fonts describe visual font properties
 * that are then used to determine how text objects
 * are to be displayed.
 *
 */
public abstract class FontStyle {

  /**
   * Keyed by font name. Entries are never removed, so each named font is loaded once.
   */
  private static Hashtable fontCache = new Hashtable(2);

  /**
   * Loads a named font implemented in terms of BitmapFont.
   * Loaded fonts are cached by their <code>fontName</code>.
   * 
   * @param fontName
   * @return the FontStyle of the given name
   */
  public static final FontStyle getNamedFont(String fontName) {
    // Only this method puts into the cache, so every value is a BitmapFont.
    BitmapFont font = (BitmapFont)fontCache.get(fontName);
    
    if (font == null) {
      font = new BitmapFont(fontName);
      fontCache.put(fontName, font);
    }
    return font;
  }

  /**
   * Creates a FontStyle object using pre-defined styles:
   * <pre>
   *  0     - INGAME : our own font
   *  other - a small plain system font
   * </pre>
   * 
   * @param fontKind
   * @return the font style given by <code>fontKind</code> 
   * @see #getNamedFont(String)
   */
  public static final FontStyle getFontByKind(int fontKind) {
    if (fontKind == 0)
      return BitmapFont.loadIngame();
    else
      return new SystemFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
  }

  /**
   * Returns the text width in pixel for a specified string.
   * 
   * @param string the string to get the pixel width of
   * @return pixel width of this string
   */
  public abstract int getStringWidth(String string);

  /**
   * Returns the width of a character in pixel.
   * 
   * @param ch the character to retrieve the width of 
   * @return width of this character
   */
  public abstract int getCharWidth(char ch);
  
  /**
   * Returns the height of a line in pixel.
   * 
   * @return line height in pixel
   */
  public abstract int getLineHeight();
  
  /**
   * Draws the string of text at the coordinates <code>x</code>
   * and <code>y</code> on the specified graphics context.
   * 
   * @param g the graphics context to draw on
   * @param string the string to draw
   * @param x the x-coordinate
   * @param y the y-coordinate
   */
  public abstract void drawText(Graphics g, String string, int x, int y);
  
  /**
   * Breaks the string on word-boundaries into lines by not exceeding
   * the maximum pixel width. Only a small set of characters
   * is treated as word-delimiters: space (0x20) and linefeed (\n).
   * 
   * @param string text to break into lines
   * @param maxWidth maximum allowed width in pixel
   * @return the breaked lines
   */
  public final Vector wrapText(String string, int maxWidth){
	// A null string throws NullPointerException. An empty string yields an empty Vector.
	Vector lines = new Vector();
	int lineStart = 0x00,
	    lastSpace = 0x00,
	    accumulatedLineWidth = 0x00,
	    numLines = 0x00,
	    numChars = string.length(),
	    charWidth;
	char ch;
	
	for (int i = 0; i < numChars; ++i) {
	  // A newline always ends a line, even an empty one, so "a\n\nb" gives "a", "", "b". Every
	  // line is trimmed.
	  if ((ch = string.charAt(i)) == '\n') {
	    lines.addElement(string.substring(lineStart, i).trim());
        // Clamped to the string length, so a trailing newline adds no extra empty line: "a\n"
        // gives only "a".
        lineStart = Math.min(i+1, numChars);
        accumulatedLineWidth = 0x00;
        continue;
	  }
	  if (ch == ' ') {
	    lastSpace = i;
	  }
	  charWidth = getCharWidth(ch);
      // On overflow the line ends at the last space after lineStart, and that space is dropped.
      // With no such space, the line ends before the current character.
      if (charWidth + accumulatedLineWidth >= maxWidth) {
        // End new line at last space if possible
        if (lastSpace > lineStart) {
          lines.addElement(string.substring(lineStart, lastSpace).trim());
          lineStart = Math.min(lastSpace+1, numChars);
          // The loop's ++i runs next, so scanning resumes at lineStart.
          i = lineStart - 1;
          accumulatedLineWidth = 0x00;
        }
        // Otherwise start new line with offending char
        else {
          lines.addElement(string.substring(lineStart, i).trim());
          lineStart = i;
          accumulatedLineWidth = charWidth;
        }
      }
      else
        accumulatedLineWidth += charWidth;
    }
    // Add end substring
    if (lineStart < numChars) {
      lines.addElement(string.substring(lineStart, numChars).trim());
    }
	return lines;
  }

}
