/*
 * Runs the front menu through a byte state. onLoad loads the background, the menu sprite and the
 * four sub-screens, then starts in STATE_INTRO, and any key there moves to STATE_NONE, the menu.
 * In the menu, the previous and next keys move the selected row, and a confirm key starts a game,
 * enters a sub-screen state or requests exit. In a sub-screen state this screen stays the key
 * handler and forwards press and release events and drawing to that sub-screen.
 */
package engine.screen;

import app.screen.CreditsScreen;
import app.screen.OptionsScreen;
import app.screen.SaveSlotScreen;
import app.screen.StoryScreen;
import engine.main.GameCanvas;
import engine.main.Main_Midlet;
import engine.main.SaveData;
import engine.screen2.KeyListener;
import engine.screen2.ScreenSwitch;
import engine.sprite.ScaledImageSprite;
import engine.util.ResourceLoader;
import engine.util.UiPainter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Title screen with an intro image, a six-entry menu, and sub-screens shown in place by state:
 * LOAD uses SaveSlotScreen, HELP StoryScreen, CREDITS CreditsScreen, SETTINGS OptionsScreen.
 */
public class TitleScreen extends BaseScreen implements KeyListener {
    /**
     * A full-screen image drawn at the origin in the intro and menu states, in place of the
     * BaseScreen fill.
     */
    private Image background;
    /**
     * A menu sprite cut into 64 by 16 cells; its row is the selected entry.
     */
    private ScaledImageSprite menu;
    /**
     * Intro is -1, kept apart from the menu state 0 inherited from BaseScreen.
     */
    public static final byte STATE_INTRO = -1;
    public static final byte STATE_RESERVED = 1;
    public static final byte STATE_LOAD = 2;
    public static final byte STATE_HELP = 3;
    public static final byte STATE_CREDITS = 4;
    public static final byte STATE_SETTINGS = 5;
    public static final byte STATE_EXIT = 6;
    private StoryScreen helpScreen;
    private OptionsScreen settingsScreen;
    private SaveSlotScreen loadScreen;
    private CreditsScreen creditsScreen;

    public TitleScreen(GameCanvas g) {
        super(g);
    }

    public void update() {
        super.update();
        // Only the LOAD, HELP and CREDITS sub-screens get update calls; SETTINGS is drawn and
        // receives keys but is not updated.
        switch (getState()) {
            case STATE_INTRO:
                break;
            case STATE_NONE:
                break;
            case STATE_LOAD:
                loadScreen.update();
                break;
            case STATE_HELP:
                helpScreen.update();
                break;
            case STATE_CREDITS:
                creditsScreen.update();
                break;
            case STATE_SETTINGS:
                break;
            case STATE_EXIT:
                break;
        }
    }

    /**
     * There is no BaseScreen fill here. The intro and menu cover the screen with the background
     * image, and the sub-screens draw themselves.
     */
    public void draw(Graphics g) {
        switch (getState()) {
            case STATE_INTRO:
                g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
                // The prompt blinks on frame remainders 9 to 15 of every 16, 32 pixels above the
                // bottom edge.
                if (GameCanvas.frameCount % 16 > 8) {
                    UiPainter.drawOutlinedString(g, "Нажмите любую клавишу", GameCanvas.screenWidth >> 1, GameCanvas.screenHeight - 32, Graphics.HCENTER | Graphics.TOP, 0x646464, 0xFAFAFA);
                }

                break;
            case STATE_NONE:
                g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
                menu.draw(g);
                break;
            case STATE_LOAD:
                loadScreen.draw(g);
                break;
            case STATE_HELP:
                helpScreen.draw(g);
                break;
            case STATE_CREDITS:
                creditsScreen.draw(g);
                break;
            case STATE_SETTINGS:
                settingsScreen.draw(g);
                break;
            case STATE_EXIT:
                break;
        }
    }

    public void keyPressed(int keyCode) {
        switch (this.getState()) {
            // Any key leaves the intro. The release that follows arrives in STATE_NONE, where it
            // is ignored.
            case STATE_INTRO:
                this.setState(STATE_NONE);
                break;
            case STATE_NONE:
                switch (keyCode) {
                    // previous menu entry
                    case 4:
                    case 4096:
                        // menu row is the selected entry, kept within 0 to 5 by this check and
                        // the one for the next-entry keys.
                        if (menu.getRow() > 0) {
                            menu.addRow(-1);
                        }
                        break;
                    // confirm keys
                    case 32:
                    case 32768:
                    case 131072:
                        // 0 starts a fresh game, 1 to 4 open sub-screens and 5 sets the exit flag.
                        // Entry 3 maps to SETTINGS and entry 4 to CREDITS, not in constant order.
                        switch (menu.getRow()) {
                            case 0:
                                // SaveData is reset before the MapScreen is created, and
                                // MapScreen.onLoad then reads the stage and the hero's position
                                // from SaveData.
                                SaveData.resetGame();
                                new ScreenSwitch(this, new MapScreen(getGame()));
                                break;
                            case 1:
                                this.setState(STATE_LOAD);
                                break;
                            case 2:
                                this.setState(STATE_HELP);
                                break;
                            case 3:
                                this.setState(STATE_SETTINGS);
                                break;
                            case 4:
                                this.setState(STATE_CREDITS);
                                break;
                            case 5:
                                // This only sets a flag on the MIDlet class; the state stays at
                                // the menu.
                                Main_Midlet.exitRequested = true;
                                break;
                        }
                        break;
                    // next menu entry
                    case 256:
                    case 8192:
                        // The upper bound 5 matches the six menu entries, 0 to 5.
                        if (menu.getRow() < 5) {
                            menu.addRow(1);
                        }
                        break;
                }
                break;
            case STATE_LOAD:
                loadScreen.keyPressed(keyCode);
                break;
            case STATE_HELP:
                helpScreen.keyPressed(keyCode);
                break;
            case STATE_CREDITS:
                creditsScreen.keyPressed(keyCode);
                break;
            case STATE_SETTINGS:
                settingsScreen.keyPressed(keyCode);
                break;
            case STATE_EXIT:
                break;
        }
    }

    public void keyReleased(int keyCode) {
        switch (this.getState()) {
            case STATE_INTRO:
                this.setState(STATE_NONE);
                break;
            case STATE_NONE:
                break;
            case STATE_LOAD:
                loadScreen.keyReleased(keyCode);
                break;
            case STATE_HELP:
                helpScreen.keyReleased(keyCode);
                break;
            case STATE_CREDITS:
                creditsScreen.keyReleased(keyCode);
                break;
            case STATE_SETTINGS:
                settingsScreen.keyReleased(keyCode);
                break;
            case STATE_EXIT:
                break;
        }
    }

    /**
     * Repeat events are dropped both for the menu and for the sub-screens, which get only press
     * and release events.
     */
    public void keyRepeated(int keyCode) {
    }

    public void onLoad() {
        getGame().showLoading(0, "");
        // Stops any running track and starts track 0 for the title.
        GameCanvas.getMusicPlayer().release();
        GameCanvas.getMusicPlayer().play(0);
        background = ResourceLoader.loadImage("/res/image/title/back");
        getGame().showLoading(20, "");
        menu = new ScaledImageSprite(ResourceLoader.loadImage("/res/image/title/select"), 64, 16);
        menu.setX(getWidth() >> 1);
        menu.setY(getHeight() - 32);

        // Offsets of half a cell centre the 64 by 16 cell on (width / 2, height - 32). On a 176 by
        // 208 screen it spans 56 to 120 across and 168 to 184 down.
        menu.setOffsetX(32);
        menu.setOffsetY(8);
        getGame().showLoading(50, "");
        // The keys are taken before STATE_INTRO is set. Entering intro loads nothing, so the
        // sub-screens can be built afterwards, but they must exist before any sub-screen state is
        // entered.
        getGame().setKeyHandler(this);

        this.setState(STATE_INTRO);
        getGame().showLoading(60, "");
        loadScreen = new SaveSlotScreen(this);
        getGame().showLoading(70, "");
        helpScreen = new StoryScreen(this);
        getGame().showLoading(80, "");
        creditsScreen = new CreditsScreen(this);
        getGame().showLoading(90, "");
        settingsScreen = new OptionsScreen(this);
        getGame().showLoading(100, "");
    }

    /**
     * Entering a sub-screen state calls its onLoad load step before the state is stored, so it
     * reloads on every entry. Leaving a state releases nothing.
     */
    public void setState(byte state) {
        switch (state) {
            case STATE_INTRO:
                break;
            case STATE_NONE:
                break;
            case STATE_LOAD:
                loadScreen.onLoad();
                break;
            case STATE_HELP:
                helpScreen.onLoad();
                break;
            case STATE_CREDITS:
                creditsScreen.onLoad();
                break;
            case STATE_SETTINGS:
                settingsScreen.onLoad();
                break;
            case STATE_EXIT:
                break;
        }
        // The state is stored after the load step, so update and draw never see the new state
        // while its sub-screen is still unloaded.
        super.setState(state);

    }
}
