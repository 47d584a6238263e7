/*
 * Runs a full-screen canvas that keeps a screen-sized off-screen buffer, sends key and pointer
 * events to handlers that can be swapped, and passes per-frame updates and drawing to the current
 * scene. The constructor fills the shared static state (screen size, the singleton, image cache,
 * music player), loads system save data and starts a screen switch into the splash screen. tick
 * counts the frame and updates the scene. paint lets the scene draw into the buffer and then
 * copies the buffer to the display. Input reaches the handlers only while the static inputEnabled
 * flag is true, and hideNotify and showNotify pause and resume music and the scene.
 */
package engine.main;

import engine.screen.BaseScreen;
import engine.screen.SplashScreen;
import engine.screen2.KeyListener;
import engine.screen2.PointerListener;
import engine.screen2.ScreenBase;
import engine.screen2.ScreenSwitch;
import engine.util.UiPainter;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements KeyListener, PointerListener {

    /**
     * Shared font set on the buffer graphics; the static initializer at the end of the class reads
     * its metrics into lineHeight and charWidth.
     */
    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static int lineHeight;
    public static int charWidth;

    public static int screenWidth;
    public static int screenHeight;
    /**
     * Checked first by every key and pointer callback; while false, events are dropped before any
     * mapping.
     */
    public static boolean inputEnabled;
    public static int frameCount;

    /**
     * Sized once from the dimensions read in the constructor; scenes draw into bufferGraphics and
     * paint copies this image out.
     */
    private Image bufferImage;
    private Graphics bufferGraphics;
    private KeyListener keyHandler;
    private PointerListener pointerHandler;
    private BaseScreen currentScene;
    /**
     * Assigned in the constructor, so getInstance returns null until a GameCanvas has been built.
     */
    private static GameCanvas instance;
    private Main_Midlet midlet;

    private static MusicPlayer musicPlayer;
    private static ImageCache imageCache;

    public static int textWidth(String str) {
        return font.stringWidth(str);
    }

    /**
     * Only calls onInit on the given screen; the current scene and handlers are left as they are.
     */
    public static final void execute(ScreenBase screen) {
        screen.onInit();
    }

    public GameCanvas(Main_Midlet midlet) {
        this.midlet = midlet;
        // Set before the size is read so the measured width and height, and the buffer built from
        // them, are for full-screen mode.
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        bufferImage = Image.createImage(screenWidth, screenHeight);
        bufferGraphics =  bufferImage.getGraphics();
        bufferGraphics.setFont(font);
        // The singleton, cache and player are assigned before loadSystem and the screen switch, so
        // code they run can already reach them through the static getters.
        instance = this;
        imageCache = new ImageCache();
        musicPlayer = new MusicPlayer();
        SaveData.loadSystem();
        new ScreenSwitch(null, new SplashScreen(this));
    }

    // Maps a device key code to the engine's key bit mask.
    private int mapKeyCode(int code){
        // Stays 0 for codes with no mapping. Digits take bits 0-9, star 10, pound 11, the soft
        // keys 17 and 18, and KEY_FIRE 19. For example KEY_NUM5 gives 1<<5 = 32.
        int bit = 0;
        switch (code) {
            case Canvas.KEY_NUM0: bit = 1 << 0; break;
            case Canvas.KEY_NUM1: bit = 1 << 1; break;
            case Canvas.KEY_NUM2: bit = 1 << 2; break;
            case Canvas.KEY_NUM3: bit = 1 << 3; break;
            case Canvas.KEY_NUM4: bit = 1 << 4; break;
            case Canvas.KEY_NUM5: bit = 1 << 5; break;
            case Canvas.KEY_NUM6: bit = 1 << 6; break;
            case Canvas.KEY_NUM7: bit = 1 << 7; break;
            case Canvas.KEY_NUM8: bit = 1 << 8; break;
            case Canvas.KEY_NUM9: bit = 1 << 9; break;
            case Canvas.KEY_STAR: bit = 1 << 10; break;
            case Canvas.KEY_POUND: bit = 1 << 11; break;
            case KEY_SOFT_LEFT: bit = 1 << 17; break;
            case KEY_SOFT_RIGHT: bit = 1 << 18; break;
            case KEY_FIRE: bit = 1 << 19; break;
            // Only codes not matched above reach getGameAction, which gives UP 12, DOWN 13, LEFT
            // 14, FIRE 15 and RIGHT 16; a code equal to KEY_FIRE therefore yields bit 19, not 15.
            default:
                switch (getGameAction(code)) {
                    case Canvas.UP: bit = 1 << 12; break;
                    case Canvas.DOWN: bit = 1 << 13; break;
                    case Canvas.LEFT: bit = 1 << 14; break;
                    case Canvas.RIGHT: bit = 1 << 16; break;
                    case Canvas.FIRE: bit = 1 << 15; break;
                }
                break;
        }
        return bit;
    }

    /**
     * Only pauses music and raises the exit flag; this canvas does nothing else here.
     */
    public void exit(){
        GameCanvas.getMusicPlayer().pause();
        Main_Midlet.exitRequested = true;
    }

    /**
     * Clears the buffer to black and draws into it directly. paint still lets any current scene
     * draw over it first.
     */
    public void showLoading(int progress, String phase) {
        bufferGraphics.setColor(0x000000);
        bufferGraphics.fillRect(0, 0, screenWidth, screenHeight);
        UiPainter.drawOutlinedString(bufferGraphics, "Загрузка..." + progress + "%", screenWidth - 8,
                screenHeight - 8, Graphics.RIGHT | Graphics.BOTTOM, 0x646464, 0xFAFAFA);
        // Subtraction binds tighter than the shift, so the y value is (screenHeight - lineHeight)
        // >> 1. With a height of 320 and a lineHeight of 16 the text top sits at 152, which
        // centres one line.
        UiPainter.drawOutlinedString(bufferGraphics, phase, screenWidth >> 1, screenHeight - lineHeight >> 1,
                Graphics.HCENTER | Graphics.TOP, 0x646464, 0xFAFAFA);
        repaint();
        // Waits until the pending repaint has been handled, so the progress shows even while the
        // caller keeps loading on the same thread.
        serviceRepaints();
    }

    public KeyListener getKeyHandler() {
        return keyHandler;
    }

    public PointerListener getPointerHandler() {
        return pointerHandler;
    }

    public BaseScreen getCurrentScene() {
        return currentScene;
    }

    public static final GameCanvas getInstance() {
        return instance;
    }

    public final Main_Midlet getMidlet() {
        return midlet;
    }

    public static final MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    public static final ImageCache getImageCache() {
        return imageCache;
    }

    /**
     * Sets the global pause flag, then pauses music and, if one exists, the scene.
     */
    public void hideNotify() {
        Main_Midlet.paused = true;
        getMusicPlayer().pause();
        if (getCurrentScene() != null) {
            getCurrentScene().pause();
        }
    }

    public boolean isFullScreen() {
        return true;
    }

    /**
     * Handlers get the engine bit from mapKeyCode, not the device code; an unmapped key arrives as
     * 0.
     */
    public void keyPressed(int keyCode) {
        if (!inputEnabled) return;
        if (keyHandler != null)
            keyHandler.keyPressed(mapKeyCode(keyCode));
    }

    public void keyReleased(int keyCode) {
        if (!inputEnabled) return;
        if (keyHandler != null)
            keyHandler.keyReleased(mapKeyCode(keyCode));
    }

    public void keyRepeated(int keyCode) {
        if (!inputEnabled) return;
        if (keyHandler != null)
            keyHandler.keyRepeated(mapKeyCode(keyCode));
    }

    public void paint(Graphics g) {
        if (currentScene != null) {
            // The scene draws into the kept buffer, not into g; with no scene the buffer's last
            // contents, such as a loading frame, are shown again.
            currentScene.draw(bufferGraphics);
        }
        g.drawImage(bufferImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public void pointerDragged(int x, int y) {
        if (!inputEnabled) return;
        if (pointerHandler != null)
            pointerHandler.pointerDragged(x, y);
    }

    public void pointerPressed(int x, int y) {
        if (!inputEnabled) return;
        if (pointerHandler != null)
            pointerHandler.pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        if (!inputEnabled) return;
        if (pointerHandler != null)
            pointerHandler.pointerReleased(x, y);
    }

    public void tick() {
        frameCount++;
        if (currentScene != null) {
            currentScene.update();
        }
    }

    public void setCurrentScene(BaseScreen currentScene) {
        this.currentScene = currentScene;
    }

    public void setKeyHandler(KeyListener keyHandler) {
        this.keyHandler = keyHandler;
    }

    public void setPointerHandler(PointerListener pointerHandler) {
        this.pointerHandler = pointerHandler;
    }

    /**
     * Undoes hideNotify: clears the pause flag, then resumes music and any scene.
     */
    public void showNotify() {
        Main_Midlet.paused = false;
        getMusicPlayer().resume();
        if (getCurrentScene() != null) {
            getCurrentScene().resume();
        }
    }

    /**
     * Static initializers run in text order, so font is already set here. charWidth is the width
     * of the full-width ideographic space U+3000.
     */
    static
    {
        lineHeight = font.getHeight();
        charWidth = textWidth("\u3000");
    }
}
