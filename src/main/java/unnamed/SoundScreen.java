/*
 * Asks whether to turn sound on and acts on the key bits. 0x40000 closes the setup without
 * enabling sound. 0x20000 or 0x100 enables the SoundManager singleton and creates its five MIDI
 * players; if any player fails to load, sound is disabled again and the setup still closes. onShow
 * lays out a centred title and two labels at the bottom corners.
 */
package unnamed;

import javax.microedition.media.Player;

public final class SoundScreen extends Screen {
    private Label titleLabel;
    private Label noButton;
    private Label yesButton;

    public SoundScreen(GameEngine engine) {
        super(engine);
        this.setStyle(Theme.menu);
        this.addChild(new SolidBackground(0xFF000000));
    }

    public final boolean handleKey(int keyCode) {
        if ((keyCode & 0x40000) != 0) {
            ((MainEngine) this.engine).closeSoundSetup();
            InputState.pendingKey = 0;
            return true;
        }
        
        // Both bits accept. After handling, the key still falls through to super.handleKey, whose
        // result is returned.
        if ((keyCode & 0x20000) != 0 || (keyCode & 0x100) != 0) {
            SoundManager soundManager;
            (soundManager = SoundManager.getInstance()).enabled = true;
            
            (soundManager = SoundManager.getInstance()).players = new Player[5];
            try {
                soundManager.players[0] = soundManager.createPlayer("/theme.mid", "audio/midi");
                soundManager.players[1] = soundManager.createPlayer("/punch.mid", "audio/midi");
                soundManager.players[2] = soundManager.createPlayer("/exp.mid", "audio/midi");
                soundManager.players[3] = soundManager.createPlayer("/win.mid", "audio/midi");
                soundManager.players[4] = soundManager.createPlayer("/lose.mid", "audio/midi");
            } catch (Exception ex) {
                ex.printStackTrace();
                soundManager.enabled = false;
            }
            ((MainEngine) this.engine).closeSoundSetup();
            InputState.pendingKey = 0;
        }
        
        return super.handleKey(keyCode);
    }

    public final void onShow() {
        this.titleLabel = new Label(5, 5, "Enable sound?", Theme.menu);
        this.titleLabel.setPosition(this.posX + (this.getInnerWidth() - this.titleLabel.width) / 2, this.posY + (this.getInnerHeight() - this.titleLabel.height) / 2);
        this.addChild(this.titleLabel);

        this.noButton = new Label(5, 5, "No", Theme.dialog);
        // No sits at the bottom-right corner and Yes at the bottom-left, inset by the padding.
        this.noButton.setPosition(this.posX + this.getInnerWidth() - this.noButton.width, this.posY + this.getInnerHeight() - this.noButton.height);
        this.addChild(this.noButton);

        this.yesButton = new Label(5, 5, "Yes", Theme.dialog);
        this.yesButton.setPosition(this.posX + this.getPadding(), this.posY + this.getInnerHeight() - this.yesButton.height);
        this.addChild(this.yesButton);
    }
}
