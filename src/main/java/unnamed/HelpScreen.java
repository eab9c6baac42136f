/*
 * Help screen with a header image on top, a paged area beneath it holding the game instructions
 * and four enemy pages, and a Back label in the bottom-right corner. All components are built in
 * onShow. createEnemyPanel sizes each enemy page from scrollBox, so scrollBox must exist before it
 * is called. handleKey calls showStage on one key bit and passes every other key to
 * BaseScreen.handleKey.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class HelpScreen extends BaseScreen
{
    private PageNavigator scrollBox;
    private Label backButton;
    private String HELP_TEXT = "Use your phone's numeric keys to punch all those nasty hole dwellers! Hits required to complete current level is displayed at the bottom left of your screen. The bar at the bottom right shows time left.";
    private Label textBox;
    private ImageFrame helpSprite;

    public HelpScreen(GameLoop loop)
    {
        super(loop);

        setStyle(GameMain.sharedStyle);
    }

    public final boolean handleKey(int keys)
    {
        // Clearing Globals.pressedKeys stops GameLoop.run from passing the same input to the newly
        // shown screen, since run forwards it whenever it is nonzero.
        if ((keys & 0x40000) != 0)
        {
            ((GameMain)super.game).showStage();
            Globals.pressedKeys = 0;

            return true;
        }
        else
        {
            return super.handleKey(keys);
        }
    }

    public final void onShow()
    {
        Image sprite = GfxUtil.loadImage("/htph.png");

        helpSprite = new ImageFrame(
                new AnimatedSprite(
                        sprite,
                        sprite.getWidth(),
                        sprite.getHeight()), Theme.PLAIN);

        helpSprite.setStyle(Theme.PLAIN);
        addComponent(helpSprite);

        // The paged area fills the inner height left under the header image and starts at the
        // header's bottom edge.
        scrollBox = new PageNavigator(getInnerWidth(), getInnerHeight() - helpSprite.height, Theme.HIGHLIGHT);

        scrollBox.setPosition(0, helpSprite.height);
        scrollBox.setStyle(Theme.PLAIN);
        addComponent(scrollBox);

        backButton = new Label(5, 5, "Back", Theme.DISABLED);

        // Placed using the label's own size, so its bottom-right corner meets the inner area's
        // bottom-right corner.
        backButton.setPosition(x + getInnerWidth() - backButton.width, y + getInnerHeight() - backButton.height);
        addComponent(backButton);

        // Frame sequence for the moving enemies: frames 0 through 3 each held for six entries,
        // then frame 2 for five more, 29 entries in all.
        final int[] RUSH_FRAMES = new int[] {
                0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2, 2
        };

        // One-entry sequence that keeps the sprite on frame 0.
        final int[] IDLE_FRAMES = new int[] {
                0
        };

        // Page 1 (the game info)
        textBox = new WrappedText(scrollBox.width -2, scrollBox.height, HELP_TEXT, Theme.HIGHLIGHT);
        scrollBox.addComponent(textBox);

        // Page 2 (Abazan info)
        EnemyPanel abazanPanel = createEnemyPanel("/abazan.png", 27, 41, RUSH_FRAMES,
                "These guys are the most common type of enemies you will face. Nothing " +
                        "quite special about them, just punch away!");
        scrollBox.addComponent(abazanPanel);

        // Page 3 (Kutuk info)
        EnemyPanel kutukPanel = createEnemyPanel("/kutuk.png", 27, 41, IDLE_FRAMES,
                "Punching a dummy has no effect whatsoever. They are only there as a distraction for more important enemies.");
        scrollBox.addComponent(kutukPanel);

        // Page 4 (Azrail info)
        EnemyPanel azrailPanel = createEnemyPanel("/azrail.png", 27, 41, RUSH_FRAMES,
                "Reapers are dangerous! When a reaper escapes several seconds are deducted from your timer, so prioritize them.");
        scrollBox.addComponent(azrailPanel);

        // Page 5 (Dynamite info)
        EnemyPanel dynamitePanel = createEnemyPanel("/dinamit.png", 24, 41, IDLE_FRAMES,
                "Dynamites should NOT be punched! If you do; you get stunned and can't punch anything for a small amount of time.");
        scrollBox.addComponent(dynamitePanel);

        setActiveChild(scrollBox);
    }

    /**
     * Builds one page the size of scrollBox, with the enemy sprite near the left edge and its
     * description to the right, both centered vertically. Example: with an inner width of 240, the
     * sprite sits at x 8, and the text starts 80 pixels past the screen's x and is 160 wide.
     */
    private final EnemyPanel createEnemyPanel(final String file, int imageWidth, int imageHeight,
                                              int[] frames, final String description)
    {
        EnemyPanel enemyBox = new EnemyPanel(scrollBox.width, scrollBox.height, Theme.PLAIN);

        Image enemySprite = GfxUtil.loadImage(file);

        AnimatedSprite animation = new AnimatedSprite(enemySprite, imageWidth, imageHeight);

        animation.setFrameSequence(frames);

        ImageFrame enemyImage = new ImageFrame(animation, Theme.INGAME);

        enemyImage.setPosition(getInnerWidth() / 30, enemyBox.y + ((enemyBox.height - enemyImage.height) / 2));
        enemyBox.addComponent(enemyImage);

        WrappedText enemyDescription = new WrappedText((getInnerWidth() << 1) / 3, 10, description, Theme.HIGHLIGHT);

        enemyDescription.setPosition(x + getInnerWidth() / 3, enemyBox.y + ((enemyBox.height - enemyDescription.height) / 2));
        enemyBox.addComponent(enemyDescription);

        return enemyBox;
    }
}
