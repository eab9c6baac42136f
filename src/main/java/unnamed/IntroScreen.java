/*
 * Shows two logos in turn, each centred on a coloured background, then hands over to the stage
 * menu.
 */
package unnamed;

public final class IntroScreen extends BaseScreen {
	
	private int ticks;
	
	private ImageFrame logo;
	
	public IntroScreen(GameLoop game) {
		super(game);
		
		setStyle(Theme.PLAIN);
	}
	
	// the counter advances twice per call unless the first check matches
	public final void update() {
		
		// The first check sees even counts, so the second logo appears on the 31st call. The
		// second check then sees 62, 64 and so on, and reaches 120 on the 61st call.
		if (ticks++ == 60) {
			removeChild(logo);
			logo = new ImageFrame(
				GfxUtil.loadImage("/slg.png"), Theme.PLAIN);
			
			setBackground(new ColorFill(0xffba0001));
			
			layoutLogo();
		}
		else if (ticks++ == 120) {
			((GameMain) game).showStage();
		}
	}
	
	public final void onShow() {
	    logo = new ImageFrame(
	    	GfxUtil.loadImage("/hlg.png"), Theme.PLAIN);
		layoutLogo();
		
		setBackground(new ColorFill(0xff000000));
	}
	
	/**
	 * Adds the logo and centres it within the inner area.
	 */
	private final void layoutLogo() {
		addComponent(logo);
		logo.setPosition((getInnerWidth() - logo.width) / 2,
									(getInnerHeight() - logo.height) / 2);
	}
}
