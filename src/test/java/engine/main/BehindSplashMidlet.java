package engine.main;

import java.lang.reflect.Method;

import unnamed.SplashCanvas;

/**
 * Starts the game behind the protected splash, for tests and tries: its first start runs what
 * the splash runs once its check has passed (one decodeKey frame per key, then launchGame).
 * Later starts resume, as Main_Midlet's do.
 */
public class BehindSplashMidlet extends Main_Midlet {

    private static boolean keysDecoded;

    public void startApp() {
        if (startCount > 0) {
            startOrResume();
            return;
        }
        startCount++;
        try {
            SplashCanvas splash = new SplashCanvas();
            SplashCanvas.midlet = this;
            if (!keysDecoded) {
                Method decodeKey = SplashCanvas.class.getDeclaredMethod("decodeKey");
                decodeKey.setAccessible(true);
                for (int i = 0; i < SplashCanvas.keys.length; i++) {
                    decodeKey.invoke(splash);
                }
                keysDecoded = true;
            }
            splash.launchGame();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
