/*
 * Builds the main menu, a splash image and background music from the saved progress in
 * BoardFactory.loadMode(). onShow decides whether "Play" starts level 1 directly, opens one
 * level-group menu, or opens a mode menu with one level-group menu per unlocked difficulty.
 * onSelected tells menus apart by reference. The main menu opens other screens or exits, and
 * level-group menus start the group's first level in the mode of the menu they belong to.
 */
package unnamed;

import tam.GameMIDlet;

public final class MenuScreen extends BaseScreen implements TextListener {
	// yeni levellar eklendiginde burada duzeltilmeli
	private final String [] levelNames = {"Levels 1-4","Levels 5-10","Levels 11-15","Levels 15-21","Levels 21-29"};
	
	
	private final String [] modeNames = {"Normal","Hard","Masochist"};
	private Menu mainMenu, levelSelectMenu, normalLevelMenu, hardLevelMenu, masochistLevelMenu ;
	private ImageFrame splash;
	private SoundPlayer music;
	
	public MenuScreen(GameLoop gameLoop) {
		super(gameLoop);
	}

	
	/**
	 * Any menu other than mainMenu reaches the else branch. Items from the mode menu ("Normal",
	 * "Hard", "Masochist") match no level name, so selecting them starts nothing here.
	 */
	public final void onSelected(Menu menu, String item) {
		if (menu==mainMenu) { // main menu
			if (item.equals("Play")) {
				// start new game from the first level
				((GameMain)game).startLevel(1,0);
				return;
			}
			
						
			if(item.equals("Debug")) {
				// no action for "Debug"
			}
			
			else if (item.equals("Gallery")) {
				// The shared style is cleared before the gallery opens.
				GameMain.sharedStyle = null;
				game.setScreen(new GalleryScreen(game));
			}
			else if (item.equals("How To Play")) {
				game.setScreen(new HelpScreen(game));
			}
			else if (item.equals("About")) {
				game.setScreen(new AboutScreen(game));
			}
			else if (item.equals("Exit")) {
				// exit the game
				// Music is stopped before the MIDlet is destroyed.
				SoundPlayer.getInstance().stop();
				// destroyApp(false) runs the MIDlet's own cleanup before notifyDestroyed tells the
				// platform that the MIDlet has ended.
				GameMIDlet midlet = game.midlet;
				midlet.destroyApp(false);
				midlet.notifyDestroyed();
			}
		} else { // level select menus

			// Mode 0 is used for normalLevelMenu and for any menu not matched below; hardLevelMenu
			// gives 1 and masochistLevelMenu gives 2.
			int mode = 0;
			if (menu==hardLevelMenu)
				mode = 1;
			else if (menu==masochistLevelMenu)
				mode = 2;
			// Each group name maps to the first level of its group: 1, 5, 11, 15 or 21.
			if (item.equals(levelNames[0])) {
				((GameMain)game).startLevel(1,mode);
			}
			else if (item.equals(levelNames[1])) {
				((GameMain)game).startLevel(5,mode);
			}
			else if (item.equals(levelNames[2])) {
				((GameMain)game).startLevel(11,mode);
			}
			else if (item.equals(levelNames[3])) {
				((GameMain)game).startLevel(15,mode);
			}
			else if (item.equals(levelNames[4])) {
				((GameMain)game).startLevel(21,mode);
			}
		}
	}
	public final void onShow() {
		setStyle(GameMain.sharedStyle);
		
		
		// splash
		splash = new ImageFrame(GfxUtil.loadImage("/splash.png"),Theme.PLAIN);
		splash.setPosition(0,(4*height)/7);
		splash.setEnterDirection(3);
		splash.visible = false;
		addComponent(splash);
		
		
		// create main menu
		Menu menu = new Menu(getInnerWidth() / 7, getInnerHeight() / 3, Theme.PLAIN, Theme.WARNING, Theme.DISABLED);
		menu.handler = this;
		int progress;
		// Progress 0 gives a "Play" item with no submenu, which onSelected handles by starting
		// level 1 in mode 0. Progress 1 to 4 opens a single level menu listing groups 0 up to
		// progress.
		if ((progress = BoardFactory.loadMode()) == 0) {
			menu.addItem("Play", null);
		}
		else if (progress < 5) {
			normalLevelMenu = createLevelMenu(progress);
			menu.addItem("Play", normalLevelMenu);
		} else {
			// p is capped at 14. For p from 5 to 9, p / 5 is 1: all normal groups plus hard groups
			// 0..p % 5 are listed, so progress 7 lists hard groups 0 to 2. For p from 10 to 14,
			// normal and hard list all groups and masochist lists 0..p % 5. For example, progress
			// 20 becomes 14 and lists every masochist group.
			int p = Math.min(progress, 14);
			Menu modeMenu = new Menu(40, 40, Theme.HIGHLIGHT, Theme.WARNING,
					Theme.DISABLED);
			modeMenu.handler = this;
			if ((p / 5) == 1) {
				// 2 tane mod var
				normalLevelMenu = createLevelMenu(4);
				modeMenu.addItem(modeNames[0], normalLevelMenu);
				hardLevelMenu = createLevelMenu(p % 5);
				modeMenu.addItem(modeNames[1], hardLevelMenu);
				
			}
			else {
				normalLevelMenu = createLevelMenu(4);
				modeMenu.addItem(modeNames[0],normalLevelMenu);  
				hardLevelMenu = createLevelMenu(4);
				modeMenu.addItem(modeNames[1], hardLevelMenu);
				masochistLevelMenu = createLevelMenu(p % 5);
				modeMenu.addItem(modeNames[2], masochistLevelMenu);
				
			}
			modeMenu.layout();
			modeMenu.setPosition((width - modeMenu.width) / 2, height/10);
			levelSelectMenu  = modeMenu;
			menu.addItem("Play", levelSelectMenu);
		}
		menu.addItem("Gallery", null);
		menu.addItem("How To Play", null);
		menu.addItem("About", null);
		menu.addItem("Exit", null);
		menu.layout();
		menu.arrow = GfxUtil.loadImage("/ps.png");
		mainMenu = menu;
		mainMenu.setEnterDirection(2);
		mainMenu.visible = false;
		
		// The menu's bottom edge sits on the splash's top edge, which is at 4/7 of the screen
		// height.
		mainMenu.setPosition((width - mainMenu.width) / 2, splash.getAbsoluteY() - mainMenu.height);
		addComponent(mainMenu);
		
		// start animation
		mainMenu.show();
		splash.show();
		
		
		setActiveChild(mainMenu);
		
		music = SoundPlayer.getInstance();
		
		
		// play does nothing unless the shared SoundPlayer is enabled.
		music.play(0);
	}
	
	public final void onHide() {
		// Only the main menu reference is dropped here.
		mainMenu = null;
	}
	/**
	 * level select menu
	 * @param lastGroup index of the last level group to list
	 */
	private final Menu createLevelMenu(int lastGroup) {
		System.out.println("laast mode" + lastGroup);
		Menu menu = new Menu(40, 40, Theme.HIGHLIGHT, Theme.WARNING,
				Theme.DISABLED);
		menu.handler = this;
		// lastGroup must be 0..4 to stay inside levelNames. A value of 4 lists all five groups.
		for (int i = 0; i <= lastGroup; i++) 
			menu.addItem(levelNames[i],null);
		menu.layout();
		
		// Every level menu is centered horizontally, one tenth of the way down the screen.
		menu.setPosition((width - menu.width) / 2, height/10);
		return menu;
	}
}
