package unnamed;

/**
 * A screen: a page container the size of the display, driven by the game loop.
 */
public abstract class BaseScreen extends PageContainer {
	
	protected final GameLoop game;
	
	public BaseScreen(GameLoop game) {
		super(GameLoop.screenWidth, GameLoop.screenHeight, Theme.PLAIN);
		
		this.game = game;
	}
	
	/**
	 * Keys go to handleKey first; a key the screen declines goes to its active child.
	 */
	public final void processInput(int key) {
		if (!handleKey(key) && activeChild != null)
			activeChild.handleKey(key);
	}
	
	public void update() {
	}
	
	public void onShow() {
	}
	
	public void onHide() {
	}
}
