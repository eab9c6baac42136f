/*
 * Shows a gallery of five numbered images, one at a time. onShow marks the first n images as
 * unlocked, where n is the saved progress from BoardFactory.loadMode() capped at 5. It then
 * creates the splash frame and the "Locked!" label before the first showImage call, because
 * showImage toggles them. Keys with bit 4 and bit 0x20 step the index down and up within 0..4, and
 * bit 0x40000 returns to the stage. A locked image is drawn in grayscale, with the splash and a
 * blinking label shown.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class GalleryScreen extends BaseScreen {
	private int index;
	private boolean [] unlocked;
	private ImageFrame imageFrame;
	private Label backButton,lockedLabel;
	private ImageFrame splashFrame;
	
	public GalleryScreen(GameLoop gameLoop) {
		super(gameLoop);
	}
	
	public final boolean handleKey(int key) {
		if ((key & 0x40000) != 0) {
			((GameMain)game).showStage();
			Globals.pressedKeys = 0;
			return true;
		} else if ((key & 4) != 0) {
			// At index 0 the key is still consumed and pressed keys are reset, but nothing
			// changes; the same holds at the last index in the branch below.
			if (index > 0) {
				// The decrement runs before unlocked[index] is read, so the lock flag belongs to
				// the new index.
				showImage(--index, unlocked[index]);
			}
			Globals.pressedKeys = 0;
			return true;
		} else if ((key & 0x20) != 0) {
			if (index < unlocked.length - 1) {
				showImage(++index, unlocked[index]);
			}
			Globals.pressedKeys = 0;
			return true;
		}
		return super.handleKey(key);
	}

	private final void showImage(int num, boolean unlock) {
		// The resource suffix is num + 1, so index 0 loads image 1 and index 4 loads image 5.
		Image image = GfxUtil.loadImage("/Tamara_" + (num + 1) + ".png");
		if (!unlock) {
			int imgW = image.getWidth();
			int imgH = image.getHeight();
			// Copies the pixels into an ARGB array, converts them to grayscale and builds a new
			// image. Passing false for processAlpha makes the result fully opaque.
			int[] rgb = new int[imgW * imgH];
			image.getRGB(rgb, 0, imgW, 0, 0, imgW, imgH);
			rgb = GfxUtil.toGrayscale(rgb, imgW, imgH);
			image = Image.createRGBImage(rgb, imgW, imgH, false);
			
			splashFrame.setVisible(true);
			
			lockedLabel.setTransition(new BlinkEffect(lockedLabel, Integer.MAX_VALUE));
			lockedLabel.startTransition();
			
			lockedLabel.setVisible(true);
		} else {
			splashFrame.setVisible(false);
			lockedLabel.setVisible(false);
		}
		// update image
		if (imageFrame == null) {
			this.imageFrame = new ImageFrame(image, Theme.PLAIN);
		} else {
			imageFrame.image = new AnimatedSprite(image, image.getWidth(), image.getHeight());
			int width = imageFrame.image.width + imageFrame.style.padding;
			int height = imageFrame.image.height + imageFrame.style.padding;
			width += imageFrame.style.border.getWidth();
			height += imageFrame.style.border.getWidth();
			imageFrame.width = width;
			imageFrame.height = height;
		}
	}

	public final void onShow() {
		unlocked = new boolean[5];
		// If loadMode() returns 3, entries 0 to 2 are unlocked; a value of 0 or below leaves all
		// five locked.
		int progress = Math.min(unlocked.length, BoardFactory.loadMode());
		for (int i = 0; i < progress; i++) {
			unlocked[i] = true;
		}
		
		splashFrame = new ImageFrame(GfxUtil.loadImage("/splash.png"),Theme.PLAIN);
		// Centers the splash vertically at the left edge.
		splashFrame.setPosition(0,(height-splashFrame.height)/2);
		
		lockedLabel = new Label(height/5, height/5,"Locked!",style);
		lockedLabel.setBounds(height/3,height/5);
		// Centers the label horizontally, 10 pixels below the splash.
		lockedLabel.setPosition((width-lockedLabel.width) / 2,splashFrame.y+splashFrame.height+10);
		
		// Must run after splashFrame and lockedLabel exist and before imageFrame is added, because
		// the first call creates imageFrame.
		showImage(index, unlocked[index]);
		addComponent(imageFrame);
		addComponent(splashFrame);
		addComponent(lockedLabel);
		
		// back button
		backButton = new Label(5, 5, "Back", Theme.DISABLED);
		backButton.setPosition(x + getInnerWidth() - backButton.width,
				y + getInnerHeight() - backButton.height);
		addComponent(backButton);
	}
}
