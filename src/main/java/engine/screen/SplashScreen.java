/*
 * A splash sequence driven by a byte state and a timestamp. The constructor starts in
 * STATE_FIRST_LOGO, and each state's background loads from a path ending in the state number.
 * After 3000 ms, or on a key, the first logo gives way to STATE_LOADED. STATE_LOADED plays the
 * loader animation one frame per update and reveals the logo from frame 3. After another 3000 ms,
 * or on a key, it switches to a new TitleScreen.
 */
package engine.screen;

import engine.screen2.KeyListener;
import engine.screen2.ScreenSwitch;
import engine.sprite.AnimatedSprite;
import engine.sprite.ImageSprite;
import engine.util.ResourceLoader;

import engine.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public class SplashScreen extends BaseScreen implements KeyListener {

    private ImageSprite logoImage;
    /**
     * The time the current state began, reset on each state change and in onLoad. All the 3000 ms
     * checks measure from it.
     */
    private long stateStartTime;
    private AnimatedSprite loader;
    public static final byte STATE_LOADED = 2;
    public static final byte STATE_FIRST_LOGO = 1;

    public SplashScreen(GameCanvas g) {
        super(g);
        setState(STATE_FIRST_LOGO);
    }

    public void update() {
        super.update();
        switch (this.getState()) {
            case STATE_LOADED:
                // The timeout is checked first, so it ends the splash whether the animation is
                // still running or already hidden.
                if (System.currentTimeMillis() - stateStartTime > 3000) {
                    new ScreenSwitch(this, new TitleScreen(getGame()));
                    return;
                }
                if (loader == null) {
                    return;
                }
                // On the last frame the loader is hidden and no longer advanced, and the screen
                // waits out the timer.
                if (loader.isLastFrame()) {
                    loader.setVisible(false);
                    return;
                }

                if (loader.getFrameIndex() == 3) {
                    logoImage.setVisible(true);
                }

                loader.nextFrame();
                // Offsets are recomputed each frame, so frames of different sizes stay centred on
                // the middle of the screen.
                loader.setOffsetX(loader.getCurrentFrame().getWidth() >> 1);
                loader.setOffsetY(loader.getCurrentFrame().getHeight() >> 1);
                break;
            case STATE_FIRST_LOGO:
                if (System.currentTimeMillis() - stateStartTime > 3000) {
                    setState(STATE_LOADED);
                    stateStartTime = System.currentTimeMillis();
                    // The path suffix is the new state, so this loads back2. The logo stays hidden
                    // until the loader reaches frame 3.
                    logoImage.setImage(ResourceLoader.loadImage("/res/image/logo/back" + this.getState()));
                    logoImage.setOffsetX(logoImage.getImage().getWidth() >> 1);
                    logoImage.setOffsetY(logoImage.getImage().getHeight() >> 1);
                    logoImage.setVisible(false);
                    setColor(0x000000);
                }
                break;
            case STATE_NONE:
                if (System.currentTimeMillis() - stateStartTime > 3000) {
                    setState(STATE_FIRST_LOGO);
                    stateStartTime = System.currentTimeMillis();
                    logoImage.setImage(ResourceLoader.loadImage("/res/image/logo/back" + this.getState()));
                }
                break;

        }
    }

    public void draw(Graphics g) {
        super.draw(g);
        //Draw Object
        switch (this.getState()) {
            case STATE_FIRST_LOGO:
                logoImage.draw(g);
                break;
            case STATE_LOADED:
                if (loader != null) {
                    // Frame index 3 is where update makes the logo visible, so the logo is drawn
                    // from then on, under the loader.
                    if (loader.getFrameIndex() >= 3) {
                        logoImage.draw(g);
                    }
                    if (loader.isVisible()) {
                        loader.draw(g);
                    }
                }
                break;
            case STATE_NONE:
                logoImage.draw(g);
                break;
        }
    }

    public void onRelease() {
        logoImage = null;
        loader = null;
    }

    /**
     * A key skips ahead with the same steps as the timeout in each state; in STATE_LOADED it ends
     * the splash at once.
     */
    public void keyPressed(int keyCode) {
        switch (this.getState()) {
            case STATE_LOADED:
                new ScreenSwitch(this, new TitleScreen(getGame()));
                break;

            case STATE_FIRST_LOGO:
                setState(STATE_LOADED);
                stateStartTime = System.currentTimeMillis();
                logoImage.setImage(ResourceLoader.loadImage("/res/image/logo/back" + this.getState()));
                logoImage.setOffsetX(logoImage.getImage().getWidth() >> 1);
                logoImage.setOffsetY(logoImage.getImage().getHeight() >> 1);
                logoImage.setVisible(false);
                setColor(0x000000);
                break;
            case STATE_NONE:
                setState(STATE_FIRST_LOGO);
                stateStartTime = System.currentTimeMillis();
                logoImage.setImage(ResourceLoader.loadImage("/res/image/logo/back" + this.getState()));
                break;

        }
    }

    public void keyReleased(int keyCode) {
    }

    public void keyRepeated(int keyCode) {
    }

    public void onLoad() {
        // The image is built using the state set by the constructor, so this loads back1.
        logoImage = new ImageSprite(ResourceLoader.loadImage("/res/image/logo/back" + this.getState()));

        loader = new AnimatedSprite(ResourceLoader.loadImages("/res/image/logo/", 0, 8));
        logoImage.setX(GameCanvas.screenWidth >> 1);
        logoImage.setY(GameCanvas.screenHeight >> 1);
        logoImage.setOffsetX(logoImage.getImage().getWidth() >> 1);
        logoImage.setOffsetY(logoImage.getImage().getHeight() >> 1);

        loader.setX(GameCanvas.screenWidth >> 1);
        loader.setY(GameCanvas.screenHeight >> 1);
        loader.setOffsetX(loader.getCurrentFrame().getWidth() >> 1);
        loader.setOffsetY(loader.getCurrentFrame().getHeight() >> 1);
        stateStartTime = System.currentTimeMillis();

        // A white fill shows behind the first logo; the move to STATE_LOADED turns it black.
        setColor(0xFFFFFF);
        getGame().setKeyHandler(this);
    }
}
