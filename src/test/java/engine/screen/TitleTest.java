package engine.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import engine.main.GameCanvas;
import engine.main.GameHarness;
import engine.main.Main_Midlet;

import org.junit.Test;

/** Start: behind the splash check the game reaches the title menu; entry 5 exits. */
public class TitleTest extends GameHarness {

    @Test
    public void startReachesTitleMenuAndEntryFiveEndsTheLoop() {
        GameCanvas canvas = start();
        waitForScene(SplashScreen.class);
        key(FIRE); // skips the first logo
        key(FIRE); // skips the loader; its release leaves the title intro
        final TitleScreen title = (TitleScreen) waitForScene(TitleScreen.class);
        assertSame(title, canvas.getKeyHandler());
        assertEquals(0, GameCanvas.getMusicPlayer().getCurrentTrack());
        assertEquals(BaseScreen.STATE_NONE, title.getState());
        for (int i = 0; i < 7; i++) {
            key(DOWN); // stops at the last entry
        }
        key(FIRE);
        assertTrue(Main_Midlet.exitRequested);
        int frame = GameCanvas.frameCount;
        sleep(300);
        assertEquals(frame, GameCanvas.frameCount); // the frame loop has ended
    }
}
