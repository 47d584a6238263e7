package app.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.battle.Player2;
import app.item.SwordItem;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import engine.main.GameCanvas;
import engine.main.GameHarness;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.screen.TitleScreen;

import java.lang.reflect.Field;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The character menu: status, items, attributes, skills, tasks, settings, save and exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CharacterMenuTest extends GameHarness {

    static MapScreen map;

    static Object handler() {
        return GameCanvas.getInstance().getKeyHandler();
    }

    /** Opens the character menu and, for tab >= 0, its entry tab; returns what holds the keys. */
    static Object open(int tab) {
        if (map == null) {
            map = newGame();
        }
        if (!(handler() instanceof CharacterScreen)) {
            key(SOFT_RIGHT);
        }
        assertTrue(handler() instanceof CharacterScreen);
        assertEquals(MapScreen.STATE_MENU, map.getState());
        if (tab >= 0) {
            for (int i = 0; i < 7; i++) {
                key(UP);
            }
            for (int i = 0; i < tab; i++) {
                key(DOWN);
            }
            key(FIRE);
        }
        return handler();
    }

    /** Goes back to the character menu, then to play. */
    static void leave() {
        key(SOFT_RIGHT);
        assertTrue(handler() instanceof CharacterScreen);
        key(SOFT_RIGHT);
        assertSame(map.getHero(), handler());
        assertEquals(0, map.getState());
    }

    static Object field(Object screen, String name) throws Exception {
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    @Test
    public void a_statusOpensAndReturnsToPlay() throws Exception {
        Object status = open(-1);
        BasePanel panel = (BasePanel) field(status, "statsPanel");
        int lastRowBottom = panel.getY() + 32 + 8 * (Integer) field(status, "rowHeight")
                + (GameCanvas.lineHeight >> 1); // row 7, the potion
        assertTrue(lastRowBottom <= panel.getY() + panel.getHeight());
        key(SOFT_RIGHT);
        assertSame(map.getHero(), handler());
    }

    @Test
    public void b_inventoryEquipsASword() {
        SaveData.inventory[5] = SwordItem.create(9).getStats();
        SaveData.inventoryCursor = 0;
        assertTrue(open(0) instanceof InventoryScreen);
        for (int i = 0; i < 5; i++) {
            key(RIGHT);
        }
        key(FIRE);
        PartyScreen party = (PartyScreen) handler();
        key(FIRE);
        assertEquals(5, SaveData.equippedRows[0]);
        assertSame(SaveData.inventory[5], Player2.swordItem.getStats());
        assertEquals(SaveData.attributes[0] + SaveData.inventory[5][4], map.getHero().getMaxAttack());
        key(FIRE); // closes the message, back to the inventory
        assertTrue(handler() instanceof InventoryScreen);
        assertEquals(null, party.getMessage()); // the closing key equips nothing again
        leave();
    }

    @Test
    public void c_attributePointsAreStoredOrDiscarded() throws Exception {
        SaveData.attributeCursor = 0;
        int strength = SaveData.attributes[0];
        int points = SaveData.attributePoints;
        Object attributes = open(1);
        assertTrue(attributes instanceof AttributeScreen);
        assertNotEquals(((LabelPanel) field(attributes, "titlePanel")).getLabel(),
                ((LabelPanel) field(attributes, "leftButtonPanel")).getLabel()); // title, accept key
        key(RIGHT);
        key(RIGHT);
        key(SOFT_RIGHT); // discards
        assertEquals(strength, SaveData.attributes[0]);
        open(1);
        key(RIGHT);
        key(RIGHT);
        key(LEFT);
        key(FIRE);
        assertEquals(strength + 1, SaveData.attributes[0]);
        assertEquals(points - 1, SaveData.attributePoints);
        key(FIRE);
        leave();
    }

    @Test
    public void d_aSkillIsLevelledWithExp() {
        SaveData.skillCursor = 0;
        SaveData.skillLevels[0] = 0;
        SaveData.exp = 150;
        assertTrue(open(2) instanceof SkillScreen2);
        key(FIRE);
        StatsScreen stats = (StatsScreen) handler();
        key(FIRE);
        assertEquals(1, SaveData.skillLevels[0]);
        assertEquals(50, SaveData.exp);
        key(FIRE);
        key(FIRE); // 200 exp needed
        assertEquals(1, SaveData.skillLevels[0]);
        assertEquals("хватает опыта", stats.getMessage());
        key(FIRE);
        SaveData.skillLevels[0] = 5;
        key(FIRE);
        assertEquals("высокий уровень", stats.getMessage());
        assertEquals(50, SaveData.exp);
        key(FIRE);
        key(SOFT_RIGHT);
        leave();
    }

    @Test
    public void e_theHuntingQuestIsGivenUp() {
        SaveData.questStatus[1] = 1;
        SaveData.questData[1] = new int[] {1, 2, 3, 5, 60, 0, 3};
        SaveData.questCursor = 0;
        assertTrue(open(3) instanceof PartySelectScreen);
        key(DOWN);
        key(FIRE);
        assertTrue(handler() instanceof TaskScreen);
        key(SOFT_LEFT);
        key(SOFT_RIGHT);
        assertArrayEquals(app.story.DropTable.questTable[1][0], SaveData.questData[1]);
        assertTrue(handler() instanceof PartySelectScreen);
        key(SOFT_RIGHT);
        key(SOFT_RIGHT);
    }

    @Test
    public void f_settingsFromTheGame() {
        SaveData.settingsCursor = 1;
        SaveData.textSpeed = 1;
        assertTrue(open(4) instanceof SettingsScreen);
        key(RIGHT);
        key(FIRE);
        key(FIRE);
        assertEquals(2, SaveData.textSpeed);
        leave();
    }

    @Test
    public void g_aRecordIsSavedWithItsTime() {
        SaveData.recordCursor = 0;
        SaveData.playTimes[3] = 0;
        SaveData.gold = 777;
        assertTrue(open(5) instanceof RecordScreen);
        key(DOWN);
        key(DOWN);
        key(DOWN); // the fourth record
        key(FIRE);
        assertTrue(SaveData.playTimes[3] > 0);
        SaveData.gold = 0;
        SaveData.loadSlot(3);
        assertEquals(777, SaveData.gold);
        key(FIRE);
        leave();
    }

    @Test
    public void h_exitAsksThenGoesToTheTitle() {
        assertTrue(open(6) instanceof ExitConfirmScreen);
        key(SOFT_RIGHT);
        assertSame(map.getHero(), handler());
        open(6);
        key(SOFT_LEFT);
        waitForScene(TitleScreen.class);
        key(FIRE);
        key(FIRE); // a new game equips the new game's sword, not the one equipped before
        assertSame(SaveData.inventory[0], Player2.swordItem.getStats());
        assertEquals(496, stage().getHero().getX());
    }
}
