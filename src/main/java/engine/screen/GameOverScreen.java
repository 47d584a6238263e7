/*
 * A game-over view: a black fill with an outlined title and a blinking prompt. A confirm key
 * replaces it with a new TitleScreen through ScreenSwitch.
 */
package engine.screen;

import engine.main.GameCanvas;
import engine.screen2.KeyListener;
import engine.screen2.ScreenSwitch;
import engine.util.UiPainter;

import javax.microedition.lcdui.Graphics;

public class GameOverScreen extends BaseScreen implements KeyListener {

    public GameOverScreen(GameCanvas g) {
        super(g);
        setColor(0x000000);
        getGame().setKeyHandler(this);
    }

    public void draw(Graphics g) {
        super.draw(g);
        // The title is centred in the space above the prompt row. On a screen 208 high, (208 - 48)
        // >> 1 puts the title at y 80 and the prompt at y 160.
        UiPainter.drawOutlinedString(g, "Игра окончена", GameCanvas.screenWidth >> 1, (GameCanvas.screenHeight - 48) >> 1, Graphics.HCENTER | Graphics.TOP, 0x646464, 0xFAFAFA);
        // This is true for remainders 9 to 15, so the prompt shows on 7 of every 16 frames.
        if (GameCanvas.frameCount % 16 > 8) {
            UiPainter.drawOutlinedString(g, "Продолжить", GameCanvas.screenWidth >> 1, GameCanvas.screenHeight - 48, Graphics.HCENTER | Graphics.TOP, 0x646464, 0xFAFAFA);
        }
    }

    public void keyPressed(int keyCode) {
        switch (keyCode) {
            // confirm keys
            case 32:
            case 32768:
            case 131072:
                new ScreenSwitch(this, new TitleScreen(getGame()));
                break;
        }
    }

    public void keyReleased(int keyCode) {
    }

    public void keyRepeated(int keyCode) {
    }

    public void onLoad() {
        // The screen takes the keys both when built and on load, so it holds them whichever of the
        // two runs last.
        getGame().setKeyHandler(this);
    }
}
