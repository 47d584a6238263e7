package engine.main;

import javax.microedition.lcdui.Canvas;

import engine.screen.BaseScreen;
import engine.screen.MapScreen;
import engine.screen.TitleScreen;
import engine.screen2.ScreenSwitch;

/**
 * Runs the game headless in MicroEmulator inside the test JVM, started behind the splash check by
 * BehindSplashMidlet; each test class gets a JVM of its own (see pom.xml). Keys go through
 * GameCanvas as MIDP key codes.
 */
public abstract class GameHarness {

    public static final int UP = Canvas.KEY_NUM2, DOWN = Canvas.KEY_NUM8, LEFT = Canvas.KEY_NUM4,
            RIGHT = Canvas.KEY_NUM6, FIRE = Canvas.KEY_NUM5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    public interface Condition {
        boolean holds();
    }

    private static boolean started;

    /** Starts the emulator once and waits until the canvas exists. */
    public static GameCanvas start() {
        if (!started) {
            started = true;
            org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                    "--resizableDevice", "240", "320", BehindSplashMidlet.class.getName()});
        }
        waitFor(new Condition() {
            public boolean holds() {
                return GameCanvas.getInstance() != null;
            }
        });
        return GameCanvas.getInstance();
    }

    /** Starts the game and picks "new game" from the title menu. */
    public static MapScreen newGame() {
        start();
        waitForScene(TitleScreen.class);
        key(FIRE); // leaves the intro
        key(FIRE); // menu entry 0
        return stage();
    }

    public static MapScreen stage() {
        return (MapScreen) waitForScene(MapScreen.class);
    }

    /** Loads a stage with the hero at (x, y), as a warp does. */
    public static MapScreen enter(int index, int x, int y) {
        SaveData.stage = index;
        SaveData.heroX = x;
        SaveData.heroY = y;
        GameCanvas canvas = GameCanvas.getInstance();
        new ScreenSwitch(canvas.getCurrentScene(), new MapScreen(canvas));
        return stage();
    }

    /** Waits up to 15 s for the condition, checking every 20 ms; fails the test on time-out. */
    public static void waitFor(Condition c) {
        long end = System.currentTimeMillis() + 15000;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            sleep(20);
        }
    }

    /** Waits until the canvas shows a scene of the given class. */
    public static BaseScreen waitForScene(final Class<?> type) {
        waitFor(new Condition() {
            public boolean holds() {
                return type.isInstance(GameCanvas.getInstance().getCurrentScene());
            }
        });
        return GameCanvas.getInstance().getCurrentScene();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Presses and releases a key, leaving a few frames for the game to act on it. */
    public static void key(int code) {
        hold(code, 100);
    }

    /** Holds a key for the given time, then releases it. */
    public static void hold(int code, long ms) {
        GameCanvas.getInstance().keyPressed(code);
        sleep(ms);
        GameCanvas.getInstance().keyReleased(code);
        sleep(100);
    }
}
