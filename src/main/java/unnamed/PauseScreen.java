/*
 * Runs a level. onShow builds the HUD components and the pause menu and then creates the
 * BoardFactory for the stored level number and difficulty. paint draws the board under the child
 * components, and update advances the board only while it is not paused. handleKey turns punch key
 * codes into a flyer aimed at the balloon whose punchMask equals the code. It also sets the
 * board's ready flag, and bit 0x40000 pauses. onSelected resumes, restarts the level from the
 * board's level data, or returns to the stage. The paused, busy, stunned and ready flags on the
 * board are shared between this screen and the board.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PauseScreen extends BaseScreen implements TextListener {
	private int levelNumber, difficulty;

	protected Label hitsLabel;
	
	private Label pausedLabel;
	
	
	
	protected Label infoLabel;
	

	protected WrappedText messageText;

	protected ProgressBar timeBar;
	

	
	

	private BoardFactory board;
	private Menu pauseMenu;

	/**
	 * The level and difficulty are kept only until onShow passes them to the BoardFactory.
	 */
	public PauseScreen(GameLoop gameLoop, int levelNumber,int difficulty) {
		super(gameLoop);
		this.levelNumber = levelNumber;
		this.difficulty = difficulty;
	}

	public final void paint(Graphics g) {
	
			
		// The board is drawn first so that labels, the time bar and the pause menu appear on top.
		board.paint(g);
		paintChildren(g);
		
	}

	public final void update() {
		
		if(!board.paused)
			board.update();	
		
	}

	public final void onShow() {





		pausedLabel = new Label(50,20,"paused",Theme.PLAIN);
		pausedLabel.setPosition(2,2);
		pausedLabel.setVisible(false);

		hitsLabel = new Label(50, 20, "", Theme.INGAME);
		// Sits 1 pixel from the left and 4 pixels above the bottom of the screen.
		hitsLabel.setPosition(1, GameLoop.screenHeight - hitsLabel.getPreferredHeight() - 4);
		hitsLabel.setEnterDirection(0);
		hitsLabel.setExitTransition(1,1);



		// The message starts with null text and is 3/5 of the width and half the height.
		messageText = new WrappedText(width * 3 / 5,height/2,null,Theme.INGAME);
		messageText.setEnterDirection(0);
		messageText.setExitTransition(0,1);

		infoLabel = new Label(100, 60, "info", Theme.DISABLED);



		// The bar is 3/4 of the width and sits at the bottom-right of the inner area.
		timeBar = new ProgressBar(width * 3 / 4,new ColorFill(0xFFEAD042),new ColorFill(0xFF550000), Theme.INGAME);
		timeBar.setPosition(x+getInnerWidth()-timeBar.width,y+getInnerHeight()-timeBar.height);
		timeBar.setEnterDirection(1);
		timeBar.setExitTransition(0, 1);

		pauseMenu = new Menu(100,100, Theme.HIGHLIGHT,Theme.WARNING,Theme.DISABLED);
		pauseMenu.addItem("Continue", null);
		pauseMenu.addItem("Restart Level", null);
		pauseMenu.addItem("Main Menu", null);
		pauseMenu.layout();
		// Centered on the full screen size rather than on this screen's bounds.
		pauseMenu.setPosition((GameLoop.screenWidth-pauseMenu.width)/2,(GameLoop.screenHeight-pauseMenu.height)/2);
		pauseMenu.visible = false;
		pauseMenu.handler = this;

		
		addComponent(infoLabel);
		addComponent(messageText);
		addComponent(hitsLabel);
		addComponent(timeBar);
		addComponent(pauseMenu);
		addComponent(pausedLabel);


		board = new BoardFactory(this,levelNumber,difficulty);

	

		timeBar.setVisible(false);
		hitsLabel.setVisible(false);



		infoLabel.setVisible(false);




		setActiveChild(this);
	}

	public final void onHide() { 

		// After onHide, paint, update and handleKey must not run, since they dereference board.
		board = null;

		hitsLabel =null;
		

		messageText = null;
		infoLabel = null;
	}

	
	
	public final boolean handleKey(int key) {
		// Bit 0x40000 opens the pause menu. Further presses while the menu is visible only reset
		// the pressed keys.
		if ((key & 0x40000) != 0) {
			if (!pauseMenu.visible) {
				pausedLabel.setVisible(true);
				board.paused = true;
				pauseMenu.show();
			}
			Globals.pressedKeys = 0;
			return true;
		}

		// While paused, other keys are reported as not handled and do not set ready.
		if(board.paused)
			return false;

		// Codes from 0x400000 to 0x40000000 are compared with each balloon's punch mask. The first
		// match gets a flyer, but only in play and while the player is not stunned.
		if (key >= 0x400000 && key <= 0x40000000) {
			Balloon balloon = null;
			Flyer flyer = null;
			if(!board.busy && !board.stunned)
			{
				// Finds the first cell whose punchMask equals the key. With no match, or while
				// busy or stunned, no flyer is launched, but pressed keys are still reset.
				int index = -1;
				for(int i=0;i<board.cells.length;i++)
					if(board.cells[i].punchMask==key)
					{
						index  = i;
						break;
					}
				if(index!=-1)
				{
					balloon = board.cells[index];

					// Three codes pass leftFist first to pickFlyer and three pass rightFist first.
					// Any other code in the range picks the order at random.
					switch(key)
					{
					case 0x400000	:
					case 0x2000000	:
					case 0x10000000	:flyer   = board.pickFlyer(board.leftFist,board.rightFist);break;
					case 0x1000000	:
					case 0x8000000	:
					case 0x40000000	:flyer   = board.pickFlyer(board.rightFist,board.leftFist);break;
					default			:if(GfxUtil.randomInt(2)==0) flyer   = board.pickFlyer(board.leftFist,board.rightFist);
					else flyer   = board.pickFlyer(board.rightFist,board.leftFist);	break;
					}
					if (flyer != null) {
						flyer.balloon = balloon;
						flyer.moving = true; 
						flyer.frames = 0;
						flyer.pending = true;
						// Each step is a third of the distance to a point 10 pixels above the
						// balloon, using integer division. For example, balloon.x 120 and a
						// reference x of 60 give dx = 20.
						flyer.dx = (balloon.x - flyer.getRefPixelX()) / 3;
						flyer.dy = (balloon.y - 10 - flyer.getRefPixelY()) / 3;
					}
				}

			}
			Globals.pressedKeys = 0;
			
		}

		// Every key that gets this far sets ready, punch keys included.
		if(!board.ready)
			board.ready = true;
		
		return true;
	}

	public final void onSelected(Menu menu, String item) {
		if (item.equals("Continue")) {
			menu.hide();
			pausedLabel.hide();
			board.paused = false;
			return;
		} 
		else if (item.equals("Restart Level")) {
			// Reloads the same level and difficulty from the board's level data and returns to the
			// intro state. It then hides the HUD items and the menu, and unpauses.
			board.loadLevel(board.levelData.levelNumber,board.levelData.difficulty);
			board.setState(BoardFactory.S_PLAY_INTRO);
			timeBar.setVisible(false);

			hitsLabel.setVisible(false);

			menu.hide();
			pausedLabel.hide();
			board.paused = false;


			return;
		}
		
		else if (item.equals("Main Menu")) {
			((GameMain)game).showStage();
		}
	}
	
}
