package tam;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameMain;

/**
 * The MIDlet: builds the game, shows its canvas and runs its loop on a thread of its own.
 */
public final class GameMIDlet extends MIDlet {
	
	public GameMain game;
	
	protected void startApp() {
		
		// startApp is called again when the MIDlet resumes, and the game is built only once.
		if (game != null) return;
		
		game = new GameMain(this);
		// The loop updates the current screen without a null check, so the first screen is set
		// before it runs.
		game.initialize();
		
		Display.getDisplay(this).setCurrent(game.canvas);
		
		game.running = true;
		game.thread = new Thread(game);
		game.thread.start();
	}
	
	protected void pauseApp() {
	}
	
	public void destroyApp(boolean unconditional) {
		game.stop();
	}
}
