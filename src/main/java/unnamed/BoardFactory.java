/*
 * Runs one play screen of a tapping game in which cells laid out over a cached background are
 * filled with timed items for the player to hit before the time bar empties. loadLevel builds the
 * cells, slots, level data and background buffer. update then drives a tick-counted state machine:
 * an intro message, cells growing in, a flashing digit display, normal play that spawns items and
 * counts hits, then success, fail or bonus end screens that may store an unlock value in a record
 * store. paint draws the buffer, cells, pooled effects and both fists. Flyers and balloons call
 * back through onFlyerArrived and onRopeReturned, which change hits, stunned and timeLeft as
 * update reads them. The constructor must load the fists before loadLevel, which parks them, and
 * loadLevel must run before setState, whose intro case reads the level description.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * An instance is passed as this to every Flyer and Balloon it builds.
 */
public final class BoardFactory implements PlayField
{
	/**
	 * State codes for setState, update and paint; they are only compared for equality, so their
	 * numeric order carries no meaning.
	 */
	final static int S_PLAY_INTRO = 0;
	final static int S_PLAY_GETREADY = 1;
	final static int S_PLAY_SHOWDELAYS = 2;
	final static int S_PLAY_NORMAL = 3;
	final static int S_PLAY_FAIL = 5;
	final static int S_PLAY_SUCCESS = 4;

	private final static int S_PLAY_GAME_COMPLETE = 8;
	private static final int S_PLAY_EXPLAIN_MODE = 9;
	private static final int S_PLAY_GAME_COMPLETE_BONUS = 6;
	private static final int S_PLAY_GAME_COMPLETE_BONUS_SHOWOFF = 7;
	private PauseScreen game;
	protected boolean dirty;
	/**
	 * Set by every setState call and cleared only on entering normal play.
	 */
	boolean busy;
	/**
	 * Set when an item of type 3 is hit, and cleared by update after a fixed count of normal-play
	 * ticks.
	 */
	boolean stunned;
	private boolean gridMode;
	/**
	 * Pool of Rope items; hidden ones are reused by getOrCreateItem when their type matches.
	 */
	private Vector items;
	/**
	 * Screen rectangles, one per cell, whose visible flag decides which part of the background is
	 * drawn and outlined.
	 */
	private BasicWidget[] slots;
	/**
	 * One Balloon per hole, index-matched to slots and to the level's punch masks and digits.
	 */
	Balloon[] cells;

	private Image azrailImage;
	private Image abazanImage;
	private Image kutukImage;
	private Image dinamitImage;
	private Image smokeImage;
	private Image explosionImage;
	private Image holeImage;
	private Image[] effectImages;
	/**
	 * Frame index sequences for setFrameSequence; each array is shared by every effect or item
	 * built with it.
	 */
	private int[] smokeFrames = new int[] { 0, 1, 2, 1, 0, -1 };
	private int[] explosionFrames = new int[] { 0, 0, 1, 1, 2, 2, -1 };
	/**
	 * Punch arrays passed to the Rope constructor; all items of a given kind share one instance.
	 */
	private int[] sharedPunch = new int[] { 4 };
	private int[] abazanFrames = new int[] { 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 3, 2, 2 };
	private int[] azrailFrames = new int[] { 0, 0, 0, 0, 1, 1, 1, 3, 3, 3, 3, 1, 1, 1, 3, 3, 3 };
	private int[] zeroPunch = new int[] { 0 };
	private int[] zeroFrames = new int[] { 0 };

	LevelData levelData;
	private int spawnTime;
	/**
	 * Hits scored in the current level, reset by loadLevel and compared with levelData.punches.
	 */
	private int hits;
	/**
	 * Remaining ticks of normal play, reset from levelData.timeLimit each time that state is
	 * entered.
	 */
	private int timeLeft;
	private int state;
	/**
	 * Off-screen image that holds the background and slot outlines, drawn first by paint so they
	 * are not rebuilt every frame.
	 */
	private Image buffer;
	/**
	 * Reset to 0 by setState and increased at the end of every update, so a state compares it with
	 * the updates since it began.
	 */
	private int tick;
	private Vector effects;

	/**
	 * Queue of spawns that found no free cell, stored as flat pairs of Integer type then Integer
	 * duration.
	 */
	private Vector pendingSpawns;
	private int flashCounter;
	private boolean flashOn;

	Flyer leftFist, rightFist;

	/**
	 * Cleared by setState and during the first ticks of the waiting states; update moves past
	 * those screens only once it is true.
	 */
	boolean ready;
	boolean paused;
	/**
	 * Tick count after which the grow-in animation ends.
	 */
	private int threshold;
	/**
	 * Ticks spent stunned so far.
	 */
	private int waitTicks;

	public BoardFactory(PauseScreen game, int levelNumber, int difficulty)
	{
		this.game = game;

		items = new Vector();
		effects = new Vector();
		pendingSpawns = new Vector();

		// This shake is started later by game.startTransition when an item of type 3 is hit.
		game.setTransition(new ShakeEffect(game, 22, 2, 3));

		Image img = GfxUtil.loadImage("/pl.png");
		leftFist = new Flyer(img, img.getWidth(), img.getHeight(), this);
		// Reference point at the horizontal centre and one third down the fist image.
		leftFist.setRefOffset(leftFist.width / 2, leftFist.height / 3);
		// Rest target just off the bottom-left corner; the right fist uses the bottom-right
		// corner.
		leftFist.setTarget(-leftFist.width, GameLoop.screenHeight);

		img = GfxUtil.loadImage("/pr.png");
		rightFist = new Flyer(img, img.getWidth(), img.getHeight(), this);
		rightFist.setRefOffset(rightFist.width / 2, rightFist.height / 3);
		rightFist.setTarget(GameLoop.screenWidth, GameLoop.screenHeight);

		effectImages = new Image[4];
		effectImages[0] = GfxUtil.loadImage("/ef_1.png");
		effectImages[1] = GfxUtil.loadImage("/ef_2.png");
		effectImages[2] = GfxUtil.loadImage("/ef_3.png");
		effectImages[3] = GfxUtil.loadImage("/ef_4.png");
		smokeImage = GfxUtil.loadImage("/smoke_exp.png");
		explosionImage = GfxUtil.loadImage("/patlama.png");
		holeImage = GfxUtil.loadImage("/delik.png");

		// Sized to the game component so it can be blitted at 0,0 in paint.
		buffer = Image.createImage(game.width, game.height);
		loadLevel(levelNumber, difficulty);
		setState(S_PLAY_INTRO);
	}

	final void setState(int state)
	{
		// Every state except normal play leaves busy set and ready cleared until input or a later
		// state changes them.
		busy = true;
		ready = false;
		switch (state)
		{
		
			case S_PLAY_INTRO:
				showMessage(levelData.getDescription());
				game.messageText.show();
				break;

			case S_PLAY_GETREADY:
				// Cells start hidden so update can reveal them one by one.
				setAllVisible(false);
				// One Balloon.maxScale span of ticks per growing cell. For example, 9 slots with
				// maxScale 10 gives a threshold of 90 ticks.
				int size = gridMode ? slots.length : countHidden();
				threshold = size * Balloon.maxScale;
				game.messageText.hide();
				break;

			case S_PLAY_NORMAL:
				busy = false;
				game.timeBar.show();
				game.hitsLabel.show();
				// A retry or a new level always gets the full time limit.
				timeLeft = levelData.timeLimit;
				break;

			case S_PLAY_SUCCESS:
				hideOverlays();
				SoundPlayer.getInstance().play(3);
				break;

			case S_PLAY_FAIL:
				hideOverlays();
				SoundPlayer.getInstance().play(4);
				break;

			case S_PLAY_GAME_COMPLETE:
			case S_PLAY_GAME_COMPLETE_BONUS:
				hideOverlays();
				break;
		}
		// Setting state and tick after the switch means that any tick reset inside the cases is
		// overridden, and the new state starts counting from 0.
		this.state = state;
		tick = 0;
	}

	/**
	 * Shared by the end states: hides play HUD and shows the message box, whose text the caller
	 * sets.
	 */
	private final void hideOverlays()
	{
		game.timeBar.hide();
		game.hitsLabel.hide();
		game.messageText.show();
	}

	/**
	 * gridMode is decided from the levelData that is about to be replaced. The first call, with
	 * levelData null, always uses grid mode. Slots and cells are built only in grid mode; otherwise
	 * the previous arrays are kept.
	 */
	final void loadLevel(int levelNumber, int difficulty)
	{
		if (levelData == null || levelData.isBonusLevel(levelNumber))
		{
			gridMode = true;
		}
		else
		{
			gridMode = false;
		}
		this.levelData = new LevelData(levelNumber, difficulty);
		// spawnTime is the spawn-timeline index read by update(), so it restarts at 0 for every
		// loaded level.
		this.spawnTime = 0;
		hits = 0;

		if (gridMode)
		{
			int numberOfColumns;
			int numberOfRows;
			// Any count other than 4 or 6 uses a 3 by 3 layout, while both arrays still take
			// holeCount entries.
			int numberOfCells = this.levelData.holeCount;
			switch (numberOfCells)
			{
				case 4:
					numberOfColumns = 2;
					numberOfRows = 2;
					break;
				case 6:
					numberOfColumns = 2;
					numberOfRows = 3;
					break;
				case 9:
				default:
					numberOfColumns = 3;
					numberOfRows = 3;
					break;
			}
			cells = new Balloon[numberOfCells];
			this.slots = new BasicWidget[numberOfCells];

			// Integer division: a 240 pixel wide screen with 3 columns gives 80 pixel slots.
			int slotWidth = GameLoop.screenWidth / numberOfColumns;
			int slotHeight = GameLoop.screenHeight / numberOfRows;
			for (int i = 0; i < cells.length; i++)
			{
				int offsetY = 0;
				// Row-major placement; with 3 columns, cell 5 lands in column 2, row 1.
				int sx = i % numberOfColumns;
				int posX = sx * slotWidth;
				int sy = i / numberOfColumns;
				int posY = sy * slotHeight;
				slots[i] = new BasicWidget(slotWidth, slotHeight);
				slots[i].setPosition(posX, posY);
				//with three rows, move the top and bottom holes towards the middle
				if (numberOfRows == 3)
				{
					if (sy == 0)
					{
						offsetY = 5;
					}
					else if (sy == 2)
					{
						offsetY = -5;
					}
				}

				cells[i] = new Balloon(this, holeImage);
				// The cell is centred in its slot; halving with a shift matches division for these
				// non-negative sizes.
				cells[i].setPosition(posX + (slotWidth >> 1), posY + (slotHeight >> 1) + offsetY);
			}
			for (int i = 0; i < cells.length; i++)
			{
				cells[i].punchMask = this.levelData.getPunchMask(i);
			}
		}

		// With a limit of 3, slots 0 to 2 are hidden and the rest are shown.
		int displayLimit = this.levelData.getLevelInWorld();
		//slots below the limit are hidden, the rest are shown
		for (int i = 0; i < slots.length; i++)
		{
			if (i < displayLimit)
			{
				slots[i].visible = false;
			}
			else
			{
				slots[i].visible = true;
			}
		}

		// Fists are parked at their off-screen targets so they start still.
		leftFist.stop();
		leftFist.setPosition(leftFist.targetX, leftFist.targetY);
		rightFist.stop();
		rightFist.setPosition(rightFist.targetX, rightFist.targetY);
		for (int i = 0; i < cells.length; i++)
		{
			// Old items are detached from every cell before the pools are emptied.
			cells[i].clear();
		}
		items.removeAllElements();
		pendingSpawns.removeAllElements();
		stunned = false;
		waitTicks = 0;
		// The bar starts full for the new level.
		game.timeBar.maxValue = this.levelData.timeLimit;
		game.timeBar.currentValue = this.levelData.timeLimit;

		//update background
		Graphics g = buffer.getGraphics();
		// Grid mode gets the grayscale picture and redraws the whole buffer.
		Image background = loadBackground(gridMode);
		if (gridMode)
		{
			g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
			for (int i = 0; i < slots.length; i++)
			{
				if (slots[i].visible)
				{
					BasicWidget slot = slots[i];
					g.setColor(0xFFAA2222);
					g.drawRect(slot.x, slot.y, slot.width, slot.height);
				}
			}
		}
		else
		{
			// Outside grid mode the previous buffer is kept, and only hidden slots have the colour
			// picture drawn in, clipped to each slot.
			for (int i = 0; i < slots.length; i++)
			{
				BasicWidget slot = slots[i];
				if (!slot.visible)
				{
					g.setClip(slot.x, slot.y, slot.width, slot.height);
					g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
				}
			}
		}
	}

	/**
	 * Called once per game tick; each case tests tick or ready and may call setState, and the tick
	 * increment at the end always runs.
	 */
	public final void update()
	{
		switch (state)
		{
			case S_PLAY_INTRO:
				// The intro ignores ready for its first 20 ticks.
				if (tick < 20)
				{
					ready = false;
				}
				else
				{
					if (ready)
					{
						setState(S_PLAY_GETREADY);
					}
				}
				break;

			case S_PLAY_GETREADY:
				if (tick > threshold)
				{
					setState(S_PLAY_SHOWDELAYS);
					setAllVisible(true);
					// Drawing the grown cells into the buffer makes them part of the cached
					// background.
					paintCells(buffer.getGraphics());
				}
				else
				{
					for (int i = 0; i < cells.length; i++)
					{
						// Cells are started one maxScale apart: with maxScale 10 at tick 25, cells
						// 0, 1 and 2 get scales 25, 15 and 5 and the loop stops at cell 3.
						if (i * Balloon.maxScale < tick)
						{
							cells[i].visible = true;
							cells[i].setScale(tick - i * Balloon.maxScale);
						}
						else
						{
							break;
						}
					}
				}
				break;

			case S_PLAY_SHOWDELAYS:
				// Digits are shown for 60 ticks before play starts.
				if (tick >= 60)
				{
					setState(S_PLAY_NORMAL);
				}
				break;

			case S_PLAY_NORMAL:
				if (stunned)
				{
					// The post-increment keeps stunned set for 23 ticks before it clears.
					if (waitTicks++ >= 22)
					{
						stunned = false;
						waitTicks = 0;
					}
				}

				game.hitsLabel.setText(String.valueOf(hits) + "/" + levelData.punches);
				// timeLeft is the remaining time and drops by one per tick. Hits are checked before
				// it, so reaching the target on the last tick still counts as a win.
				timeLeft--;
				if (hits >= levelData.punches)
				{
					// If the next level is a bonus level, the win goes to the bonus completion
					// screens instead.
					if (levelData.isBonusLevel(levelData.levelNumber + 1))
					{
						setState(S_PLAY_GAME_COMPLETE_BONUS);
						showMessage("You deserved this i guess :P\nPress any key to continue");
					}
					else
					{
						setState(S_PLAY_SUCCESS);
						showMessage("Nice!");
					}
					break;
				}

				if (timeLeft <= 0)
				{
					setState(S_PLAY_FAIL);
					showMessage("Try Again!");
					break;
				}

				// The timeline slot holds null, one SpawnWave, or a Vector of SpawnWaves;
				// spawnTime moves forward every normal tick either way.
				Object value = levelData.getSpawnAt(spawnTime++);
				if (value != null)
				{
					if (value instanceof SpawnWave)
					{
						spawnWave((SpawnWave) value);
					}
					else
					{
						Vector spawn = (Vector) value;
						for (int i = 0; i < spawn.size(); i++)
						{
							spawnWave((SpawnWave) spawn.elementAt(i));
						}
					}
				}

				//place queued items while free cells remain
				if (!pendingSpawns.isEmpty())
				{
					Balloon ball;
					// pendingSpawns holds pairs: a rope type at i and a duration at i + 1. Removing
					// index i twice drops the whole pair.
					for (int i = 0; i < pendingSpawns.size(); i += 2)
					{
						// Each queued pair tries a free cell from a random start index.
						ball = findFreeCell(GfxUtil.randomInt(cells.length));
						if (ball != null)
						{
							ball.attach(getOrCreateItem(((Integer) pendingSpawns.elementAt(i)).intValue(), ((Integer) pendingSpawns.elementAt(i + 1)).intValue()));
							pendingSpawns.removeElementAt(i);
							pendingSpawns.removeElementAt(i);
							// Reverting i by 2 cancels the loop step, so the next pair, now
							// shifted into slot i, is tried.
							i -= 2;
							continue;
						}
						else
						{
							// findFreeCell scans every cell, so one failure means none are free
							// and the rest of the queue waits.
							break;
						}
					}
				}
				updateSprites();
				game.timeBar.currentValue = timeLeft;
				break;

			case S_PLAY_SUCCESS:
				updateSprites();
				// Sprites keep animating; the next level loads at tick 30 behind the message and
				// its intro starts at tick 60.
				if (tick == 30)
				{
					game.messageText.hide();
					setLevelNext();
				}
				else if (tick == 60)
				{
					setState(S_PLAY_INTRO);
				}
				break;

			case S_PLAY_FAIL:
				updateSprites();
				if (tick == 30)
				{
					game.messageText.hide();
				}
				else if (tick == 60)
				{
					// A failure reloads the same level number and difficulty, resetting hits,
					// cells and queues.
					loadLevel(this.levelData.levelNumber, this.levelData.difficulty);
					setState(S_PLAY_INTRO);
				}
				break;

			case S_PLAY_GAME_COMPLETE_BONUS:
				updateSprites();
				if (tick < 20)
				{
					ready = false;
				}
				else
				{
					if (ready)
					{
						setState(S_PLAY_GAME_COMPLETE_BONUS_SHOWOFF);
						game.messageText.hide();
						// The buffer is redrawn with the colour picture for the show-off screen.
						Graphics backGround = buffer.getGraphics();
						Image image = loadBackground(false);
						backGround.drawImage(image, 0, 0, Graphics.LEFT | Graphics.TOP);
					}
				}
				break;

			case S_PLAY_GAME_COMPLETE_BONUS_SHOWOFF:
				updateSprites();
				if (tick < 10)
				{
					ready = false;
				}
				else
				{
					if (ready)
					{
						// The stored value is only raised, never lowered, so replaying an easier
						// difficulty keeps a higher unlock.
						int index = levelData.getIndex();
						if (levelData.levelNumber == 29)
						{
							if (loadMode() < index)
							{
								saveMode(index);
							}
							if (index == 15)
							{
								showMessage("Wow! You have finished the game. Stay in tune for a sequel :P");
							}
							else
							{
								showMessage("Well done, you have completed all levels! Why not try again at a harder difficulty level?");
							}
							setState(S_PLAY_GAME_COMPLETE);
						}
						else
						{
							if (loadMode() < index)
							{
								saveMode(index);
								if (index <= 5)
								{
									showMessage("Picture and game mode unlocked");
								}
								else
								{
									showMessage("Game mode unlocked");
								}
								// The message stays visible through the explain state, which
								// advances after 45 ticks.
								game.messageText.visible = true;
								setState(S_PLAY_EXPLAIN_MODE);
							}
							else
							{
								game.messageText.hide();
								setLevelNext();
								setState(S_PLAY_INTRO);
							}
						}

					}
				}
				break;
			case S_PLAY_EXPLAIN_MODE:
				if (tick >= 45)
				{
					game.messageText.hide();
					setLevelNext();
					setState(S_PLAY_INTRO);
				}
				break;
		}
		tick++;
	}

	private void setLevelNext()
	{
		loadLevel(this.levelData.levelNumber + 1, this.levelData.difficulty);
	}

	/**
	 * Places every type in the wave, queueing any that finds no free cell.
	 */
	private final void spawnWave(SpawnWave spawn)
	{
		// Every item in the wave shares this duration.
		int duration = spawn.minDuration + GfxUtil.randomInt(spawn.durationRange);
		for (int i = 0, len = spawn.types.length; i < len; i++)
		{
			//start the search at a random hole index
			Balloon cell = findFreeCell(GfxUtil.randomInt(levelData.holeCount));
			if (cell != null)
			{
				//if one is found
				cell.attach(getOrCreateItem(spawn.types[i], duration));
			}
			else
			{
				//no free cell, queue it
				pendingSpawns.addElement(new Integer(spawn.types[i]));
				pendingSpawns.addElement(new Integer(duration));
			}
		}
	}

	private final void showMessage(String text)
	{
		game.messageText.setText(text);
		// Centres the message: a 100 pixel wide box on a 240 pixel screen goes at x 70.
		game.messageText.setPosition((GameLoop.screenWidth - game.messageText.width) / 2, (GameLoop.screenHeight - game.messageText.height) / 2);
	}

	private final void updateSprites()
	{
		leftFist.update();
		rightFist.update();
		for (int i = 0; i < cells.length; i++)
		{
			cells[i].update();
		}
	}

	/**
	 * Returns the first inactive cell found from index onward, wrapping at the end, or null if all
	 * are active; with 9 cells and index 7 the scan visits 7, 8, 0 and up to 6.
	 */
	private Balloon findFreeCell(int index)
	{
		if (!cells[index].isActive())
		{
			return cells[index];
		}
		else
		{
			for (int i = 0; i < cells.length; i++)
			{
				if (!cells[index].isActive())
				{
					return cells[index];
				}
				index = (index + 1) % cells.length;
			}
		}
		return null;
	}

	/**
	 * Counts hidden slots; outside grid mode this sets how many grow-in steps GETREADY waits for.
	 */
	private final int countHidden()
	{
		int value = 0;
		for (int i = 0; i < slots.length; i++)
		{
			if (!slots[i].visible)
			{
				value++;
			}
		}
		return value;
	}

	private final void setAllVisible(boolean enable)
	{
		for (int i = 0; i < cells.length; i++)
		{
			cells[i].visible = enable;
		}
	}

	/**
	 * Layers from back to front: buffer, border, cells, effects, fists, then the grow-in cells or
	 * flashing digits.
	 */
	public final void paint(Graphics g)
	{
		g.drawImage(buffer, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setColor(0xFFAA2222);
		g.drawRect(0, 0, GameLoop.screenWidth - 1, GameLoop.screenHeight - 1);

		for (int i = 0; i < cells.length; i++)
		{
			cells[i].paint(g);
		}

		for (int i = 0; i < effects.size(); i++)
		{
			OverlaySprite effect = (OverlaySprite) effects.elementAt(i);
			if (effect.visible)
			{
				effect.paint(g);
				// Effect frames advance per paint rather than per update.
				effect.nextFrame();
			}
		}

		leftFist.paint(g);
		rightFist.paint(g);
		if (state == S_PLAY_GETREADY)
		{
			paintCells(g);
		}
		/* draw the hole digits*/
		else if (state == S_PLAY_SHOWDELAYS)
		{
			//flash cycle: hide the labels for 6 frames, then show them
			//for 10 frames
			if (flashOn)
			{
				if (++flashCounter >= 6)
				{
					flashOn = false;
				}
				return;
			}
			else
			{
				if (++flashCounter >= 16)
				{
					flashCounter = 0;
					flashOn = true;
				}
			}
			Label label = game.infoLabel;
			for (int i = 0; i < cells.length; i++)
			{
				// Each cell's digit label is centred on the cell.
				label.setText(levelData.getDigit(i));
				label.setPosition(cells[i].x - label.width / 2, cells[i].y - label.height / 2);
				label.paint(g);
			}
		}
	}

	/**
	 * Reuses a hidden pooled item of the same type or builds one, loading its image only on first
	 * need, then restarts its timing for the given duration.
	 */
	private final Rope getOrCreateItem(int type, int duration)
	{
		Rope item = null;
		for (int i = 0; i < items.size(); i++)
		{
			Rope itemX = (Rope) items.elementAt(i);
			if (!itemX.visible)
			{
				if (itemX.type == type)
				{
					item = itemX;
					break;
				}
			}
		}
		if (item == null)
		{
			switch (type)
			{
				case 1:
					if (kutukImage == null)
					{
						kutukImage = GfxUtil.loadImage("/kutuk.png");
					}
					item = new Rope(kutukImage, 33, type, zeroFrames, zeroPunch);
					break;
				case 3:
					if (dinamitImage == null)
					{
						dinamitImage = GfxUtil.loadImage("/dinamit.png");
					}
					item = new Rope(dinamitImage, 29, type, zeroFrames, zeroPunch);
					break;
				case 0:
					if (abazanImage == null)
					{
						abazanImage = GfxUtil.loadImage("/abazan.png");
					}
					item = new Rope(abazanImage, 33, type, abazanFrames, sharedPunch);
					break;

				// Any type other than 0, 1 or 3 gets the azrail image and frames.
				default: //azrail
					if (azrailImage == null)
					{
						azrailImage = GfxUtil.loadImage("/azrail.png");
					}
					item = new Rope(azrailImage, 33, type, azrailFrames, sharedPunch);
					break;

			}
			items.addElement(item);
		}

		item.visible = true;
		item.time = 0;
		item.endTime = duration;
		item.state = 1;
		// A duration of 100 gives peakTime 25 and holdTime 75.
		item.peakTime = duration / 4;
		item.holdTime = duration - item.peakTime;
		// Type 1 keeps the sequence it already has; the others are reset to their idle frames.
		if (item.type != 1)
		{
			item.setFrameSequence(item.idleFrames);
		}
		return item;
	}

	/**
	 * Only type 2 has an effect: it shakes the time bar and takes time off.
	 */
	public final void onRopeReturned(int type)
	{
		if (type == 2)
		{
			game.timeBar.setTransition(new ShakeEffect(game.timeBar, 10, 0, 2));
			game.timeBar.startTransition();
			// Each reaper (type 2) that gets back takes a tenth of the time limit. A limit of 600 loses
			// 60 ticks.
			timeLeft -= levelData.timeLimit / 10;
		}
	}

	/**
	 * Does nothing when no item is attached. Kind 1 gives smoke and no point. Kind 3 explodes with
	 * no point but sets stunned and starts the screen effect. An item already in state 4 gives
	 * smoke. Any other item scores one hit.
	 */
	public final void onFlyerArrived(Balloon ball)
	{
		if (!ball.isActive())
		{
			return;
		}
		int kind;
		if (ball.sprite.type == 1)
		{
			kind = 0; //smoke
			SoundPlayer.getInstance().play(1);
		}
		else
			if (ball.sprite.type == 3)
			{
				kind = 1;
				SoundPlayer.getInstance().play(2);
				stunned = true;
				waitTicks = 0;
				game.startTransition();
				ball.launch();
			} //add no hit points if already animating
			else
				if (ball.sprite.state == 4)
				{
					kind = 0; //smoke
					SoundPlayer.getInstance().play(1);
				} //add 1 hit , set animation
				else
				{
					hits++;
					kind = 1; //explosion
					ball.launch();
					SoundPlayer.getInstance().play(1);
				}
		OverlaySprite effect = null;
		OverlaySprite item;
		//search pool for free effects
		for (int i = 0; i < effects.size(); i++)
		{
			item = (OverlaySprite) effects.elementAt(i);
			if (!item.visible)
			{
				if (item.type == kind)
				{
					effect = item;
					break;
				}
			}
		}

		//create a new effect if none is free
		if (effect == null)
		{
			switch (kind)
			{
				case 1:
					effect = new OverlaySprite(explosionImage, 50, 50, 1);
					effect.setFrameSequence(explosionFrames);
					effect.setRefOffset(effect.width / 2, effect.height / 2);
					break;

				case 0:
					effect = new OverlaySprite(smokeImage, 54, 61, 0);
					effect.setFrameSequence(smokeFrames);
					effect.setRefOffset(effect.width / 2, effect.height / 2);
					break;
			}
			effects.addElement(effect);
		}

		if (effect.type == 1)
		{ //patlama
			// Explosions get a randomly chosen overlay image; smoke has none.
			int index = GfxUtil.randomInt(effectImages.length);
			effect.overlay = effectImages[index];
		}
		else
		{
			effect.overlay = null;
		}

		if (effect != null)
		{
			// The effect is centred 10 pixels above the cell.
			effect.setRefPixelPosition(ball.x, ball.y - 10);
			effect.visible = true;
		}
	}

	/**
	 * Prefers p1. Returns null only when both flyers are moving.
	 */
	static Flyer pickFlyer(Flyer p1, Flyer p2)
	{
		if (!p1.moving)
		{
			return p1;
		}
		else if (!p2.moving)
		{
			return p2;
		}
		return null;
	}

	/**
	 * Loads the current world's picture; grayscale mode copies all pixels into an int array and
	 * builds a new image from the converted values.
	 */
	private final Image loadBackground(boolean grayscale)
	{
		// The file name depends on the world.
		String txt = "/Jane_" + this.levelData.getWorld() + ".png";
		Image bg = GfxUtil.loadImage(txt);
		if (grayscale)
		{
			int width = bg.getWidth();
			int height = bg.getHeight();
			int[] pixels = new int[width * height];
			bg.getRGB(pixels, 0, width, 0, 0, width, height);
			System.gc();
			bg = Image.createRGBImage(GfxUtil.toGrayscale(pixels, width, height), width, height, false);
			System.gc();
		}

		return bg;
	}

	private final void paintCells(Graphics g)
	{
		for (int i = 0; i < cells.length; i++)
		{
			if (cells[i].visible)
			{
				cells[i].draw(g);
			}
		}
	}

	/**
	 * Builds an instance with no game, level, images or pools; only the arrays set in their
	 * declarations are filled.
	 */
	public BoardFactory()
	{
	}

	/**
	 * Opens the existing store without creating it and overwrites record 1, which loadMode
	 * creates; update always calls loadMode before this. Only the low eight bits are kept, so 200
	 * would read back as -56.
	 */
	private static void saveMode(int curMode)
	{
		RecordStore store = null;
		byte[] data = new byte[1];
		data[0] = (byte) curMode;
		try
		{
			store = RecordStore.openRecordStore("save", false);
			store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
			System.out.println("*************saved mode " + curMode);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Creates the store on first use and seeds record 1 with 0; it returns 0 both then and on a
	 * store error.
	 */
	public static int loadMode()
	{
		RecordStore store = null;
		byte[] data;
		try
		{
			store = RecordStore.openRecordStore("save", true);
			if (store.getNumRecords() == 0)
			{
				data = new byte[1];
				data[0] = 0;
				store.addRecord(data, 0, data.length);
				return 0;
			}
			else
			{
				data = store.getRecord(1);
			}
			// The byte is sign-extended to an int.
			return data[0];
		}
		catch (RecordStoreException e)
		{
			e.printStackTrace();
			return 0;

		}
		finally
		{
			if (store != null)
			{
				try
				{
					store.closeRecordStore();
				}
				catch (Exception e)
				{
				}
			}
		}
	}

}
