package app.item;

import app.battle.Player2;
import app.story.ItemData;
import engine.main.SaveData;
import engine.util.MathUtil;

/**
 * Bow item. It uses the same layout, and stat k lives at index k+4.
 */
public class BowItem extends Item {

    public BowItem(final int[] stats) {
        super(stats);
    }

    public BowItem() {
    }

    public BowItem(final int type) {
        super(type);
    }

    public BowItem(final int type, final int subtype) {
        super(type, subtype);
    }

    /**
     * Builds a new bow of the given subtype with type 3, tier 0 and count 1. Each value k
     * is rolled between bowMin[subtype][k] and bowRange[subtype][k]. Slots 8 and 9 stay zero.
     */
    public static final BowItem create(final int subtype) {
        final int[] stats = new int[10];
        stats[0] = 3;
        stats[1] = subtype;
        stats[2] = 0;
        stats[3] = 1;
        stats[4] = MathUtil.addRandom(ItemData.bowMin[subtype][0], ItemData.bowRange[subtype][0]);
        stats[5] = MathUtil.addRandom(ItemData.bowMin[subtype][1], ItemData.bowRange[subtype][1]);
        stats[6] = MathUtil.addRandom(ItemData.bowMin[subtype][2], ItemData.bowRange[subtype][2]);
        stats[7] = MathUtil.addRandom(ItemData.bowMin[subtype][3], ItemData.bowRange[subtype][3]);
        return new BowItem(stats);
    }

    /**
     * For example, getStat(3) reads stats[7], the same slot as getValue3().
     */
    public int getStat(final int index) {
        return this.getStats()[index + 4];
    }

    public int getValue2() {
        return this.getStats()[6];
    }

    public int getValue0() {
        return this.getStats()[4];
    }

    public int getValue1() {
        return this.getStats()[5];
    }

    public int getValue3() {
        return this.getStats()[7];
    }

    /**
     * Compares value index with ItemData.bowLimits for this bow's subtype.
     */
    public boolean isAtLimit(final int index) {
        return this.getStats()[index + 4] >= ItemData.bowLimits[this.getSubtype()][index];
    }

    /**
     * Takes the value first and then the stat index.
     */
    public void setStatAt(final int value, final int index) {
        this.setStat(value, index + 4);
    }

    public void setValue3(final int value) {
        this.setStat(value, 7);
    }

    public void setValue2(final int value) {
        this.setStat(value, 6);
    }

    public void setValue0(final int value) {
        this.setStat(value, 4);
    }

    public void setValue1(final int value) {
        this.setStat(value, 5);
    }

    /**
     * Equips this slot as bow slot 2 and shares its inventory row. Stats are refreshed without
     * refilling HP or MP.
     */
    public void use() {
        SaveData.equippedRows[2] = this.getSlot();
        Player2.bowItem.setStats(SaveData.inventory[SaveData.equippedRows[2]]);
        Player2.instance.refreshStats(false);
    }
}
