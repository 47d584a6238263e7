/*
 * Checks a new game and moving around the stages: the hero's start point and full HP, the town's
 * 11 actors and music track, walking, the camera, blocking cells and the map edge, and warps.
 * Tests run in name order and each starts from the stage the one before left, using enter to drop
 * the hero at pixel points. Map cells are 16 px, so column c has its centre at c * 16 + 8.
 */
package app.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import engine.main.GameHarness;
import engine.main.SaveData;
import engine.screen.MapScreen;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** New game, walking and warps, on the town and field stages. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StageTest extends GameHarness {

    @Test
    public void a_newGameLoadsTheTown() {
        MapScreen map = newGame();
        assertEquals(0, SaveData.stage);
        Player2 hero = map.getHero();
        assertEquals(496, hero.getX());
        assertEquals(656, hero.getY());
        assertEquals(hero.getMaxHp(), hero.getHp());
        assertTrue(hero.getMaxHp() > 0);
        assertEquals(11, map.getActors().length);
        assertEquals(2, engine.main.GameCanvas.getMusicPlayer().getCurrentTrack()); // the town's
    }

    @Test
    public void b_walkingMovesTheHeroAndTheCamera() {
        MapScreen map = stage();
        Player2 hero = map.getHero();
        int x = hero.getX();
        hold(LEFT, 300);
        assertTrue(hero.getX() < x);
        assertEquals(656, hero.getY());
        // The camera keeps the hero centred horizontally: map x is the hero's x minus half the
        // screen width.
        assertEquals(hero.getX() - (map.getWidth() >> 1), map.getX());
    }

    @Test
    public void c_blockingCellsAndTheEdgeStopTheHero() {
        // Column 25, row 32; holding up must leave the hero below the wall's row, y > 480.
        Player2 hero = enter(0, 25 * 16 + 8, 32 * 16 + 8).getHero(); // below the wall on row 30
        hold(UP, 600);
        assertTrue("y " + hero.getY(), hero.getY() > 30 * 16);
        // Column 4, near the left edge; the hero must stop with x at 16 or more.
        hero = enter(0, 4 * 16, 20 * 16).getHero();
        hold(LEFT, 600);
        assertTrue("x " + hero.getX(), hero.getX() >= 16);
    }

    @Test
    public void d_warpCellLoadsItsStage() {
        // Walking right from column 36, row 41 reaches a warp cell whose warpTable row {1, 4, 10}
        // loads stage 1 at column 4, row 10, which gives the asserted 72 and 168.
        enter(0, 36 * 16 + 8, 41 * 16 + 8);
        hold(RIGHT, 600);
        MapScreen field = stage();
        waitFor(new Condition() {
            public boolean holds() {
                return SaveData.stage == 1;
            }
        });
        assertEquals(3, engine.main.GameCanvas.getMusicPlayer().getCurrentTrack()); // the battle track
        assertEquals(4 * 16 + 8, field.getHero().getX());
        assertEquals(10 * 16 + 8, field.getHero().getY());
        // Entry 6 of a quest row is the monster kind it asks for; each of the 14 main quests
        // before the boss must find one among the field's actors.
        for (int q = 0; q < 14; q++) { // every main quest before the boss hunts in the field
            boolean spawned = false;
            for (AiUnit unit : field.getActors()) {
                spawned |= unit.getKind() == app.story.DropTable.questTable[0][q][6];
            }
            assertTrue("main quest " + q, spawned);
        }
    }

    @Test
    public void e_sealedWarpRefusesUntilMainQuestFourteen() {
        // With main quest index 0 the warp east of column 36, row 15 is refused and the hero stays
        // left of column 38; at 14 the same walk opens stage 29.
        SaveData.questIndex[0] = 0;
        Player2 hero = enter(1, 36 * 16 + 8, 15 * 16 + 8).getHero();
        hold(RIGHT, 600);
        assertEquals(1, SaveData.stage);
        assertTrue("x " + hero.getX(), hero.getX() < 38 * 16);
        SaveData.questIndex[0] = 14;
        hold(RIGHT, 600);
        waitFor(new Condition() {
            public boolean holds() {
                return SaveData.stage == 29;
            }
        });
    }
}
