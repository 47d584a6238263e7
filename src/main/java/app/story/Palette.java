package app.story;

/**
 * Colours of the interface. colors holds one row per colour theme (SaveData.tutorialStep):
 * text colour, outline colour.
 */
public interface Palette {

    int[][] colors = {{0xFAFAFA, 0x646464}, {0xFAE6A0, 0x6E4614}, {0xC8F0FA, 0x143C64}};

    /** Frame lines of a message box, outermost first. */
    int[] frameColors = {0x323232, 0xC8C8C8, 0x646464};
}
