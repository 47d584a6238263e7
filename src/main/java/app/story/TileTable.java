package app.story;

/**
 * Layer 3 of a map: 0 free, 1 blocks, 10 and up a warpTable row {stage, column, row}, where stage
 * -1 refuses the warp.
 */
public interface TileTable {

    int[][] warpTable = {
        {-1, 0, 0}, {-1, 0, 0}, {-1, 0, 0}, {-1, 0, 0}, {-1, 0, 0}, {-1, 0, 0}, {-1, 0, 0}, {-1, 0, 0},
        {-1, 0, 0}, {-1, 0, 0},
        {1, 4, 10}, {0, 35, 41}, {29, 4, 12}, {1, 35, 15}};

    /** The three cells ahead of a unit, {column, row} offsets by facing: 0 up, 1 down, 2 left, 3 right. */
    int[][][] frontOffsets = {
        {{-1, -1}, {0, -1}, {1, -1}}, {{-1, 1}, {0, 1}, {1, 1}},
        {{-1, -1}, {-1, 0}, {-1, 1}}, {{1, -1}, {1, 0}, {1, 1}}};
}
