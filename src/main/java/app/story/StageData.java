package app.story;

/**
 * Stages, indexed by SaveData.stage: 0 the town, 1-28 fields, 29 the boss's lair, which the
 * warp from the field opens once the main quest index reaches 14. A spawn is {kind, column, row}.
 */
public interface StageData {

    byte[][] TOWN = {
        {20, 25, 38}, {21, 27, 34}, {22, 35, 34}, {23, 37, 38}, {24, 28, 41}, {25, 31, 36},
        {26, 24, 44}, {27, 27, 45}, {28, 30, 45}, {29, 33, 45}, {30, 36, 44}};

    byte[][] FIELD = {
        {1, 10, 8}, {1, 14, 20}, {2, 20, 6}, {2, 24, 22}, {3, 30, 10}, {3, 8, 24}, {4, 18, 14}, {5, 33, 24},
        {6, 22, 12}, {7, 26, 4}, {8, 28, 16}, {9, 34, 6}, {10, 30, 22}, {11, 36, 10}, {12, 20, 26}, {13, 28, 26},
        {14, 36, 24}};

    byte[][] LAIR = {{31, 14, 12}};

    /** 0 makes a town stage (AiUnits, no attacks), anything else a battle stage. */
    byte[] autoAttack = {0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    byte[][][] spawns = {
        TOWN, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD,
        FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, FIELD, LAIR};

    /** Tileset of each stage, under /res/image/map/. */
    String[] mapImages = {
        "town", "field", "field", "field", "field", "field", "field", "field", "field", "field",
        "field", "field", "field", "field", "field", "field", "field", "field", "field", "field",
        "field", "field", "field", "field", "field", "field", "field", "field", "field", "lair"};

    /** Map file of each stage, under /res/map/. */
    String[] mapNames = mapImages;
}
