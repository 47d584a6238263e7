package engine.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.game.CombatCalc;
import app.hero.HeroSpecialStats;
import app.item.SwordItem;
import app.item.Trinket;
import app.story.DropTable;
import app.story.ItemData;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on: experience, the bag, quests, combat and item rows. */
public class RulesTest extends GameHarness {

    @BeforeClass
    public static void behindTheCheck() {
        start(); // decodes the keys that SaveData's checks compare against
        SaveData.resetGame();
    }

    @Test
    public void expRaisesOneLevelAtATimeUpToNinetyNine() {
        SaveData.level = 1;
        SaveData.exp = 90;
        int points = SaveData.attributePoints;
        assertEquals(SaveData.progressMessages[1] + "5", SaveData.gainExp(5));
        assertEquals(SaveData.progressMessages[0], SaveData.gainExp(20));
        assertEquals(2, SaveData.level);
        assertEquals(15, SaveData.exp);
        assertEquals(points + 5, SaveData.attributePoints);
        SaveData.level = 99;
        SaveData.gainExp(99999999);
        assertEquals(99, SaveData.level);
    }

    @Test
    public void materialsStackAndAFullBagRefuses() {
        SaveData.resetGame();
        SaveData.addItem(Trinket.create(2));
        SaveData.addItem(Trinket.create(2));
        assertEquals(2, SaveData.getMaterialCount(2));
        SaveData.removeItem(5, 2, 1);
        assertEquals(1, SaveData.getMaterialCount(2));
        SaveData.removeItem(5, 2, 1);
        assertEquals(0, SaveData.getMaterialCount(2));
        for (int i = 0; i < 40; i++) {
            SaveData.inventory[i][0] = 1;
        }
        assertEquals(SaveData.itemMessages[1], SaveData.addItem(SwordItem.create(0)));
        assertEquals(SaveData.itemMessages[1], SaveData.addItem(Trinket.create(2)));
        SaveData.resetGame();
    }

    @Test
    public void aQuestIsTakenOnlyIntoAFreeRow() {
        SaveData.questData[1] = new int[7];
        HeroSpecialStats hunt = new HeroSpecialStats(DropTable.questTable[1][2]);
        assertEquals(SaveData.questMessages[1], SaveData.acceptQuest(hunt, 1));
        assertEquals(SaveData.questMessages[3], SaveData.acceptQuest(hunt, 1));
        assertArrayEquals(DropTable.questTable[1][2], SaveData.questData[1]);
    }

    @Test
    public void damageIsAttackLessScaledDefenceAndAtLeastOne() {
        assertEquals(40, CombatCalc.damage(50, 20, 0, 0)); // 50 - 20 * 100 / 200
        assertEquals(1, CombatCalc.damage(5, 200, 0, 0));
    }

    @Test
    public void newItemRowsRollTheirValuesInTheirRanges() {
        for (int n = 0; n < 10; n++) {
            int[] row = SwordItem.create(n).getStats();
            assertEquals(1, row[0]);
            assertEquals(n, row[1]);
            assertEquals(1, row[3]);
            for (int k = 0; k < 4; k++) {
                assertTrue(row[4 + k] >= ItemData.swordMin[n][k]);
                assertTrue(row[4 + k] < ItemData.swordMin[n][k] + ItemData.swordRange[n][k]);
            }
            assertFalse(new SwordItem(row).isAtLimit(0));
        }
    }
}
