/*
 * Runs a frame loop for a screen-based game: each frame passes InputState's pending key to the
 * current Screen, updates that screen, repaints the canvas and sleeps out the rest of 45 ms.
 * setScreen swaps screens with hide and show callbacks. stop clears running, so run exits after
 * its current frame.
 */
package unnamed;

import tam.GameMIDlet;

public abstract class GameEngine implements Runnable {
    public Thread gameThread;
    public GameCanvas canvas;
    public boolean running;

    public final GameMIDlet midlet;
    Screen currentScreen;

    public static int screenWidth;
    public static int screenHeight;

    public GameEngine(GameMIDlet midlet) {
        this.midlet = midlet;
        this.canvas = new GameCanvas(this);

        screenWidth = this.canvas.getWidth();
        screenHeight = this.canvas.getHeight();
    }

    public abstract void initialize();

    public final void run() {
        while (this.running) {
            long startTime = System.currentTimeMillis();
            // pendingKey is not cleared here, so a key stays pending and is dispatched again every
            // frame until a handler resets it to 0.
            if (InputState.pendingKey != 0) {
                int key = InputState.pendingKey;
                if (this.currentScreen != null) {
                    this.currentScreen.dispatchKey(key);
                }
            }

            this.currentScreen.update();

            this.canvas.repaint();
            try {
                this.canvas.serviceRepaints();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            long sleepTime;
            // Frames aim at 45 ms: a frame that took 12 ms sleeps 33, and one that took 45 or more
            // does not sleep.
            if ((sleepTime = 45L - (System.currentTimeMillis() - startTime)) > 0L) {
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public final void setScreen(Screen screen) {
        if (screen != null && screen != this.currentScreen) {
            if (this.currentScreen != null) {
                this.currentScreen.onHide();
            }

            this.currentScreen = screen;
            this.currentScreen.onShow();
        }
    }

    public final synchronized void stop() {
        this.running = false;
        this.gameThread = null;
    }
}
