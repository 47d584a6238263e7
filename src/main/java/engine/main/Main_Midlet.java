/*
 * Runs the application lifecycle and the frame loop. The first startApp shows a SplashCanvas.
 * Later starts go through startOrResume: when needsStart is set, it builds a GameCanvas, shows it
 * and starts a thread running run(); otherwise it only calls showNotify. run() ticks and repaints
 * the canvas about once every frameIntervalMs milliseconds until exitRequested is set, then ends
 * the MIDlet. The static flags are read by the loop and set by other code.
 */
package engine.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.SplashCanvas;

public class Main_Midlet extends MIDlet implements Runnable {

    private GameCanvas gameCanvas;

    private Display display;

    private boolean needsStart;

    private Thread thread;

    public static int startCount = 0;

    public static boolean exitRequested;

    public static long frameIntervalMs;

    public static volatile boolean paused = false;

    public void destroyApp(boolean flag) {
    }

    public void pauseApp() {
        // No hideNotify is sent while needsStart is set.
        if (!needsStart) {
            gameCanvas.hideNotify();
        }
    }

    public void run() {
        while (!Main_Midlet.exitRequested) {
            // While paused, the loop spins without ticking or sleeping.
            if (Main_Midlet.paused) {
                continue;
            }
            long frameStartSysTime = System.currentTimeMillis();
            try {
                gameCanvas.tick();
                gameCanvas.repaint();
                // serviceRepaints waits until the paint is done, so the measured frame time
                // includes drawing.
                gameCanvas.serviceRepaints();
            } catch (Exception e) {
                e.printStackTrace();
            }
            long frameIntervalTime = System.currentTimeMillis() - frameStartSysTime;
            // With the 33 ms interval, a frame that took 10 ms sleeps 23 ms; one taking 33 ms or
            // more only yields.
            if (frameIntervalTime < frameIntervalMs) {
                try {
                    Thread.sleep((frameIntervalMs - frameIntervalTime));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                Thread.yield();
            }
        }
        destroyApp(true);
        notifyDestroyed();
    }

    public void startApp() {
        // startCount separates the first start, which shows the splash, from later starts, which
        // create or resume the game.
        if (startCount == 0) {
            SplashCanvas c = new SplashCanvas(this);
            c.start2();
            startCount++;
        } else {
            startOrResume();
        }
    }

    public void markNeedsStart() {
        this.needsStart = true;
    }

    public void startOrResume() {
        if (needsStart) {
            try {
                gameCanvas = new GameCanvas(this);
                display = Display.getDisplay(this);
                display.setCurrent(gameCanvas);
                needsStart = false;
                thread = new Thread(this);
                thread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.gameCanvas.showNotify();
        }
    }

    public void prepareRestart() {
        markNeedsStart();
    }

    public void resume() {
        startOrResume();
    }

    static {
        frameIntervalMs = 33L;
        paused = false;
        exitRequested = false;
    }

}
