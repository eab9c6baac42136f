package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A theme describes the appearance of its display object.
 * It is managed independently of the data model in order
 * to configure the component consistently.
 * 
 */
public final class Theme {

  public static final Theme INGAME;
  public static final Theme PLAIN;
  public static final Theme OUTLINED;
  public static final Theme HIGHLIGHT;
  public static final Theme DISABLED;
  public static final Theme WARNING;
  
  static {
    // The argument order is border, padding, textColor, alignment, background, font.
    INGAME = new Theme(
        new RectBorder(1, 0xFFFF5027), 1, 0xFFFFC22E, Graphics.HCENTER | Graphics.VCENTER, 
        new ColorFill(0xFFA10502), FontStyle.getNamedFont("ingame"));

    PLAIN = new Theme(
        new RectBorder(0, 0x00000000), 0, 0xFFFFFFFF, Graphics.TOP | Graphics.HCENTER, 
        new ColorFill(0x00000000), FontStyle.getFontByKind(1));

    OUTLINED = new Theme(
        new RectBorder(0, 0x00000000), 3, 0xFFFFFFFF, Graphics.HCENTER | Graphics.VCENTER, 
        new ColorFill(0x00000000), FontStyle.getFontByKind(1));

    HIGHLIGHT = new Theme(
        new RectBorder(1, 0xFF9A9A9A), 1, 0xFFFFFFFF, Graphics.TOP | Graphics.HCENTER,
        new ColorFill(0xFF000000), FontStyle.getFontByKind(0));

    DISABLED = new Theme(
        new RectBorder(0, 0xFF9A9A9A), 1, 0xFFFFFFFF, Graphics.VCENTER | Graphics.LEFT,
        new ColorFill(0x00FFFFFF), FontStyle.getFontByKind(0));
    WARNING = new Theme(
        new RectBorder(0, 0xFF9A9A9A), 1, 0xFFCA2012, Graphics.VCENTER | Graphics.LEFT,
        new ColorFill(0xFFFF2FB8), FontStyle.getFontByKind(0));
    }

  /**
   * Fields are final, so a theme cannot change after construction. The referenced font, border and
   * background objects may be shared between themes.
   */
  public final int         padding;
  public final int         alignment;
  public final Fill        background;
  public final int         textColor;
  public final FontStyle   font;
  public final Drawable border;

  /**
   * Constructs a theme with the parameters provided below:
   * 
   * @param padding
   * @param background
   * @param textColor
   * @param alignment
   * @param border
   * @param font
   */
  public Theme(Drawable border, int padding, int textColor, int alignment, Fill background, FontStyle font) {
    this.border      = border;
    this.padding     = padding;
    this.textColor   = textColor;
    this.alignment   = alignment;
    this.background  = background;
    this.font        = font;
  }
}
