/*
 * Plays the town through its NPCs: talk freezes every actor, moves the hero onto the NPC of a
 * given kind and presses FIRE. The object holding the keys then shows which dialogue or screen is
 * open. close presses FIRE until that handler changes, and back leaves a shop with the right soft
 * key. The static town is made by the first talk, and the tests, in name order, build on each
 * other: quest 0 is paid, then the hunting quest, selling, buying and the three upgrades.
 */
package app.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.battle.AiUnit;
import app.battle.Player2;
import app.screen.BowUpgradeScreen;
import app.screen.ItemUseScreen;
import app.screen.MessageScreen;
import app.screen.ShopScreen;
import app.screen.ShopScreen2;
import app.screen.SkillScreen;
import app.screen.WeaponUpgradeScreen;
import app.story.DropTable;
import engine.main.GameCanvas;
import engine.main.GameHarness;
import engine.main.SaveData;
import engine.screen.MapScreen;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The town: townsfolk, main quest, hunting quest, shops. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TownTest extends GameHarness {

    static MapScreen town;

    /** Walks up to the NPC of the given kind (the hero is put where it stands) and talks. */
    static Object talk(int kind) {
        if (town == null) {
            town = newGame();
        }
        // The loop goes over every NPC, so all of them are frozen, not only the one asked for.
        for (AiUnit npc : town.getActors()) {
            npc.setActive(false); // the townsfolk stand still, so none walks into another's place
            if (npc.getKind() == kind) {
                town.getHero().setX(npc.getX());
                town.getHero().setY(npc.getY());
            }
        }
        key(FIRE);
        return GameCanvas.getInstance().getKeyHandler();
    }

    /** Reads a dialogue to its end and closes it; returns what then holds the keys. */
    static Object close(Object menu) {
        // At most 20 presses, so a dialogue that never closes fails instead of hanging.
        for (int i = 0; GameCanvas.getInstance().getKeyHandler() == menu; i++) {
            assertTrue("dialogue still open", i < 20);
            key(FIRE);
        }
        return GameCanvas.getInstance().getKeyHandler();
    }

    static Object back(Object screen) {
        key(SOFT_RIGHT);
        // Leaving must hand the keys back to the hero, not just to some other screen.
        assertNotSame(screen, GameCanvas.getInstance().getKeyHandler());
        assertSame(town.getHero(), GameCanvas.getInstance().getKeyHandler());
        return null;
    }

    @Test
    public void a_townsfolkSayALineThatRevealsAndCloses() {
        // The last text-speed option, so the line is still being shown when the first FIRE
        // arrives.
        SaveData.textSpeed = 3;
        Object menu = talk(20);
        assertTrue(menu instanceof ActionMenu);
        assertEquals(MapScreen.STATE_DIALOG, town.getState());
        key(FIRE); // shows the whole line
        key(FIRE); // closes it
        assertSame(town.getHero(), GameCanvas.getInstance().getKeyHandler());
        assertEquals(0, town.getState());
    }

    @Test
    public void b_mainQuestIsPaidThenTheNextOneIsAccepted() {
        // Setting the kill count to its target marks main quest 0 as done.
        SaveData.questData[0][2] = SaveData.questData[0][3]; // kills done (kills are counted in FightTest)
        int gold = SaveData.gold;
        Object menu = talk(25);
        assertTrue(menu instanceof StatsMenu);
        assertSame(town.getHero(), close(menu));
        assertEquals(gold + 3, SaveData.gold);
        assertEquals(50, SaveData.exp);
        assertEquals(1, SaveData.questIndex[0]);
        // Status 0 means no quest is taken, so the next talk with kind 25 offers quest 1.
        assertEquals(0, SaveData.questStatus[0]);
        Object offer = close(talk(25));
        assertTrue(offer instanceof SkillScreen);
        key(FIRE);
        // The first FIRE shows the quest text and the second accepts it, loading questData[0] from
        // questTable[0][1].
        assertEquals(SaveData.questMessages[0], ((MessageScreen) offer).getMessage());
        key(FIRE);
        assertEquals(1, SaveData.questStatus[0]);
        assertArrayEquals(DropTable.questTable[0][1], SaveData.questData[0]);
    }

    @Test
    public void c_huntingQuestIsTakenAndTurnedIn() {
        Object offer = close(talk(24));
        assertTrue(offer instanceof SkillScreen);
        key(FIRE);
        key(FIRE);
        assertEquals(1, SaveData.questStatus[1]);
        assertTrue(close(talk(24)) == town.getHero()); // not done yet
        // The hunting quest pays gold equal to its kill target, questData[1][3].
        int target = SaveData.questData[1][3];
        SaveData.questData[1][2] = target;
        int gold = SaveData.gold;
        close(talk(24));
        assertEquals(gold + target, SaveData.gold);
        assertEquals(0, SaveData.questStatus[1]);
    }

    @Test
    public void d_sellingPaysTheItemsPrice() {
        SaveData.inventoryCursor = 0;
        SaveData.addItem(app.item.PotionItem.create(1)); // one elixir, in slot 4
        int level = SaveData.level;
        Object shop = close(talk(26));
        assertTrue(shop instanceof ItemUseScreen);
        int gold = SaveData.gold;
        key(FIRE); // the equipped sword is not sold
        assertEquals(gold, SaveData.gold);
        key(RIGHT);
        key(RIGHT);
        key(RIGHT);
        // Item rows hold the count at entry 3; selling the item in slot 3 pays 20 and takes one
        // from that count.
        int potions = SaveData.inventory[3][3];
        key(FIRE);
        assertEquals(gold + 20, SaveData.gold);
        assertEquals(potions - 1, SaveData.inventory[3][3]);
        assertEquals(level, SaveData.level); // the cursor is not the hero's level
        key(RIGHT);
        // Selling takes the elixir in slot 4 from 1 to 0; a second FIRE on a count of 0 pays
        // nothing and only clears the slot's type to 0.
        key(FIRE); // x 1 -> x 0
        gold = SaveData.gold;
        key(FIRE); // x 0: only cleared
        assertEquals(gold, SaveData.gold);
        assertEquals(0, SaveData.inventory[4][0]);
        back(shop);
    }

    @Test
    public void e_buyingAPotion() {
        Object shop = close(talk(28));
        assertTrue(shop instanceof ShopScreen);
        // 10 gold is refused with the money message; with 100 gold a potion costs 20, leaving 80.
        SaveData.gold = 10;
        key(FIRE);
        assertEquals("не хватает денег", ((MessageScreen) shop).getMessage());
        key(FIRE);
        SaveData.gold = 100;
        int potions = SaveData.inventory[3][3];
        key(FIRE);
        assertEquals(80, SaveData.gold);
        assertEquals(potions + 1, SaveData.inventory[3][3]);
        key(FIRE);
        back(shop);
    }

    /** Runs one upgrade screen through its refusals and one upgrade of stat 0. */
    static void upgrade(int kind, Class<?> type, int table, final app.item.Item item) {
        Object shop = close(talk(kind));
        assertTrue(type.isInstance(shop));
        MessageScreen screen = (MessageScreen) shop;
        // The first material and the price come from the upgrade tables, by table and item
        // subtype.
        int material = app.story.UpgradeTables.upgradeMaterials[table][item.getSubtype()][0];
        int price = app.story.UpgradeTables.upgradePrices[table][item.getSubtype()];
        // Refusals come in order: one gold short, then the full price but no material, then the
        // upgrade once material is present.
        SaveData.gold = price - 1;
        key(FIRE);
        assertEquals("не хватает денег", screen.getMessage());
        key(FIRE);
        SaveData.gold = price;
        key(FIRE);
        assertTrue(screen.getMessage().startsWith("отсутств"));
        key(FIRE);
        // Slot 20 gets one of the needed material: type 5, that subtype, count 1.
        SaveData.inventory[20] = new int[] {5, material, 0, 1, 0, 0, 0, 0, 0, 0};
        // The upgrade raises stat 4 by one and lowers stat 7, the upgrades left, by one, spending
        // all the gold and the material.
        int value = item.getStats()[4];
        int left = item.getStats()[7];
        key(FIRE);
        assertEquals(value + 1, item.getStats()[4]);
        assertEquals(left - 1, item.getStats()[7]);
        assertEquals(0, SaveData.gold);
        assertEquals(0, SaveData.getMaterialCount(material));
        key(FIRE);
        // With no upgrades left the screen refuses again.
        item.getStats()[7] = 0;
        key(FIRE);
        assertEquals("任性不够", screen.getMessage());
        key(FIRE);
        back(shop);
    }

    @Test
    public void f_upgradingSwordShieldAndBow() {
        // Tables 0, 1 and 2 are the sword, shield and bow, served by NPC kinds 27, 29 and 30.
        upgrade(27, ShopScreen2.class, 0, Player2.swordItem);
        upgrade(29, WeaponUpgradeScreen.class, 1, Player2.shieldItem);
        upgrade(30, BowUpgradeScreen.class, 2, Player2.bowItem);
    }
}
