package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import tam.GameMIDlet;

/**
 * Starts the real MIDlet in MicroEmulator's headless mode, stops its loop thread and then runs the
 * loop's frames one at a time, painting into an image the size of the screen.
 */
final class Phone {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    final GameMIDlet midlet;
    final GameMain game;
    final Image shot;

    /** With keepProgress false the "save" record store is deleted before the title screen reads it. */
    Phone(boolean keepProgress) throws Exception {
        Globals.pressedKeys = 0;
        SoundPlayer.getInstance().enabled = false;
        Headless.main(new String[] {"--rms", "file", "--appclassloader", "system", "tam.GameMIDlet"});
        midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
        game = midlet.game;
        Thread loop = game.thread;
        game.stop();
        loop.join();
        shot = Image.createImage(GameLoop.screenWidth, GameLoop.screenHeight);
        if (!keepProgress) {
            try {
                RecordStore.deleteRecordStore("save");
            } catch (RecordStoreException none) {
            }
        }
    }

    /** One pass of GameLoop.run each. */
    void step(int frames) {
        for (int i = 0; i < frames; i++) {
            if (Globals.pressedKeys != 0) game.currentScreen.processInput(Globals.pressedKeys);
            game.currentScreen.update();
            game.canvas.paint(shot.getGraphics());
        }
    }

    /** The key is held for one frame, then released for one. */
    void press(int key) {
        game.canvas.keyPressed(key);
        step(1);
        game.canvas.keyReleased(key);
        step(1);
    }

    BaseScreen screen() {
        return game.currentScreen;
    }

    /** Answers the sound prompt and waits out the intro. */
    MenuScreen toMenu(boolean sound) {
        press(sound ? SOFT_LEFT : SOFT_RIGHT);
        step(70);
        return (MenuScreen) screen();
    }

    /** Moves down the open menu and fires. */
    void choose(int downs) {
        for (int i = 0; i < downs; i++) press(DOWN);
        press(FIRE);
    }

    BoardFactory board() throws Exception {
        return (BoardFactory) get(screen(), "board");
    }

    int rgb(int x, int y) {
        int[] pixel = new int[1];
        shot.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xffffff;
    }

    /** The texts of the container's labels, in order, separated by '|'. */
    static String texts(PageContainer container) {
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < container.children.size(); i++) {
            Object child = container.children.elementAt(i);
            if (child instanceof Label) all.append(all.length() == 0 ? "" : "|").append(((Label) child).text);
        }
        return all.toString();
    }

    static void saveProgress(int progress) throws Exception {
        BoardFactory.loadMode();
        call(BoardFactory.class, null, "saveMode", new Object[] {Integer.valueOf(progress)});
    }

    private static Field field(Object owner, String name) throws Exception {
        for (Class type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException notHere) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    static Object get(Object owner, String name) throws Exception {
        return field(owner, name).get(owner);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner, value);
    }

    static int getInt(Object owner, String name) throws Exception {
        return ((Integer) get(owner, name)).intValue();
    }

    static Object call(Class type, Object owner, String name, Object[] args) throws Exception {
        Method[] methods = type.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name)) {
                methods[i].setAccessible(true);
                return methods[i].invoke(owner, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
