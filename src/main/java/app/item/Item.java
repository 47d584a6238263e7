/*
 * Base item: a 16x16 sprite whose 10-int stats array holds type in [0], subtype in [1], tier in
 * [2], count in [3] and item values from [4] on. Type selects the icon sheet row and subtype the
 * column. The setters that change [0] or [1] also move the sprite cell, and the ImageBank and
 * ItemData lookups are indexed by [type][subtype]. setStats adopts the caller's array instead of
 * copying it, which is how Player2's equipment shares SaveData.inventory rows.
 */
package app.item;

import app.story.ImageBank;
import app.story.ItemData;
import engine.sprite.ScaledImageSprite;
import engine.util.ResourceLoader;
import engine.util.MathUtil;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Item extends ScaledImageSprite implements ImageBank, ItemData {

    /**
     * A single sheet loaded once for all items, cut into 16x16 cells by row and column.
     */
    public static final Image icon;
    private int reserved;
    private int slot;
    private int spare;
    private int extra;
    private int padding;
    private int[] stats;

    static {
        icon = ResourceLoader.loadImage("/res/image/icon/item");
    }

    public Item(final int[] stats) {
        super(Item.icon, 16, 16);
        this.stats = new int[10];
        this.setStats(stats);
    }

    public Item() {
        this(0, 0);
    }

    /**
     * Picks a random subtype from subtypeCounts[type], whatever the type is.
     */
    public Item(final int type) {
        // type must be a valid index of subtypeCounts, and that entry sets the range of the random
        // subtype.
        this(type, MathUtil.randomBelow(ItemData.subtypeCounts[type]));
    }

    public Item(final int type, final int subtype) {
        super(Item.icon, 16, 16);
        // A fresh zeroed array, so tier and count start at 0 on this path.
        this.stats = new int[10];
        this.setType(type);
        this.setSubtype(subtype);
    }

    /**
     * Draws the 16x16 cell at row and column by clipping and shifting the sheet. For example,
     * row 2, column 3 at (x,y) draws the sheet at (x-48, y-32). The caller's clip is restored
     * afterwards.
     */
    public static final void drawIcon(final Graphics g, final int row, final int column, final int x, final int y) {
        final int clipX = g.getClipX();
        final int clipY = g.getClipY();
        final int clipWidth = g.getClipWidth();
        final int clipHeight = g.getClipHeight();
        g.setClip(x, y, 16, 16);
        g.drawImage(Item.icon, x - column * 16, y - row * 16, Graphics.TOP | Graphics.LEFT);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public void drawAt(final Graphics g, final int x, final int y) {
        final int clipX = g.getClipX();
        final int clipY = g.getClipY();
        final int clipWidth = g.getClipWidth();
        final int clipHeight = g.getClipHeight();
        g.setClip(x, y, 16, 16);
        // Type 2 and subtype 3 at (x, y) draw the sheet at (x-48, y-32), showing just that cell.
        g.drawImage(Item.icon, x - this.getSubtype() * 16, y - this.getType() * 16, Graphics.TOP | Graphics.LEFT);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public String getTitle() {
        return ImageBank.titles[this.getType()][this.getSubtype()];
    }

    public int[] getStats() {
        return this.stats;
    }

    public int getTier() {
        return this.stats[2];
    }

    public int getSlot() {
        return this.slot;
    }

    public int getPrice() {
        return ItemData.prices[this.getType()][this.getSubtype()];
    }

    public int getType() {
        return this.stats[0];
    }

    public String getTypeName() {
        return ImageBank.typeNames[this.getType()];
    }

    public int getSubtype() {
        return this.stats[1];
    }

    public String getDetail() {
        return ImageBank.details[this.getType()][this.getSubtype()];
    }

    public String getIconPath() {
        return ImageBank.iconPaths[this.getType()];
    }

    public int getCount() {
        return this.stats[3];
    }

    public void setStat(final int value, final int index) {
        // Writes into the shared array, so a row adopted from SaveData.inventory changes too.
        this.stats[index] = value;
        this.setRow(this.getType());
        this.setColumn(this.getSubtype());
    }

    public void setStats(final int[] stats) {
        // Keeps the reference itself. Later writes through this item and through the array's owner
        // affect each other.
        this.stats = stats;
        this.setRow(this.getType());
        this.setColumn(this.getSubtype());
    }

    public void setTier(final int tier) {
        // Tier and count do not pick a sheet cell, so the sprite is not refreshed here.
        this.stats[2] = tier;
    }

    public void setSlot(final int slot) {
        this.slot = slot;
    }

    public void setType(final int type) {
        this.stats[0] = type;
        this.setRow(this.getType());
    }

    public void setSubtype(final int subtype) {
        this.stats[1] = subtype;
        this.setColumn(this.getSubtype());
    }

    public void setCount(final int count) {
        this.stats[3] = count;
    }

    public void use() {
    }
}
