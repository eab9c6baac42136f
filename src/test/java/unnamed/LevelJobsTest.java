/*
 * Plays the levels as a user would through the Phone harness: it steps the game loop, presses
 * keys, and reads or sets BoardFactory's private fields by name to reach a case quickly. The
 * helpers here lead from the title menu into play, place creatures in chosen holes, and walk
 * through a world's end screens. The tests check scoring, fist sides, stun, time penalties, level
 * changes, saved progress and the pause and level menus.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * The levels, from the title screen as a player would, and the rules they rest on.
 */
public class LevelJobsTest {

    private static int state(BoardFactory board) throws Exception {
        // Reads the private state field. State 8 is the private game-complete state, which is
        // checked at the end of the progress test.
        return Phone.getInt(board, "state");
    }

    private static String message(Phone phone) {
        // The shared message label that showMessage fills.
        return ((PauseScreen) phone.screen()).messageText.text;
    }

    /** Play from the title screen with no saved progress. */
    private static Phone levelOne() throws Exception {
        Phone phone = new Phone(false);
        phone.toMenu(false);
        phone.press(Phone.FIRE);
        return phone;
    }

    /** From the level text: the short wait, a key, get ready, then play. */
    private static BoardFactory toPlay(Phone phone) throws Exception {
        BoardFactory board = phone.board();
        // The intro discards a key before tick 20, so it waits first. Get ready, and then 60 ticks
        // of digit display, follow, and the 200-step cap bounds that wait.
        phone.step(20);
        phone.press(Phone.FIRE);
        for (int i = 0; i < 200 && state(board) != BoardFactory.S_PLAY_NORMAL; i++) phone.step(1);
        assertEquals(BoardFactory.S_PLAY_NORMAL, state(board));
        return board;
    }

    private static Rope creature(BoardFactory board, int hole, int type, int duration) throws Exception {
        // Calls the private pool method directly to get a Rope of the given type and duration,
        // skipping the spawn timeline. Duration 200 gives a peakTime of 50 and a holdTime of 150.
        Rope rope = (Rope) Phone.call(BoardFactory.class, board, "getOrCreateItem",
                new Object[] {Integer.valueOf(type), Integer.valueOf(duration)});
        board.cells[hole].attach(rope);
        return rope;
    }

    private static OverlaySprite lastEffect(BoardFactory board) throws Exception {
        Vector effects = (Vector) Phone.get(board, "effects");
        // This is the effect added to the pool most recently. A reused pooled effect keeps its old
        // place.
        return (OverlaySprite) effects.lastElement();
    }

    private static void press(Phone phone, BoardFactory board, int hole) {
        // The key for a hole is KEY_NUM0 plus the digit the level shows for that hole.
        phone.press(Canvas.KEY_NUM0 + Integer.parseInt(board.levelData.getDigit(hole)));
    }

    /** Wins the given level and answers the world's end screens with a key each. */
    private static void finishWorld(Phone phone, int level, int difficulty) throws Exception {
        // Forcing S_PLAY_NORMAL with hits at the goal makes the next step win. The bonus message
        // proves the next level is a bonus level. The key at tick 20 passes the bonus screen, and
        // the key after 10 more ticks passes the show-off screen.
        phone.game.startLevel(level, difficulty);
        BoardFactory board = phone.board();
        board.setState(BoardFactory.S_PLAY_NORMAL);
        Phone.set(board, "hits", Integer.valueOf(board.levelData.punches));
        phone.step(1);
        assertEquals("You deserved this i guess :P\nPress any key to continue", message(phone));
        phone.step(20);
        phone.press(Phone.FIRE);
        phone.step(10);
        phone.press(Phone.FIRE);
    }

    @Test
    public void playWithNoProgressStartsLevelOneWithItsText() throws Exception {
        Phone phone = levelOne();
        PauseScreen screen = (PauseScreen) phone.screen();
        BoardFactory board = phone.board();
        assertEquals(1, board.levelData.levelNumber);
        assertEquals(0, board.levelData.difficulty);
        assertEquals("LEVEL 1\nHere we go!\n\nPunch 10!\n\nPress any key to continue", message(phone));
        // Centred on the 176-pixel display width.
        assertEquals((176 - screen.messageText.width) / 2, screen.messageText.x);
        // This key comes before tick 20, so it is discarded and the state stays S_PLAY_INTRO.
        phone.press(Phone.FIRE);
        assertEquals(BoardFactory.S_PLAY_INTRO, state(board));
        phone.step(20);
        phone.press(Phone.FIRE);
        assertEquals(BoardFactory.S_PLAY_GETREADY, state(board));
    }

    @Test
    public void getReadyGrowsTheHolesFlashesTheirDigitsThenShowsTheHud() throws Exception {
        Phone phone = levelOne();
        PauseScreen screen = (PauseScreen) phone.screen();
        BoardFactory board = phone.board();
        phone.step(20);
        phone.press(Phone.FIRE);
        // Holes grow one after another, so after 4 ticks hole 0 has started and hole 3 has not.
        phone.step(4);
        assertTrue(board.cells[0].visible);
        assertFalse(board.cells[3].visible);
        phone.step(20);
        assertEquals(BoardFactory.S_PLAY_SHOWDELAYS, state(board));
        // 36 is hole 3's full-grown width.
        assertEquals(36, board.cells[3].width);
        phone.step(1);
        // The flashing label is set for each hole in turn, so it ends on hole 3's digit, which is
        // 6 on level 1.
        assertEquals("6", screen.infoLabel.text);
        phone.step(60);
        assertEquals(BoardFactory.S_PLAY_NORMAL, state(board));
        // S_PLAY_NORMAL is the only state that clears busy.
        assertFalse(board.busy);
        assertTrue(screen.timeBar.visible);
        assertTrue(screen.hitsLabel.visible);
        assertEquals("0/10", screen.hitsLabel.text);
        assertEquals(1, screen.hitsLabel.x);
        assertEquals(176, screen.timeBar.x + screen.timeBar.width);
    }

    @Test
    public void aPunchedCreatureScoresExplodesAndSinks() throws Exception {
        Phone phone = levelOne();
        BoardFactory board = toPlay(phone);
        int hole = -1;
        // Waits, at most one time limit, for a spawned creature that is up and not already sinking
        // in state 4.
        for (int i = 0; i < board.levelData.timeLimit && hole < 0; i++) {
            phone.step(1);
            for (int j = 0; j < board.cells.length; j++) {
                if (board.cells[j].isActive() && board.cells[j].sprite.state != 4) hole = j;
            }
        }
        assertTrue(hole >= 0);
        Rope creature = board.cells[hole].sprite;
        press(phone, board, hole);
        // Three steps let the fist reach the hole. The hit, state 4 and a visible explosion effect
        // show the punch landed.
        phone.step(3);
        assertEquals(1, Phone.getInt(board, "hits"));
        assertEquals(4, creature.state);
        assertEquals(1, lastEffect(board).type);
        assertTrue(lastEffect(board).visible);
    }

    @Test
    public void eachHoleAnswersTheDigitItShowsAndTheFistComesFromItsSide() throws Exception {
        Phone phone = new Phone(false);
        // Every fourth level from 1 to 21. pressedKeys is cleared before each key so that only
        // that key's bits are compared with the hole's punch mask.
        for (int level = 1; level <= 21; level += 4) {
            LevelData data = new LevelData(level, 0);
            for (int hole = 0; hole < data.holeCount; hole++) {
                Globals.pressedKeys = 0;
                phone.game.canvas.keyPressed(Canvas.KEY_NUM0 + Integer.parseInt(data.getDigit(hole)));
                assertEquals(data.getPunchMask(hole), Globals.pressedKeys);
            }
        }
        Globals.pressedKeys = 0;
        phone.toMenu(false);
        phone.press(Phone.FIRE);
        BoardFactory board = toPlay(phone);
        // A type 1 dummy is never launched, so it stays in the hole for both presses. Hole 0 sends
        // the left fist and hole 3 the right.
        creature(board, 0, 1, 200);
        press(phone, board, 0);
        assertTrue(board.leftFist.moving);
        phone.step(10);
        creature(board, 3, 1, 200);
        press(phone, board, 3);
        assertTrue(board.rightFist.moving);
    }

    @Test
    public void whatAFistMeetsDecidesTheHit() throws Exception {
        Phone phone = levelOne();
        PauseScreen screen = (PauseScreen) phone.screen();
        BoardFactory board = toPlay(phone);

        // an empty hole: nothing
        int effects = ((Vector) Phone.get(board, "effects")).size();
        // An empty hole returns before any effect is taken from or added to the pool.
        board.onFlyerArrived(board.cells[0]);
        assertEquals(effects, ((Vector) Phone.get(board, "effects")).size());

        // a dummy: smoke, no hit, it stays up
        Rope dummy = creature(board, 0, 1, 200);
        board.onFlyerArrived(board.cells[0]);
        assertEquals(0, Phone.getInt(board, "hits"));
        assertEquals(0, lastEffect(board).type);
        assertTrue(dummy.state != 4);

        // a creature already sinking: smoke, no second hit
        board.cells[0].clear();
        creature(board, 0, 0, 200);
        // The first arrival launches the creature into state 4 and scores. The second sees state 4
        // and gives smoke with no hit.
        board.onFlyerArrived(board.cells[0]);
        board.onFlyerArrived(board.cells[0]);
        assertEquals(1, Phone.getInt(board, "hits"));
        assertEquals(0, lastEffect(board).type);

        // dynamite: explodes, shakes the screen, stuns; no hit
        board.cells[0].clear();
        Rope dynamite = creature(board, 0, 3, 200);
        // Dynamite explodes and launches but scores nothing, so hits stays at 1.
        board.onFlyerArrived(board.cells[0]);
        assertEquals(1, Phone.getInt(board, "hits"));
        assertEquals(4, dynamite.state);
        assertEquals(1, lastEffect(board).type);
        assertTrue(((TimedEffect) Phone.get(screen, "transition")).running);
        assertTrue(board.stunned);

        // stunned: a digit sends no fist until the stun wears off
        creature(board, 1, 1, 200);
        // While stunned, a digit sends no fist. After the stun wears off, the same digit does.
        press(phone, board, 1);
        assertFalse(board.leftFist.moving || board.rightFist.moving);
        phone.step(22);
        assertFalse(board.stunned);
        press(phone, board, 1);
        assertTrue(board.leftFist.moving || board.rightFist.moving);
    }

    @Test
    public void anEscapedReaperCostsATenthOfTheTimeAndShakesTheTimeBar() throws Exception {
        Phone phone = levelOne();
        PauseScreen screen = (PauseScreen) phone.screen();
        BoardFactory board = toPlay(phone);
        // Both creatures go back unpunched within 10 steps. timeLeft drops by one per step, and
        // only the type 2 reaper costs a tenth of the limit, because onRopeReturned acts on type 2
        // alone.
        creature(board, 0, 2, 8);
        creature(board, 1, 0, 8);
        int before = Phone.getInt(board, "timeLeft");
        phone.step(10);
        assertFalse(board.cells[0].isActive());
        assertFalse(board.cells[1].isActive());
        assertEquals(before - 10 - board.levelData.timeLimit / 10, Phone.getInt(board, "timeLeft"));
        assertTrue(((TimedEffect) Phone.get(screen.timeBar, "transition")).running);
    }

    @Test
    public void reachingTheGoalGoesOnAndRunningOutOfTimeTriesAgain() throws Exception {
        Phone phone = levelOne();
        BoardFactory board = toPlay(phone);
        // 10 is level 1's goal. During the next 60 steps, tick 30 loads level 2 and tick 60 starts
        // its intro.
        Phone.set(board, "hits", Integer.valueOf(10));
        phone.step(1);
        assertEquals("Nice!", message(phone));
        phone.step(60);
        assertEquals(BoardFactory.S_PLAY_INTRO, state(board));
        assertTrue(message(phone).startsWith("LEVEL 2\n"));

        toPlay(phone);
        // With timeLeft at 1, the next decrement reaches 0 and the level fails. The reload keeps
        // level 2.
        Phone.set(board, "timeLeft", Integer.valueOf(1));
        phone.step(1);
        assertEquals("Try Again!", message(phone));
        phone.step(60);
        assertEquals(BoardFactory.S_PLAY_INTRO, state(board));
        assertTrue(message(phone).startsWith("LEVEL 2\n"));
    }

    @Test
    public void theEndOfAWorldShowsItsPictureInColourAndSavesTheProgress() throws Exception {
        Phone phone = new Phone(false);
        phone.toMenu(false);
        phone.game.startLevel(4, 0);
        BoardFactory board = toPlay(phone);
        int grey = phone.rgb(3, 3);
        // A grid-mode background is greyscale, so the pixel's red and blue channels are equal.
        assertEquals(grey & 0xff, grey >> 16);
        Phone.set(board, "hits", Integer.valueOf(board.levelData.punches));
        phone.step(1);
        assertEquals("You deserved this i guess :P\nPress any key to continue", message(phone));
        phone.step(20);
        phone.press(Phone.FIRE);
        // After the key on the bonus screen, the background is redrawn in colour.
        assertEquals(0x2e8b57, phone.rgb(3, 3));
        phone.step(10);
        phone.press(Phone.FIRE);
        assertEquals("Picture and game mode unlocked", message(phone));
        // Level 4 ends the first world. Its index 1 is above the empty store's 0, so it is saved,
        // and being 5 or less it unlocks a picture too.
        assertEquals(1, BoardFactory.loadMode());
        phone.step(45);
        assertTrue(message(phone).startsWith("LEVEL 5\n"));
        // After 45 ticks of explanation, level 5 loads as the next world with 6 holes.
        assertEquals(6, board.cells.length);
    }

    @Test
    public void progressIsSavedOnlyWhenItGrowsAndTheLastLevelEndsTheGame() throws Exception {
        Phone phone = new Phone(false);
        phone.toMenu(false);
        // Progress 5: level 10 at difficulty 1 raises it to 7. Later finishes with a lower index
        // leave 7, and level 4 then goes straight on to level 5's intro.
        Phone.saveProgress(5);

        finishWorld(phone, 10, 1);
        assertEquals("Game mode unlocked", message(phone));
        assertEquals(7, BoardFactory.loadMode());

        finishWorld(phone, 4, 0);
        assertEquals(7, BoardFactory.loadMode());
        assertEquals(BoardFactory.S_PLAY_INTRO, state(phone.board()));
        assertTrue(message(phone).startsWith("LEVEL 5\n"));

        finishWorld(phone, 29, 0);
        assertEquals(7, BoardFactory.loadMode());
        assertTrue(message(phone).startsWith("Well done, you have completed all levels!"));

        // Only level 29 at difficulty 2 reaches index 15. S_PLAY_GAME_COMPLETE has no case in
        // update, so the state stays 8 after 100 steps.
        finishWorld(phone, 29, 2);
        assertEquals(15, BoardFactory.loadMode());
        assertEquals("Wow! You have finished the game. Stay in tune for a sequel :P", message(phone));
        phone.step(100);
        assertEquals(8, state(phone.board()));
    }

    @Test
    public void pauseMenuContinuesRestartsOrGoesToTheTitle() throws Exception {
        Phone phone = levelOne();
        PauseScreen screen = (PauseScreen) phone.screen();
        BoardFactory board = toPlay(phone);
        Menu pauseMenu = (Menu) Phone.get(screen, "pauseMenu");
        Label paused = (Label) Phone.get(screen, "pausedLabel");

        phone.press(Phone.SOFT_RIGHT);
        assertTrue(board.paused);
        assertTrue(paused.visible);
        assertEquals("paused", paused.text);
        assertEquals("Continue|Restart Level|Main Menu", Phone.texts(pauseMenu));
        // While paused, tick does not move across 5 steps.
        int tick = Phone.getInt(board, "tick");
        phone.step(5);
        assertEquals(tick, Phone.getInt(board, "tick"));

        phone.press(Phone.FIRE);
        assertFalse(board.paused);
        assertFalse(pauseMenu.visible);
        assertFalse(paused.visible);
        phone.step(5);
        assertTrue(Phone.getInt(board, "tick") > tick);

        phone.press(Phone.SOFT_RIGHT);
        phone.press(Phone.DOWN);
        // Down then fire picks Restart Level, which reloads level 1 into its intro with the time
        // bar hidden.
        phone.press(Phone.FIRE);
        assertFalse(board.paused);
        assertEquals(BoardFactory.S_PLAY_INTRO, state(board));
        assertTrue(message(phone).startsWith("LEVEL 1\n"));
        assertFalse(screen.timeBar.visible);

        phone.press(Phone.SOFT_RIGHT);
        phone.press(Phone.DOWN);
        // The second down-and-fire reaches the title menu.
        phone.press(Phone.FIRE);
        assertTrue(phone.screen() instanceof MenuScreen);
    }

    @Test
    public void savedProgressOpensTheLevelGroupsOfEachMode() throws Exception {
        Phone phone = new Phone(false);
        // Progress 3 opens four level groups. The third entry starts level 11 at difficulty 0.
        Phone.saveProgress(3);
        Menu main = (Menu) phone.toMenu(false).activeChild;
        phone.press(Phone.FIRE);
        assertEquals("Levels 1-4|Levels 5-10|Levels 11-15|Levels 15-21", Phone.texts((Menu) main.activeChild));
        phone.choose(2);
        assertEquals(11, phone.board().levelData.levelNumber);
        assertEquals(0, phone.board().levelData.difficulty);

        // Progress 7 and 12 add a mode menu with two and three entries. The chosen mode sets the
        // difficulty, and level 1's 20 seconds scale to 18 and 16.
        int[] progress = {7, 12};
        String[] modes = {"Normal|Hard", "Normal|Hard|Masochist"};
        int[] seconds = {18, 16};
        for (int i = 0; i < 2; i++) {
            phone = new Phone(true);
            Phone.saveProgress(progress[i]);
            main = (Menu) phone.toMenu(false).activeChild;
            phone.press(Phone.FIRE);
            Menu modeMenu = (Menu) main.activeChild;
            assertEquals(modes[i], Phone.texts(modeMenu));
            phone.choose(i + 1);
            assertEquals("Levels 1-4|Levels 5-10|Levels 11-15", Phone.texts((Menu) modeMenu.activeChild));
            phone.press(Phone.FIRE);
            BoardFactory board = phone.board();
            assertEquals(1, board.levelData.levelNumber);
            assertEquals(i + 1, board.levelData.difficulty);
            assertEquals(GfxUtil.toTicks(seconds[i]), board.levelData.timeLimit);
        }
    }

    @Test
    public void progressSurvivesARestart() throws Exception {
        Phone phone = new Phone(false);
        phone.toMenu(false);
        finishWorld(phone, 4, 0);
        // A new Phone built with true still sees the progress saved by the finished world, so two
        // level groups are offered.
        Phone restarted = new Phone(true);
        Menu main = (Menu) restarted.toMenu(false).activeChild;
        restarted.press(Phone.FIRE);
        assertEquals("Levels 1-4|Levels 5-10", Phone.texts((Menu) main.activeChild));
    }
}
