package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import engine.main.GameCanvas;
import engine.main.GameHarness;
import engine.main.SaveData;
import engine.screen.BaseScreen;
import engine.screen.MapScreen;
import engine.screen.TitleScreen;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The title menu's entries 1-4: records, help, settings, credits. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TitleMenuTest extends GameHarness {

    static TitleScreen title;

    /** Opens title menu entry n from the top of the menu. */
    static void open(int entry) {
        if (title == null) {
            start();
            title = (TitleScreen) waitForScene(TitleScreen.class);
            key(FIRE); // leaves the intro
        }
        assertEquals(BaseScreen.STATE_NONE, title.getState());
        for (int i = 0; i < 5; i++) {
            key(UP);
        }
        for (int i = 0; i < entry; i++) {
            key(DOWN);
        }
        key(FIRE);
    }

    static int scroll(Object screen, String field) throws Exception {
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.getInt(screen);
    }

    static Object screen(String field) throws Exception {
        Field f = TitleScreen.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(title);
    }

    /** What the title draws after help or credits is clipped to the whole screen again. */
    static void assertFullClip() throws Exception {
        Field f = GameCanvas.class.getDeclaredField("bufferGraphics");
        f.setAccessible(true);
        Graphics g = (Graphics) f.get(GameCanvas.getInstance());
        assertEquals(0, g.getClipX());
        assertEquals(0, g.getClipY());
        assertEquals(GameCanvas.screenWidth, g.getClipWidth());
        assertEquals(GameCanvas.screenHeight, g.getClipHeight());
    }

    @Test
    public void a_helpScrollsWhileHeldAndReturns() throws Exception {
        open(2);
        assertEquals(TitleScreen.STATE_HELP, title.getState());
        Object help = screen("helpScreen");
        hold(DOWN, 500);
        int offset = scroll(help, "scrollOffset");
        assertTrue(offset > 0);
        sleep(300);
        assertEquals(offset, scroll(help, "scrollOffset"));
        hold(UP, 3000);
        assertEquals(0, scroll(help, "scrollOffset"));
        key(SOFT_RIGHT);
        assertEquals(BaseScreen.STATE_NONE, title.getState());
        assertFullClip();
    }

    @Test
    public void b_creditsScrollAndReturn() throws Exception {
        open(4);
        assertEquals(TitleScreen.STATE_CREDITS, title.getState());
        Object credits = screen("creditsScreen");
        hold(DOWN, 3000); // scrolls to the end of the text, if it is taller than the view
        int end = Math.max(0, scroll(credits, "contentHeight") - (GameCanvas.screenHeight - GameCanvas.lineHeight - 8));
        assertTrue(scroll(credits, "scrollOffset") >= end);
        assertTrue(scroll(credits, "scrollOffset") < end + GameCanvas.lineHeight);
        key(SOFT_RIGHT);
        assertEquals(BaseScreen.STATE_NONE, title.getState());
        assertFullClip();
    }

    @Test
    public void c_settingsAreStoredOnConfirmOnly() throws Exception {
        SaveData.settingsCursor = 0;
        open(3);
        assertEquals(TitleScreen.STATE_SETTINGS, title.getState());
        byte volume = SaveData.volume;
        key(LEFT); // volume down, not stored
        key(SOFT_RIGHT);
        assertEquals(volume, SaveData.volume);
        open(3);
        key(LEFT);
        key(UP); // wraps to the last row: monster names
        key(RIGHT);
        key(FIRE); // shows the message
        assertEquals(volume, SaveData.volume);
        key(FIRE); // stores
        assertEquals(volume - 1, SaveData.volume);
        assertEquals(1, SaveData.monsterNames);
        SaveData.volume = 9;
        SaveData.monsterNames = 0;
        SaveData.loadSystem();
        assertEquals(volume - 1, SaveData.volume);
        assertEquals(1, SaveData.monsterNames);
        key(DOWN); // wraps to the volume row
        for (int i = SaveData.volume; i > 0; i--) {
            key(LEFT);
        }
        key(FIRE);
        key(FIRE); // volume 0: the music stops
        assertNull(CharacterMenuTest.field(GameCanvas.getMusicPlayer(), "player"));
        key(RIGHT);
        key(FIRE);
        key(FIRE); // volume 1: the title music starts again
        assertNotNull(CharacterMenuTest.field(GameCanvas.getMusicPlayer(), "player"));
        key(SOFT_RIGHT);
    }

    @Test
    public void d_recordsLoadDeleteAndIgnoreEmptyOnes() throws Exception {
        SaveData.resetGame();
        SaveData.gold = 4321;
        SaveData.level = 7;
        SaveData.stage = 1;
        SaveData.heroX = 200;
        SaveData.heroY = 120;
        SaveData.inventory[5][0] = 5;
        SaveData.inventory[5][3] = 3;
        SaveData.saveSlot(2);
        SaveData.playTimes[2] = 3600000;
        SaveData.playTimes[3] = 7200000;
        SaveData.saveSystem();
        SaveData.resetGame();
        SaveData.recordCursor = 0;
        open(1);
        assertEquals(TitleScreen.STATE_LOAD, title.getState());
        SaveSlotScreen records = (SaveSlotScreen) screen("loadScreen");
        key(FIRE); // record 0 is empty
        assertEquals(null, records.getMessage());
        key(DOWN);
        key(DOWN);
        key(DOWN);
        key(Canvas.KEY_NUM1); // deletes record 3
        assertEquals(0, SaveData.playTimes[3]);
        key(FIRE); // closes the message
        key(UP);
        key(FIRE);
        assertEquals("загрузить", records.getMessage());
        key(FIRE);
        MapScreen map = (MapScreen) waitForScene(MapScreen.class);
        assertSame(map.getHero(), GameCanvas.getInstance().getKeyHandler());
        assertEquals(4321, SaveData.gold);
        assertEquals(7, SaveData.level);
        assertEquals(3, SaveData.getMaterialCount(0));
        assertEquals(1, SaveData.stage);
        assertEquals(200, map.getHero().getX());
        assertEquals(120, map.getHero().getY());
    }
}
