/*
 * Asks whether to turn sound on, on a black background, with Yes at the bottom left and No at the
 * bottom right. One key bit moves on to the splash screen without touching the sound settings. Two
 * other key bits enable SoundPlayer, load its five MIDI players and then move on. If any load
 * throws, sound is switched off again.
 */
package unnamed;

import javax.microedition.media.Player;

public final class SoundMenuScreen extends BaseScreen
{
    private Label yesButton;
    private Label noButton;
    private Label soundPrompt;

    public SoundMenuScreen(GameLoop loop)
    {
        super(loop);

        setStyle(Theme.PLAIN);
        // An alpha byte of 0xFF makes ColorFill use a plain fillRect.
        setBackground(new ColorFill(0xFF000000));
    }

    public final boolean handleKey(int keys)
    {
        if ((keys & 0x40000) != 0)
        {
            ((GameMain)super.game).showSplash();
            Globals.pressedKeys = 0;

            return true;
        }
        else if (((keys & 0x20000) != 0) || ((keys & 0x100) != 0))
        {
            // Enable music...
            SoundPlayer sounds = SoundPlayer.getInstance();

            // Set before loading, so a failed load can switch it back off in the catch block.
            sounds.enabled = true;

            // Load the sound players; sound is turned off again if any fails.
            // Loading replaces the whole array. When a load fails, the entries after the failing
            // one stay null.
            sounds.players = new Player[5];

            try
            {
                sounds.players[0] = sounds.createPlayer("/theme.mid", "audio/midi");
                sounds.players[1] = sounds.createPlayer("/punch.mid", "audio/midi");
                sounds.players[2] = sounds.createPlayer("/exp.mid", "audio/midi");
                sounds.players[3] = sounds.createPlayer("/win.mid", "audio/midi");
                sounds.players[4] = sounds.createPlayer("/lose.mid", "audio/midi");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                sounds.enabled = false;
            }

            ((GameMain)super.game).showSplash();
            // Cleared after the switch so that GameLoop.run does not pass the same key on to the
            // splash screen.
            Globals.pressedKeys = 0;

            // The key is still handed to BaseScreen.handleKey after the splash screen has been
            // requested.
            return super.handleKey(keys);
        }
        else
        {
            return super.handleKey(keys);
        }
    }

    public final void onShow()
    {
        soundPrompt = new Label(5, 5, "Enable sound?", Theme.PLAIN);

        // Centers the prompt in the inner area using its own size.
        soundPrompt.setPosition(x + ((getInnerWidth() - soundPrompt.width) / 2), y + ((getInnerHeight() - soundPrompt.height) / 2));
        addComponent(soundPrompt);

        noButton = new Label(5, 5, "No", Theme.OUTLINED);

        noButton.setPosition(x + getInnerWidth() - noButton.width, y + getInnerHeight() - noButton.height);
        addComponent(noButton);

        yesButton = new Label(5, 5, "Yes", Theme.OUTLINED);

        yesButton.setPosition(x + getPadding(), y + getInnerHeight() - yesButton.height);
        addComponent(yesButton);
    }
}
