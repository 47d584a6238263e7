package app.item;

import app.battle.Player2;
import app.story.ItemData;
import engine.main.SaveData;
import engine.util.MathUtil;

/**
 * Sword item. It uses the same array layout as the other items, and stat k lives at index k+4.
 */
public class SwordItem extends Item {

    public SwordItem(final int[] stats) {
        super(stats);
    }
	
	public SwordItem() {
	}

    public SwordItem(final int type) {
        super(type);
    }

    public SwordItem(final int type, final int subtype) {
        super(type, subtype);
    }

    /**
     * Builds a new sword of the given subtype with type 1, tier 0 and count 1. Each value k
     * is rolled between swordMin[subtype][k] and swordRange[subtype][k]. Slots 8 and 9 stay zero.
     */
    public static final SwordItem create(final int subtype) {
        final int[] stats = new int[10];
        stats[0] = 1;
        stats[1] = subtype;
        stats[2] = 0;
        stats[3] = 1;
        stats[4] = MathUtil.addRandom(ItemData.swordMin[subtype][0], ItemData.swordRange[subtype][0]);
        stats[5] = MathUtil.addRandom(ItemData.swordMin[subtype][1], ItemData.swordRange[subtype][1]);
        stats[6] = MathUtil.addRandom(ItemData.swordMin[subtype][2], ItemData.swordRange[subtype][2]);
        stats[7] = MathUtil.addRandom(ItemData.swordMin[subtype][3], ItemData.swordRange[subtype][3]);
        
        return new SwordItem(stats);
    }

    /**
     * For example, getStat(0) reads stats[4], the same slot as getValue0().
     */
    public int getStat(final int index) {
        return this.getStats()[index + 4];
    }

    public int getValue2() {
        return this.getStats()[6];
    }

    public int getValue1() {
        return this.getStats()[5];
    }

    public int getValue0() {
        return this.getStats()[4];
    }

    public int getValue3() {
        return this.getStats()[7];
    }

    /**
     * Compares value index with ItemData.swordLimits for this sword's subtype.
     */
    public boolean isAtLimit(final int index) {
        return this.getStats()[index + 4] >= ItemData.swordLimits[this.getSubtype()][index];
    }

    /**
     * Takes the value first and then the stat index.
     */
    public void setStatAt(final int value, final int index) {
        this.setStat(value, index + 4);
    }

    public void setValue2(final int value) {
        this.setStat(value, 6);
    }

    public void setValue3(final int value) {
        this.setStat(value, 7);
    }

    public void setValue1(final int value) {
        this.setStat(value, 5);
    }

    public void setValue0(final int value) {
        this.setStat(value, 4);
    }

    /**
     * Equips this slot as sword slot 0 and shares its inventory row. Stats are refreshed with
     * false, so HP and MP come back from SaveData.
     */
    public void use() {
        SaveData.equippedRows[0] = this.getSlot();
        Player2.swordItem.setStats(SaveData.inventory[SaveData.equippedRows[0]]);
        Player2.instance.refreshStats(false);
    }
}
