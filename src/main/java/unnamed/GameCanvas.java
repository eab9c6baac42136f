/*
 * Full-screen Nokia canvas that paints the game's current screen. It keeps Globals.pressedKeys as
 * a bit mask of held keys: keyPressed sets the key's bit and keyReleased clears it.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends FullCanvas {
	
	private GameLoop game;
	
	public GameCanvas(GameLoop game) {
		
		setFullScreenMode(true);
		
		this.game = game;
	}
	
	protected final void paint(Graphics g) {
		game.currentScreen.drawWithTransition(g);
	}
	
	// maps a key code to a bit of the pressed-keys mask
	private final int mapKeyCode(int key) {
		
		// digits 0..9 take bits 21..30
		if (key >= Canvas.KEY_NUM0 && key <= Canvas.KEY_NUM9)
			return 1 << (key - 27);
		
		// The fixed codes -6 and -7 map to bits 0x20000 and 0x40000, which Menu reads as soft
		// keys.
		if (key == -6) 
			return 0x20000;
		
		if (key == -7)
			return 0x40000;
		
		// getGameAction can throw for codes the device doesn't map; the catch leaves mapped at 0,
		// so such keys set no bit.
		int mapped = 0;
		
		try {
			mapped = getGameAction(key);
		}
		catch (Throwable th) {
			th.printStackTrace();
		}
		
		switch (mapped) {
			case Canvas.UP: return 2;
			case Canvas.LEFT: return 4;
			case Canvas.RIGHT: return 32;
			case Canvas.DOWN: return 64;
			case Canvas.FIRE: return 256;
		}
		
		return 0;
	}
	
	/**
	 * A key that maps to 0 leaves the mask unchanged. For example, key 5 (code 53) sets bit 26,
	 * 0x4000000, which Menu treats like fire.
	 */
	protected final void keyPressed(int key) {
		
		final int mapped = mapKeyCode(key);
		Globals.pressedKeys |= mapped;
	}
	
	protected final void keyReleased(int key) {
		
		final int mapped = mapKeyCode(key);
		Globals.pressedKeys &= ~mapped;
	}
}
