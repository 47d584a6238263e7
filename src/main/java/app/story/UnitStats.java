package app.story;

/**
 * Tables of the map units (Unit2 and its subclasses), indexed by unit kind: 0 the hero, 1-19
 * monsters, 20-30 townsfolk, quest givers and shops, 31 the boss. A unit sheet holds frame columns
 * by direction rows (0 up, 1 down, 2 left, 3 right).
 */
public interface UnitStats {

    /** Frame columns per state: 0 idle, 1 walk, 2 attack, 3 hurt, 4 die, 5 cast. */
    byte[][] UNIT_FRAMES = {{0, 1}, {0, 1, 2, 3}, {0, 1, 2, 3, 4, 5, 6, 7}, {4, 5}, {4, 5, 6, 7}, {0, 2, 4, 6}};

    /** Frame width and height of each kind's sheet. */
    int[][] frameSizes = {
        {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32},
        {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32},
        {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32},
        {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32}, {48, 48}};

    /** Drawing offset from the unit's point (its feet) to the frame's top left corner. */
    int[][] offsets = {
        {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28},
        {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28},
        {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28},
        {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28}, {16, 28}, {24, 44}};

    /** Hit box width and height. */
    int[][] sizes = {
        {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16},
        {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16},
        {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16},
        {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {32, 32}};

    /** One step per direction: 0 up, 1 down, 2 left, 3 right. */
    int[][] directionSteps = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};

    byte[][][] frameSets = {
        UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES,
        UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES,
        UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES,
        UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES, UNIT_FRAMES};

    /**
     * Monster stats (Monster.reset): max HP, HP, min attack (lowest roll), max attack (highest
     * roll), weapon class (combat table column), defense, armor class (combat table column),
     * accuracy, evasion, crit chance in percent.
     */
    int[][] baseStats = {
        {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        {60, 60, 20, 40, 0, 10, 0, 50, 5, 2}, {80, 80, 25, 45, 0, 12, 0, 50, 5, 2},
        {100, 100, 30, 50, 1, 14, 1, 55, 6, 3}, {120, 120, 35, 55, 1, 16, 1, 55, 6, 3},
        {140, 140, 40, 60, 2, 18, 2, 60, 7, 4}, {160, 160, 45, 65, 2, 20, 2, 60, 7, 4},
        {180, 180, 50, 70, 3, 22, 3, 65, 8, 5}, {200, 200, 55, 75, 3, 24, 3, 65, 8, 5},
        {220, 220, 60, 80, 4, 26, 4, 70, 9, 6}, {240, 240, 65, 85, 4, 28, 4, 70, 9, 6},
        {260, 260, 70, 90, 5, 30, 5, 75, 10, 7}, {280, 280, 75, 95, 5, 32, 5, 75, 10, 7},
        {300, 300, 80, 100, 6, 34, 6, 80, 11, 8}, {320, 320, 85, 105, 6, 36, 6, 80, 11, 8},
        {340, 340, 90, 110, 7, 38, 7, 85, 12, 9}, {360, 360, 95, 115, 7, 40, 7, 85, 12, 9},
        {380, 380, 100, 120, 8, 42, 8, 90, 13, 10}, {400, 400, 105, 125, 8, 44, 8, 90, 13, 10},
        {420, 420, 110, 130, 9, 46, 9, 95, 14, 11},
        {1, 1, 0, 0, 0, 0, 0, 0, 0, 0}, {1, 1, 0, 0, 0, 0, 0, 0, 0, 0}, {1, 1, 0, 0, 0, 0, 0, 0, 0, 0},
        {1, 1, 0, 0, 0, 0, 0, 0, 0, 0}, {1, 1, 0, 0, 0, 0, 0, 0, 0, 0}, {1, 1, 0, 0, 0, 0, 0, 0, 0, 0},
        {1, 1, 0, 0, 0, 0, 0, 0, 0, 0}, {1, 1, 0, 0, 0, 0, 0, 0, 0, 0}, {1, 1, 0, 0, 0, 0, 0, 0, 0, 0},
        {1, 1, 0, 0, 0, 0, 0, 0, 0, 0}, {1, 1, 0, 0, 0, 0, 0, 0, 0, 0},
        {2000, 2000, 60, 120, 9, 40, 9, 90, 10, 10}};
}
