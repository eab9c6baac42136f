/*
 * Drives the real MIDlet through Phone, one frame or key press at a time, from the sound prompt to
 * the intro, the main menu and each menu entry. Each test builds its own Phone(false), which
 * restarts the MIDlet and deletes the "save" record store, so progress starts empty unless a test
 * writes it. Checks read screen types, label texts, pixel colours at (1,1) and the shared
 * SoundPlayer's state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The menu screens, run from the MIDlet's start as a player would.
 */
public class MenuJobsTest {

    /**
     * The highlighted item is the label drawn in Theme.WARNING; every child is cast to Label, so a
     * non-label child throws, and null means nothing is highlighted.
     */
    private static String selected(Menu menu) {
        for (int i = 0; i < menu.children.size(); i++) {
            Label item = (Label) menu.children.elementAt(i);
            if (item.style == Theme.WARNING) return item.text;
        }
        return null;
    }

    /**
     * Gives the first PageNavigator child, or null when the screen has none.
     */
    private static PageNavigator pages(BaseScreen screen) {
        for (int i = 0; i < screen.children.size(); i++) {
            if (screen.children.elementAt(i) instanceof PageNavigator) return (PageNavigator) screen.children.elementAt(i);
        }
        return null;
    }

    /**
     * The navigator's first child is taken as the "page/total" label, such as "1/5".
     */
    private static String pageLabel(PageNavigator pages) {
        return ((Label) pages.children.elementAt(0)).text;
    }

    /**
     * Phone.rgb masks to 24 bits, so rgb >> 16 is red alone; 0x808080 gives 0x80 three times and
     * passes, 0xba0001 fails on red against blue.
     */
    private static boolean grey(int rgb) {
        return (rgb >> 16) == (rgb & 0xff) && ((rgb >> 8) & 0xff) == (rgb & 0xff);
    }

    @Test
    public void startsOnTheSoundPrompt() throws Exception {
        Phone phone = new Phone(false);
        // One frame runs so the first screen has updated and painted before it is checked.
        phone.step(1);
        assertTrue(phone.screen() instanceof SoundMenuScreen);
        assertEquals("Enable sound?|No|Yes", Phone.texts(phone.screen()));
    }

    @Test
    public void yesCreatesTheFivePlayersAndTurnsSoundOn() throws Exception {
        Phone phone = new Phone(false);
        // SoundPlayer is shared across tests, so its players are cleared to show that Yes is what
        // creates them.
        SoundPlayer.getInstance().players = null;
        phone.press(Phone.SOFT_LEFT);
        SoundPlayer sound = SoundPlayer.getInstance();
        assertTrue(sound.enabled);
        assertEquals(5, sound.players.length);
        for (int i = 0; i < 5; i++) assertNotNull(sound.players[i]);
        assertTrue(phone.screen() instanceof IntroScreen);
    }

    @Test
    public void noLeavesSoundOff() throws Exception {
        Phone phone = new Phone(false);
        phone.press(Phone.SOFT_RIGHT);
        assertFalse(SoundPlayer.getInstance().enabled);
        assertTrue(phone.screen() instanceof IntroScreen);
    }

    @Test
    public void introShowsTheLogoOnBlackThenOnRedThenTheMenu() throws Exception {
        Phone phone = new Phone(false);
        phone.press(Phone.SOFT_RIGHT);
        assertEquals(0x000000, phone.rgb(1, 1));
        // press already ran 2 frames, so after 31 frames the intro is on its red stage; 30 more,
        // 61 in all, reach the menu.
        phone.step(29);
        assertTrue(phone.screen() instanceof IntroScreen);
        assertEquals(0xba0001, phone.rgb(1, 1));
        phone.step(30);
        assertTrue(phone.screen() instanceof MenuScreen);
    }

    @Test
    public void mainMenuWrapsOverTheStagePictureAndPlaysTheTheme() throws Exception {
        Phone phone = new Phone(false);
        // Sound is turned on here so the theme player can reach STARTED.
        Menu menu = (Menu) phone.toMenu(true).activeChild;
        assertEquals("Play|Gallery|How To Play|About|Exit", Phone.texts(menu));
        assertEquals(0x5a3c8c, phone.rgb(1, 1));
        assertEquals("Play", selected(menu));
        // UP from the first item wraps to the last.
        phone.press(Phone.UP);
        assertEquals("Exit", selected(menu));
        phone.press(Phone.DOWN);
        assertEquals("Play", selected(menu));
        phone.press(Phone.DOWN);
        assertEquals("Gallery", selected(menu));
        assertEquals(Player.STARTED, SoundPlayer.getInstance().players[0].getState());
    }

    @Test
    public void galleryShowsLockedPicturesInGreyAndGoesBack() throws Exception {
        Phone phone = new Phone(false);
        phone.toMenu(false);
        // One DOWN from Play, then FIRE, opens Gallery.
        phone.choose(1);
        GalleryScreen gallery = (GalleryScreen) phone.screen();
        phone.step(1);
        int first = phone.rgb(1, 1);
        assertTrue(grey(first));
        assertTrue(((Widget) Phone.get(gallery, "splashFrame")).visible);
        Label locked = (Label) Phone.get(gallery, "lockedLabel");
        assertTrue(locked.visible);
        assertEquals("Locked!", locked.text);
        phone.press(Phone.RIGHT);
        assertTrue(grey(phone.rgb(1, 1)));
        assertTrue(first != phone.rgb(1, 1));
        phone.press(Phone.LEFT);
        phone.press(Phone.LEFT);
        // After RIGHT then two LEFTs, the first picture's colour is back.
        assertEquals(first, phone.rgb(1, 1));
        phone.press(Phone.SOFT_RIGHT);
        assertTrue(phone.screen() instanceof MenuScreen);
    }

    @Test
    public void galleryUnlocksAsManyPicturesAsTheProgress() throws Exception {
        Phone phone = new Phone(false);
        // Written after the constructor deleted the store, so two pictures are unlocked and the
        // third stays grey.
        Phone.saveProgress(2);
        phone.toMenu(false);
        phone.choose(1);
        phone.step(1);
        assertEquals(0x702828, phone.rgb(1, 1));
        assertFalse(((Widget) Phone.get(phone.screen(), "splashFrame")).visible);
        phone.press(Phone.RIGHT);
        assertEquals(0x3068c0, phone.rgb(1, 1));
        phone.press(Phone.RIGHT);
        assertTrue(grey(phone.rgb(1, 1)));
    }

    @Test
    public void howToPlayTurnsItsFivePagesAndGoesBack() throws Exception {
        Phone phone = new Phone(false);
        phone.toMenu(false);
        phone.choose(2);
        phone.step(1);
        PageNavigator pages = pages(phone.screen());
        assertEquals("1/5", pageLabel(pages));
        assertTrue(((Widget) pages.children.elementAt(1)).visible);
        phone.press(Phone.LEFT);
        // LEFT on the first page does not wrap.
        assertEquals("1/5", pageLabel(pages));
        phone.press(Phone.RIGHT);
        assertEquals("2/5", pageLabel(pages));
        EnemyPanel abazan = (EnemyPanel) pages.children.elementAt(2);
        AnimatedSprite enemy = ((ImageFrame) abazan.children.elementAt(0)).image;
        // frameCursor is read by reflection to show the enemy animates over 3 frames.
        int frame = Phone.getInt(enemy, "frameCursor");
        phone.step(3);
        assertTrue(frame != Phone.getInt(enemy, "frameCursor"));
        // Three RIGHTs take page 2 to 5; the fourth leaves it at 5/5, so there is no wrap past the
        // last page.
        for (int i = 0; i < 4; i++) phone.press(Phone.RIGHT);
        assertEquals("5/5", pageLabel(pages));
        phone.press(Phone.SOFT_RIGHT);
        assertTrue(phone.screen() instanceof MenuScreen);
    }

    @Test
    public void helpTextBreaksAtTheLastSpaceThatFitsTheWidth() throws Exception {
        // A Phone is built so the theme's fonts are loaded; "punch all the" is 74 px and fits,
        // while "hole dwellers" at exactly 76 is still split.
        new Phone(false);
        // Letters are 6 px wide and spaces 4 in the help text's font: "hole dwellers" is 76 px.
        assertEquals("[punch all the, hole, dwellers]", Theme.HIGHLIGHT.font.wrapText("punch all the hole dwellers", 76).toString());
    }

    @Test
    public void helpPagesGiveBackTheClipAndARemovedPageTurnerTakesNoKeys() throws Exception {
        Phone phone = new Phone(false);
        phone.toMenu(false);
        phone.choose(2);
        phone.step(1);
        PageNavigator pages = pages(phone.screen());
        // A non-zero y means painting the navigator offsets its drawing, so the clip check below
        // would catch a clip left changed.
        assertTrue(pages.y > 0);
        Graphics g = phone.shot.getGraphics();
        g.setClip(3, 4, 50, 60);
        pages.paint(g);
        assertEquals(3, g.getClipX());
        assertEquals(4, g.getClipY());
        // Once removed, the navigator no longer gets keys, so RIGHT leaves it on 1/5.
        phone.screen().removeChild(pages);
        phone.press(Phone.RIGHT);
        assertEquals("1/5", pageLabel(pages));
    }

    @Test
    public void aboutTurnsItsTwoPagesAndGoesBack() throws Exception {
        Phone phone = new Phone(false);
        phone.toMenu(false);
        phone.choose(3);
        phone.step(1);
        PageNavigator pages = pages(phone.screen());
        assertEquals("1/2", pageLabel(pages));
        phone.press(Phone.RIGHT);
        // The second RIGHT on a two-page screen stays on 2/2.
        phone.press(Phone.RIGHT);
        assertEquals("2/2", pageLabel(pages));
        phone.press(Phone.LEFT);
        assertEquals("1/2", pageLabel(pages));
        phone.press(Phone.SOFT_RIGHT);
        assertTrue(phone.screen() instanceof MenuScreen);
    }

    @Test
    public void exitStopsTheMusicAndEndsTheMidlet() throws Exception {
        Phone phone = new Phone(false);
        phone.toMenu(true);
        phone.press(Phone.UP);
        // UP wrapped to Exit; FIRE is held and a single frame is run.
        phone.game.canvas.keyPressed(Phone.FIRE);
        phone.step(1);
        assertFalse(phone.game.running);
        assertTrue(Player.STARTED != SoundPlayer.getInstance().players[0].getState());
        // The emulator's current MIDlet is no longer the one the test started.
        assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
