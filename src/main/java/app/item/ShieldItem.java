/*
 * Shield item of type 2 whose four value slots 0 to 3 live in stats[4..7]. create rolls each value
 * from per-subtype tables. The indexed getters, setters and isAtLimit add 4 to the index, and
 * use() equips the shield by pointing Player2.shieldItem at its inventory row.
 */
package app.item;

import app.battle.Player2;
import app.story.ItemData;
import engine.main.SaveData;
import engine.util.MathUtil;

public class ShieldItem extends Item {

    public ShieldItem(final int[] stats) {
        super(stats);
    }
    
    public ShieldItem() {
    }

    public ShieldItem(final int type) {
        super(type);
    }

    public ShieldItem(final int type, final int subtype) {
        super(type, subtype);
    }

    /**
     * Builds a new shield of the given subtype with type 2, tier 0 and count 1. Each value k
     * is rolled from shieldMin[subtype][k] and shieldRange[subtype][k]. Slots 8 and 9 stay zero.
     */
    public static final ShieldItem create(final int subtype) {
        final int[] stats = new int[10];
        stats[0] = 2;
        stats[1] = subtype;
        stats[2] = 0;
        stats[3] = 1;
        // Each of the four values is rolled separately, from the min and range entries of the same
        // subtype and index.
        stats[4] = MathUtil.addRandom(ItemData.shieldMin[subtype][0], ItemData.shieldRange[subtype][0]);
        stats[5] = MathUtil.addRandom(ItemData.shieldMin[subtype][1], ItemData.shieldRange[subtype][1]);
        stats[6] = MathUtil.addRandom(ItemData.shieldMin[subtype][2], ItemData.shieldRange[subtype][2]);
        stats[7] = MathUtil.addRandom(ItemData.shieldMin[subtype][3], ItemData.shieldRange[subtype][3]);
        return new ShieldItem(stats);
    }

    /**
     * index runs from 0 to 3. For example, 1 reads stats[5], the value refreshStats uses for
     * accuracy.
     */
    public int getStat(final int index) {
        return this.getStats()[index + 4];
    }

    public int getValue0() {
        return this.getStats()[4];
    }

    public int getValue1() {
        return this.getStats()[5];
    }

    public int getValue2() {
        return this.getStats()[6];
    }

    public int getValue3() {
        return this.getStats()[7];
    }

    /**
     * Compares value index with the limit for this subtype in ItemData.shieldLimits.
     */
    public boolean isAtLimit(final int index) {
        // The subtype picks the limit row, so an item's subtype must be a valid row of
        // shieldLimits.
        return this.getStats()[index + 4] >= ItemData.shieldLimits[this.getSubtype()][index];
    }

    public void setStatAt(final int value, final int index) {
        this.setStat(value, index + 4);
    }

    public void setValue0(final int value) {
        this.setStat(value, 4);
    }

    public void setValue1(final int value) {
        this.setStat(value, 5);
    }

    public void setValue2(final int value) {
        this.setStat(value, 6);
    }

    public void setValue3(final int value) {
        this.setStat(value, 7);
    }

    public void use() {
        // Unlike the bow and sword use() methods, refreshStats is not called here, so armor class,
        // crit chance and accuracy change at the next refreshStats call.
        SaveData.equippedRows[1] = this.getSlot();
        Player2.shieldItem.setStats(SaveData.inventory[SaveData.equippedRows[1]]);
    }
}
