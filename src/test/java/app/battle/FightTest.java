/*
 * Drives a running game through the field and lair stages with simulated keys, then checks the
 * results in SaveData and in the stage's unit lists. The tests run in name order and share the
 * static field and hero, so exp, quest progress and item state carry from one test to the next.
 * enterField starts a new game only on its first call and otherwise just reloads a stage. shootAt
 * moves the hero under a target each round so upward arrows reach it, and units reads a private
 * UnitList of MapScreen by reflection to count live units by class. g_ ends the run with a defeat
 * and a fresh game.
 */
package app.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import engine.main.GameCanvas;
import engine.main.GameHarness;
import engine.main.SaveData;
import engine.screen.GameOverScreen;
import engine.screen.MapScreen;
import engine.screen.TitleScreen;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Fight, skills, potion, boss, pause, sparks, then defeat. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FightTest extends GameHarness {

    /**
     * Null until the first enterField, which then calls newGame once; every later call reuses that
     * save.
     */
    static MapScreen field;
    static Player2 hero;

    /** Starts a new game from the title and loads the field with the hero at (x, y). */
    static void enterField(int index, int x, int y) {
        if (field == null) {
            newGame();
        }
        // Each stage load builds a new hero, so the reference is read again after every enter.
        field = enter(index, x, y);
        hero = field.getHero();
    }

    /** The first monster, frozen in place for the test (it still takes hits). */
    static Monster monster() {
        Monster m = (Monster) field.getActors()[0];
        m.setActive(false);
        return m;
    }

    static int count(String list, Class<?> type) throws Exception {
        return units(list, type).size();
    }

    /** The units of the given class in one of the stage's lists. */
    static java.util.List<Object> units(String list, Class<?> type) throws Exception {
        // The list name must be a declared field of MapScreen holding a UnitList ("projectiles" or
        // "effects" here); a wrong name throws NoSuchFieldException, which the caller passes on.
        Field f = MapScreen.class.getDeclaredField(list);
        f.setAccessible(true);
        UnitList units = (UnitList) f.get(field);
        java.util.List<Object> found = new java.util.ArrayList<Object>();
        for (int i = 0; i < units.getChildCount(); i++) {
            // isInstance also matches subclasses, so a count by class includes units of any
            // subclass.
            if (type.isInstance(units.getChild(i))) {
                found.add(units.getChild(i));
            }
        }
        return found;
    }

    /** Fires the bow at a unit from 24 px below it until the condition holds; the hero is kept alive. */
    static void shootAt(Unit2 target, Condition until) {
        // The 15 s cap stops the loop from running forever on a target that is never hit; the
        // final waitFor still checks the condition.
        long end = System.currentTimeMillis() + 15000;
        while (!until.holds() && System.currentTimeMillis() < end) {
            // The target may move between rounds, so the hero is put back 24 px below it and
            // turned up each time; refilling HP stops the monster's hits from ending the game
            // mid-test.
            hero.setX(target.getX());
            hero.setY(target.getY() + 24);
            hero.setDirection(Animated.FACING_UP);
            hero.setHp(hero.getMaxHp());
            hold(FIRE, 200);
            sleep(300);
        }
        waitFor(until);
    }

    @Test
    public void a_arrowsHurtAndKillAMonsterForExpAndQuestProgress() {
        enterField(1, 100, 100);
        final Monster m = monster();
        final int full = m.getHp();
        shootAt(m, new Condition() {
            public boolean holds() {
                return m.getHp() < full;
            }
        });
        int exp = SaveData.exp;
        int progress = SaveData.questData[0][2];
        // With HP at 1 any hit kills, so the damage roll does not matter.
        m.setHp(1);
        shootAt(m, new Condition() {
            public boolean holds() {
                return m.getHp() <= 0;
            }
        });
        waitFor(new Condition() {
            public boolean holds() {
                // State 4 is the die state in the unit frame table; the exp and quest checks wait
                // for it so the kill has been counted.
                return m.isState((byte) 4);
            }
        });
        assertEquals(exp + 10, SaveData.exp);
        assertEquals(progress + 1, SaveData.questData[0][2]);
        final int stones = SaveData.getMaterialCount(3);
        // The unit carrying Trinket.create(3) is placed on the hero's own point, so the test
        // expects exactly one more of material 3 without the hero moving.
        field.addUnit(new Hunter(field, app.item.Trinket.create(3), hero.getX(), hero.getY()));
        waitFor(new Condition() { // a dropped item hops, then is picked up on touch
            public boolean holds() {
                return SaveData.getMaterialCount(3) == stones + 1;
            }
        });
    }

    @Test
    public void b_skillsAreRefusedOrCast() throws Exception {
        enterField(1, 300, 250);
        SaveData.selectedSkill = 0;
        // Three refusals come first, and each leaves MP unchanged: skill level 0, a cooldown timer
        // of 0, and 5 MP against a level-1 cost of 20.
        SaveData.skillLevels[0] = 0;
        int mp = hero.getMp();
        key(Canvas.KEY_NUM9); // level 0
        assertEquals(mp, hero.getMp());
        SaveData.skillLevels[0] = 1;
        SaveData.skillTimers[0] = 0;
        key(Canvas.KEY_NUM9); // cooling down
        assertEquals(mp, hero.getMp());
        SaveData.skillTimers[0] = 999;
        hero.setMp(5);
        key(Canvas.KEY_NUM9); // too little magic
        assertEquals(5, hero.getMp());
        hero.setMp(mp);
        SaveData.skillTimers[0] = 999;
        // Press and release are split so the projectile count is read while the key is still down.
        GameCanvas.getInstance().keyPressed(Canvas.KEY_NUM9);
        // 20 is skillCosts[0][1], the level-1 cost of skill 0.
        assertEquals(mp - 20, hero.getMp());
        assertEquals(1, count("projectiles", Charger.class));
        GameCanvas.getInstance().keyReleased(Canvas.KEY_NUM9);
        // Indexed by slot, with 0 unused because slot 0 was checked above; slots 1 and 3 both make
        // Frenzy units, 2 and 8 of them.
        Class<?>[] casts = {null, Frenzy.class, Launcher.class, Frenzy.class};
        int[] counts = {0, 2, 1, 8};
        for (int slot = 1; slot < 4; slot++) {
            // KEY_NUM3 moves selectedSkill on by one, which the assert checks for each slot.
            key(Canvas.KEY_NUM3);
            assertEquals(slot, SaveData.selectedSkill);
            // Without this wait, the 8 Frenzy units counted for slot 3 would also include the 2
            // left from slot 1.
            sleep(1500); // the earlier casts are gone
            SaveData.skillLevels[slot] = 1;
            SaveData.skillTimers[slot] = 999;
            hero.setMp(mp);
            GameCanvas.getInstance().keyPressed(Canvas.KEY_NUM9);
            assertEquals(counts[slot], count("projectiles", casts[slot]));
            GameCanvas.getInstance().keyReleased(Canvas.KEY_NUM9);
        }
        key(Canvas.KEY_NUM3);
        assertEquals(4, SaveData.selectedSkill);
        SaveData.skillLevels[4] = 1;
        SaveData.skillTimers[4] = 999;
        // Tier 1 on the sword should show up as weapon class 1 on the Turret the Storm makes; the
        // tier is set back to 0 after the check.
        Player2.swordItem.setTier(1); // an upgraded sword
        GameCanvas.getInstance().keyPressed(Canvas.KEY_NUM9);
        assertEquals(1, count("projectiles", Storm.class));
        GameCanvas.getInstance().keyReleased(Canvas.KEY_NUM9);
        // The Turret appears only some time after the Storm, hence the wait; holds() cannot throw
        // the checked reflection exception, so a failure counts as not yet.
        waitFor(new Condition() {
            public boolean holds() {
                try {
                    return count("projectiles", Turret.class) > 0;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        assertEquals(1, ((Turret) units("projectiles", Turret.class).get(0)).getWeaponClass()); // the hail strikes with the sword's tier
        Player2.swordItem.setTier(0);
    }

    @Test
    public void c_potionHealsAndIsUsedUp() {
        enterField(1, 300, 250);
        hero.setHp(10);
        Player2.potionItem.setCount(1); // the last one
        key(Canvas.KEY_NUM7);
        assertEquals(0, Player2.potionItem.getCount());
        // The potion adds 100 HP here: 10 -> 110.
        assertEquals(110, hero.getHp());
        key(Canvas.KEY_NUM7); // none left: nothing happens
        assertEquals(110, hero.getHp());
    }

    @Test
    public void d_theBossCanBeDefeated() {
        // spawns[29] is LAIR, whose only spawn is kind 31, so actor 0 is expected to be the Boss.
        enterField(29, 100, 100);
        final Monster boss = (Monster) field.getActors()[0];
        assertTrue(boss instanceof Boss);
        int exp = SaveData.exp;
        int level = SaveData.level;
        boss.setHp(1);
        shootAt(boss, new Condition() {
            public boolean holds() {
                // The boss can turn invisible, so shooting also stops then rather than firing at
                // it for 15 s.
                return boss.getHp() <= 0 || !boss.isVisible();
            }
        });
        if (boss.getHp() > 0) { // it hid before the arrow; wait until it shows again
            waitFor(new Condition() {
                public boolean holds() {
                    return boss.isVisible();
                }
            });
            shootAt(boss, new Condition() {
                public boolean holds() {
                    return boss.getHp() <= 0;
                }
            });
        }
        // A level-up can leave exp below its old value, so a rise in either one is accepted.
        assertTrue(SaveData.level > level || SaveData.exp > exp);
    }

    @Test
    public void e_pauseStopsTheFramesAndResumeGoesOn() {
        GameCanvas canvas = GameCanvas.getInstance();
        // The 100 ms wait lets a frame already under way finish before the count is sampled.
        canvas.hideNotify();
        sleep(100);
        int frame = GameCanvas.frameCount;
        sleep(300);
        assertEquals(frame, GameCanvas.frameCount);
        canvas.showNotify();
        sleep(300);
        assertTrue(GameCanvas.frameCount > frame);
    }

    @Test
    public void f_sparkSettingSetsHowManySparksChargingMakes() throws Exception {
        enterField(1, 300, 250);
        // With sparks at 0 charging makes no Spark2; at 3 it makes some. The setting is left at 1
        // when the test ends.
        SaveData.sparks = 0;
        GameCanvas.getInstance().keyPressed(FIRE);
        sleep(300);
        assertEquals(0, count("effects", Spark2.class));
        GameCanvas.getInstance().keyReleased(FIRE);
        sleep(500);
        SaveData.sparks = 3;
        GameCanvas.getInstance().keyPressed(FIRE);
        sleep(300);
        assertTrue(count("effects", Spark2.class) > 0);
        GameCanvas.getInstance().keyReleased(FIRE);
        SaveData.sparks = 1;
    }

    @Test
    public void g_defeatShowsGameOverThenTheTitle() {
        enterField(1, 100, 100);
        Monster m = monster();
        hero.setHp(1);
        hero.setX(m.getX());
        hero.setY(m.getY());
        m.setActive(true);
        // The hero, at 1 HP, stands on the monster, which is switched back on and set to hunt so
        // that its first hit ends the game.
        m.setMode(AiUnit.MODE_HUNT);
        waitForScene(GameOverScreen.class);
        key(FIRE);
        waitForScene(TitleScreen.class);
        newGame(); // a_ counted a kill for main quest 0 in the last game
        assertEquals(0, SaveData.questIndex[0]);
        assertEquals(0, SaveData.questData[0][2]);
    }
}
