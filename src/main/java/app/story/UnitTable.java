package app.story;

/**
 * Tables of the effect units (Unit and its subclasses), indexed by effect kind: 0 Emitter and
 * Frenzy, 1 Charger, 2 Launcher, 3 Shower, 4 Storm, 6 Finisher, 7 Turret, 8 Mine, 9 Seeker,
 * 11 Strike, 12 Rest, 13 Idle. An effect sheet holds frame columns by direction rows.
 */
public interface UnitTable {

    byte[] EFFECT_FRAMES = {0, 1, 2, 3, 4, 5, 6, 7};

    /** Frame width and height. */
    int[][] frameSizes = {
        {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16},
        {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}};

    byte[][] frames = {
        EFFECT_FRAMES, EFFECT_FRAMES, EFFECT_FRAMES, EFFECT_FRAMES, EFFECT_FRAMES, EFFECT_FRAMES, EFFECT_FRAMES,
        EFFECT_FRAMES, EFFECT_FRAMES, EFFECT_FRAMES, EFFECT_FRAMES, EFFECT_FRAMES, EFFECT_FRAMES, EFFECT_FRAMES};

    /** Drawing offset from the effect's point to the frame's top left corner. */
    int[][] offsets = {
        {8, 8}, {8, 8}, {8, 8}, {8, 8}, {8, 8}, {8, 8}, {8, 8},
        {8, 8}, {8, 8}, {8, 8}, {8, 8}, {8, 8}, {8, 8}, {8, 8}};

    /** Hit box width and height; walkers facing left or right swap them. */
    int[][] bodySizes = {
        {16, 16}, {16, 16}, {24, 24}, {16, 16}, {16, 16}, {16, 16}, {16, 16},
        {32, 32}, {32, 32}, {24, 24}, {16, 16}, {24, 24}, {16, 16}, {16, 16}};
}
