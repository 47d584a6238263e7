package app.story;

/**
 * Colours of the interface. colors holds one row per colour theme (SaveData.colorTheme): the
 * text colour, which also outlines label text, and the fill of outlined label text.
 */
public interface Palette {

    int[][] colors = {{0x646464, 0xFAFAFA}, {0x6E4614, 0xFAE6A0}, {0x143C64, 0xC8F0FA}};

    /** Frame lines of a message box, outermost first. */
    int[] frameColors = {0x323232, 0xC8C8C8, 0x646464};
}
