package unnamed;

import tam.GameMIDlet;

abstract public class GameLoop implements Runnable
{
    // A thread that runs the game.
    public Thread thread;

    // Our GameCanvas that handles drawing and input in the newest screen.
    public GameCanvas canvas;

    // Game loop states.
    public boolean running;

    // The MIDlet that spawned this instance.
    public final GameMIDlet midlet;

    // The current screen presently being shown.
    BaseScreen currentScreen;

    // Screen dimensions, set on construction.
    public static int screenWidth;
    public static int screenHeight;

    /**
     * The screen size is static, so each new loop overwrites it for all readers.
     */
    public GameLoop(GameMIDlet midlet)
    {
        this.midlet = midlet;

        this.canvas = new GameCanvas(this);

        // Get the screen size.
        screenWidth = this.canvas.getWidth();
        screenHeight = this.canvas.getHeight();
    }

    abstract public void initialize();

    public final void run()
    {
        while (running)
        {
            // Each pass is paced to 45 ms. If the work takes longer, the next pass starts without
            // sleeping.
            final long before = System.currentTimeMillis();

            if (Globals.pressedKeys != 0)
            {
                final int keys = Globals.pressedKeys;

                if (this.currentScreen != null) this.currentScreen.processInput(keys);
            }

            // currentScreen must be set before running is turned on, because update is called
            // without a null check.
            this.currentScreen.update();

            // Repaint.
            this.canvas.repaint();
            this.canvas.serviceRepaints();

            // Perform sleep cycle...
            final long after = 45 - (System.currentTimeMillis() - before);

            if (after > 0)
            {
                try
                {
                    Thread.sleep(after);
                }
                catch (InterruptedException ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Passing null or the current screen does nothing. Otherwise the old screen is hidden before
     * the new one is shown.
     */
    public final void setScreen(BaseScreen screen)
    {
        if (screen != null && screen != currentScreen)
        {
            // Update states.
            if (currentScreen != null) currentScreen.onHide();

            currentScreen = screen;
            currentScreen.onShow();
        }
    }

    public final synchronized void stop()
    {
        running = false;
        thread = null;
    }
}
