/*
 * Builds an info screen with a header image at the top, a paged text panel filling the space below
 * it, and a "Back" label at the bottom-right. onShow creates and places these components, and each
 * page added to the panel is a wrapped text block. handleKey returns to the stage on bit 0x40000
 * and passes every other key to the base screen.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class AboutScreen extends BaseScreen {
	private PageNavigator textPanel;
	private Label backButton;
	private ImageFrame header;

	public AboutScreen(GameLoop gameLoop) {
		super(gameLoop);
		setStyle(GameMain.sharedStyle);
	}

	public final boolean handleKey(int key) {
		// Bit 0x40000 leaves the screen. Resetting Globals.pressedKeys to 0 clears the shared
		// pressed-key state once the press is consumed.
		if ((key & 0x40000) != 0) {
			((GameMain)game).showStage();
			Globals.pressedKeys = 0;
			return true;
		}
		return super.handleKey(key);
	}

	public final void onShow() {
		Image image = GfxUtil.loadImage("/about_header.png");
		header = new ImageFrame(new AnimatedSprite(image, image.getWidth(), image.getHeight()),Theme.PLAIN);
		header.setStyle(Theme.PLAIN);
		addComponent(header);
		// The panel takes the inner height minus the header height and starts just below the
		// header. For example, an inner height of 300 and a header of 60 give a 240-pixel panel at
		// y = 60.
		textPanel = new PageNavigator(getInnerWidth(), getInnerHeight() - header.height,Theme.HIGHLIGHT);
		textPanel.setPosition(0, header.height);
		textPanel.setStyle(Theme.PLAIN);
		
		addComponent(textPanel);
		
		// Each addComponent call adds one page to the navigator.
		textPanel.addComponent(createText("Mira Sample Punch-Em-All v.1.2\n\n" +
				"Producer: Alex Example \n\n" +
				"Developer: Sample Studio\n" +
				"www.samplestudio.example"));
		
		textPanel.addComponent(createText("This software is provided without warranty of any kind. " +
				"Sample Studio will not be liable for any consequential or incidental damages " +
				"relating to your use of this software."));

		// back button
		backButton = new Label(5, 5, "Back", Theme.DISABLED);
		// Places the label at the bottom-right of the inner area. For example, with x = 0, an
		// inner width of 240 and a label width of 40, the label's left edge is at 200.
		backButton.setPosition(x + getInnerWidth() - backButton.width,
				y + getInnerHeight() - backButton.height);
		addComponent(backButton);
		
		setActiveChild(textPanel);
	}

	private final WrappedText createText(String text) {
		// Each page is 20 pixels narrower than the inner width and as tall as the inner height.
		return new WrappedText(getInnerWidth() - 20, getInnerHeight(), text, Theme.HIGHLIGHT);
	}
}
