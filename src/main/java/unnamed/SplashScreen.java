/*
 * Shows one logo from restart, swaps to a second logo on a new ColorPanel partway through, then
 * asks the screen, cast to MenuScreen, to show the menu.
 */
package unnamed;

/**
 * Splash screen that shows two logos in turn and then the main menu.
 * 
 */
public final class SplashScreen extends Screen {
    private ImageSprite logo;
    private int ticks;

    /**
     *
     * @param parent Actual GameEngine instance
     */
    public SplashScreen(GameEngine parent) {
        super(parent);
        setStyle(Theme.menu);
    }

    public final void update() {
        // Both tests increment ticks, so starting from zero each call that misses the first test
        // advances it by two: the swap comes on the 31st call and the menu on the 61st.
        if (ticks++ == 60) {
            removeChild(logo);
            logo = new ImageSprite(ResourceManager.load("/slg.png"), Theme.menu);
            addChild(new ColorPanel(0xFFBA0001));
            centerLogo();
        } else if (ticks++ == 120) {
            ((MenuScreen) screen).showMenu();
        }
    }

    public final void restart() {
        logo = new ImageSprite(ResourceManager.load("/hlg.png"), Theme.menu);
        centerLogo();
        addChild(new ColorPanel(0xFF000000));
    }

    private final void centerLogo() {
        addChild(logo);
        logo.setPosition((getInnerWidth() - logo.width) / 2, (getInnerHeight() - logo.height) / 2);
    }
}
