/*
 * Builds the title screen when shown: a splash image, a main menu, and level submenus whose
 * contents depend on the progress value read from LevelScreen.loadMode(). Selections come back
 * through onMenuSelect, which tells the menus apart by reference. Main-menu labels switch screens
 * or quit. Level-menu labels map to a starting level and a difficulty, which are passed to
 * startLevel on the engine cast to MenuScreen. onHide clears mainMenu, and onShow rebuilds every
 * menu.
 */
package unnamed;

import tam.GameMIDlet;

public final class MainMenuScreen extends Screen implements MenuListener
{
    //~fields
    private Menu mainMenu;

    private ImageSprite splash;

    private SoundManager sound;

    /**
     * Labels double as keys: onMenuSelect matches selections against these strings, so index i
     * here must stay in step with the level number it starts there.
     */
    private final String[] levelNames = new String[]
    {
      "Levels 1-4", "Levels 5-10", "Levels 11-15", "Levels 15-21",
              "Levels 21-29"
    };

    private final String[] difficultyNames = new String[]
    {
      "Normal", "Hard", "Masochist"
    };

    private Menu    normalLevelMenu;

    private Menu    hardLevelMenu;

    private Menu    masochistLevelMenu;

    private Menu    levelMenuCustom;

    //~constructors
    public MainMenuScreen (GameEngine engine)
    {
        super(engine);
    }

    //~methods
    public void onShow ()
    {
        setListener(MenuScreen.listener);

        //Add splash screen
        splash = new ImageSprite(Resources.loadImage("/splash.png"), Theme.menu);

        // Integer division puts the splash four sevenths of the way down; e.g. height 320 gives
        // 1280 / 7 = 182.
        final int splashY = (4 * height) / (3 + 4);

        splash.setPosition(0, splashY);
        splash.setEnterEffect(3);
        splash.visible = false;
        addChild(splash);

        //Add main menu
        mainMenu = new Menu(getInnerWidth() / 7, getInnerHeight() / 3,
                Theme.menu, Theme.buttonPressed, Theme.buttonFocused);
        mainMenu.listener = this;

        // 0 means no progress, and 1 to 4 a position in normal mode. 5 or more means a later
        // difficulty, where last / 5 picks how many earlier modes get full menus and last % 5 the
        // last entry shown in the current one.
        int last = LevelScreen.loadMode();

        if(last == 0)
        {
            //First start, no level choice yet
            mainMenu.addItem("Play", null);
        }
        else if(last < 5)
        {
            //Only normal levels reached so far
            normalLevelMenu = createLevelMenu(last);
            mainMenu.addItem("Play", normalLevelMenu);
        }
        else
        {
            // Capping at 14 keeps previousModes at 1 or 2 and last % 5 within levelNames. For
            // example, 7 gives a full normal menu and a hard menu with three entries, while 20
            // becomes 14 and shows all five masochist entries.
            last = Math.min(last, 14);

            final int previousModes = last / 5;

            levelMenuCustom = new Menu(40, 40, Theme.button,
                    Theme.buttonPressed, Theme.buttonFocused);
            levelMenuCustom.listener = this;

            if(previousModes == 1)
            {
                //Beat normal, maybe playing hard
                normalLevelMenu = createLevelMenu(4);
                levelMenuCustom.addItem(difficultyNames[0], normalLevelMenu);

                hardLevelMenu = createLevelMenu(last % 5);
                levelMenuCustom.addItem(difficultyNames[1], hardLevelMenu);
            }
            else
            {
                //Beat normal and hard, maybe playing masochist
                normalLevelMenu = createLevelMenu(4);
                levelMenuCustom.addItem(difficultyNames[0], normalLevelMenu);

                hardLevelMenu = createLevelMenu(4);
                levelMenuCustom.addItem(difficultyNames[1], hardLevelMenu);

                masochistLevelMenu = createLevelMenu(last % 5);
                levelMenuCustom.addItem(difficultyNames[2],
                        masochistLevelMenu);
            }

            levelMenuCustom.layout();

            levelMenuCustom
                    .setPosition((width - levelMenuCustom.width) / 2,
                            height / 10);

            mainMenu.addItem("Play", levelMenuCustom);
        }
        mainMenu.addItem("Gallery", null);
        mainMenu.addItem("How To Play", null);
        mainMenu.addItem("About", null);
        mainMenu.addItem("Exit", null);

        mainMenu.layout();
        mainMenu.cursor = Resources.loadImage("/ps.png");

        //Enter main menu
        mainMenu.setEnterEffect(2);
        mainMenu.visible = false;
        // Places the menu so its bottom edge meets the top of the splash, centred horizontally.
        mainMenu.setPosition((width - mainMenu.width) / 2, splash
                .getAbsoluteY()
                - mainMenu.height);
        addChild(mainMenu);

        mainMenu.enter();
        splash.enter();
        setFocus(mainMenu);

        sound = SoundManager.getInstance();
        sound.play(0);
    }

    public void onHide ()
    {
        // After this, mainMenu is null, so no selection reaches the main-menu branch until onShow
        // runs again.
        mainMenu = null;
    }

    public void onMenuSelect (Menu menu, final String text)
    {
        if(menu == mainMenu)
        {
            if(text.equals("Play"))
            {
                ((MenuScreen)engine).startLevel(1,0);
            }
            else if(text.equals("Debug"))
            {
                
            }
            else if(text.equals("Gallery"))
            {
                MenuScreen menuScreen = (MenuScreen)engine;
                
                // Clears the static listener that onShow installs through setListener before the
                // gallery takes over.
                MenuScreen.listener = null;
                
                menuScreen.setScreen(new GalleryScreen(menuScreen));
            }
            else if(text.equals("How To Play"))
            {
                MenuScreen menuScreen = (MenuScreen)engine;
                
                menuScreen.setScreen(new HelpScreen(menuScreen));
            }
            else if(text.equals("About"))
            {
                MenuScreen menuScreen = (MenuScreen)engine;
                
                menuScreen.setScreen(new AboutScreen(menuScreen));
            }
            else if(text.equals("Exit"))
            {
                final GameEngine gameEngine = engine;
                // Sound is stopped first. destroyApp is called explicitly because notifyDestroyed
                // only tells the platform the MIDlet is done and does not call destroyApp.
                SoundManager.getInstance().stop();
                final GameMIDlet midlet = gameEngine.midlet;
                midlet.destroyApp(false);
                midlet.notifyDestroyed();
            }
        }
        else
        {
            // Any menu other than the hard or masochist one, including the normal menu, plays at
            // difficulty 0.
            int difficulty = 0;

            if(menu == hardLevelMenu)
            {
                difficulty = 1;
            }
            else if(menu == masochistLevelMenu)
            {
                difficulty = 2;
            }

            // Each label starts its first level; e.g. "Levels 11-15" on the hard menu calls
            // startLevel(11, 1).
            if(text.equals(levelNames[0]))
            {
                ((MenuScreen)engine).startLevel(1, difficulty);
            }
            else if(text.equals(levelNames[1]))
            {
                ((MenuScreen)engine).startLevel(5, difficulty);
            }
            else if(text.equals(levelNames[2]))
            {
                ((MenuScreen)engine).startLevel(11, difficulty);
            }
            else if(text.equals(levelNames[3]))
            {
                ((MenuScreen)engine).startLevel(15, difficulty);
            }
            else if(text.equals(levelNames[4]))
            {
                ((MenuScreen)engine).startLevel(21, difficulty);
            }
        }
    }

    /**
     * Adds levelNames[0] through levelNames[lastE], so lastE must be 0 to 4; e.g. 2 yields three
     * entries. The menu is centred horizontally, a tenth of the height down.
     */
    private Menu createLevelMenu (int lastE)
    {
        System.out.println("laast mode"+lastE);
        final Menu levelMenu = new Menu(40, 40, Theme.button,
                Theme.buttonPressed, Theme.buttonFocused);
        levelMenu.listener = this;

        for(int i = 0; i <= lastE; i++)
        {
            levelMenu.addItem(levelNames[i], null);
        }
        levelMenu.layout();
        levelMenu.setPosition((width - levelMenu.width) / 2, height / 10);

        return levelMenu;
    }
}
