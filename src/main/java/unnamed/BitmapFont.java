/*
 * Draws text from one PNG glyph atlas, using metrics read from a .bff resource with the same base
 * name. The constructor loads both files. loadGlyphs fills glyphs with two packed ints per
 * character slot from firstChar to lastChar. drawText and the width methods unpack those ints by
 * the character's offset from firstChar.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont extends FontStyle {
	
	private int lineHeight;
	private int glyphCount;
	private Image atlas;
	private int[] glyphs;
	private String resourceName;
	private int firstChar;
	
	protected BitmapFont(String name) {
		
		resourceName = name;
		
		atlas = GfxUtil.loadImage("/" + resourceName + ".png");
		loadGlyphs("/" + resourceName + ".bff");
	}
	
	// two ints per glyph: char, source x, source y, width; then x offset, height, y offset, advance
	private final void loadGlyphs(String res) {
		
		DataInputStream in =
			new DataInputStream(getClass().getResourceAsStream(res));
		
		try {
			lineHeight = in.readByte();
			glyphCount = in.readByte();
            firstChar = in.readUnsignedByte();
            
			final int lastChar = in.readUnsignedByte();
			// One pair per code from firstChar to lastChar inclusive, so slots for codes the file
			// never lists stay zero; for example, 32..126 gives 190 ints.
			glyphs = new int[(lastChar - firstChar + 1) << 1];
			
			int code;
            int i;
            
			for (i = 0; i < glyphCount; i++) {
				code = in.readInt();
				// The top byte of the first int is the character code, which picks the slot, so
				// records may come in any order.
				int index = (code >>> 24) - firstChar;
				glyphs[index << 1] = code;
				glyphs[(index << 1) + 1] = in.readInt();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			try {
				in.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public final void drawText(Graphics g, String text, int x, int y) {
		
		final int cx = g.getClipX();
        final int cy = g.getClipY();
        final int cw = g.getClipWidth();
        final int ch = g.getClipHeight();
        
        int offset = 0;
        
        for (int i = 0; i < text.length(); i++) {
			
			final char c = text.charAt(i);
			final int index = (c - firstChar) << 1;
			
			// A zero first word marks a code with no glyph; it is skipped without advancing.
			final int code = glyphs[index];
			if (code == 0) continue;
			
			final int srcX = (code >> 16) & 0xff;
			final int srcY = (code >> 8) & 0xff;
			final int width = code & 0xff;
			
			final int data = glyphs[index + 1];
			// The signed shift keeps the x offset's sign, so it may be negative; the other fields
			// are masked to 0..255.
			final int xoffset = data >> 24;
			final int height = (data >> 16) & 0xff;
			final int yoffset = (data >> 8) & 0xff;
			final int xadvance = data & 0xff;
			
			final int clipX = x + offset + xoffset;
			final int clipY = y + yoffset;
			
			// The clip is cut to the glyph's box, and the whole atlas is shifted so that its
			// source rectangle lands there.
			g.clipRect(clipX, clipY, width, height);
			g.drawImage(
				atlas, clipX - srcX, clipY - srcY, Graphics.LEFT | Graphics.TOP);
		
			offset += xadvance;
			
			// clipRect only intersects, so the caller's clip must be restored before the next
			// glyph; otherwise later glyphs would be clipped away.
			g.setClip(cx, cy, cw, ch);
		}
	}
	
	public final int getLineHeight() {
		return lineHeight;
	}
	
	public final int getStringWidth(String t) {
		
		int width = 0;
		
		for (int i = t.length() - 1; i >= 0; i--) {
			
			// Sums only the advance byte of each glyph's second int, so offsets and glyph widths
			// don't change the measured width.
			int code = glyphs[((t.charAt(i) - firstChar) << 1) + 1];
			if (code != 0)
				width += code & 0xff;
		}
		
		return width;
	}
	
	public final int getCharWidth(char c) {
		return glyphs[((c - firstChar) << 1) + 1] & 0xff;
	}
	
	public static final BitmapFont loadIngame() {
		return new BitmapFont("ingame");
	}
}
