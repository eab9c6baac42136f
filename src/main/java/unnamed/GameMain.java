/*
 * Drives the top-level screen flow: initialize opens the sound menu, showSplash the intro,
 * showStage the main menu and startLevel a level's pause screen. showStage builds the shared menu
 * Theme only while it is null. startLevel resets it to null, so a later showStage rebuilds it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import tam.GameMIDlet;

public final class GameMain extends GameLoop {

	public static Theme sharedStyle;

	public GameMain(GameMIDlet midlet) {
		super(midlet);
	}
	
	public final void initialize() {
		
		setScreen(new SoundMenuScreen(this));
	}
	
	public final void showStage() {
		
		if (sharedStyle == null)
			sharedStyle = new Theme(
				new RectBorder(0, 0), 0, 0xffffffff,
				Graphics.HCENTER | Graphics.VCENTER,
				new ImageFill(
					GfxUtil.loadImage("/Tamara_5.png")),
					FontStyle.getFontByKind(1));
		
		setScreen(new MenuScreen(this));
	}
	
	public final void showSplash() {
		setScreen(new IntroScreen(this));
	}
	
	public final void startLevel(int id, int level) {

		sharedStyle = null;
		
		SoundPlayer.getInstance().stop();
		
		setScreen(new PauseScreen(this, id, level));
	}
}
