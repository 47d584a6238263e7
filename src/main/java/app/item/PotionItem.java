package app.item;

import app.battle.Player2;
import engine.main.SaveData;

public class PotionItem extends Item {

    public PotionItem(final int[] stats) {
        super(stats);
    }

    public PotionItem() {
    }

    public PotionItem(final int type) {
        super(type);
    }

    public PotionItem(final int type, final int subtype) {
        super(type, subtype);
    }

    /**
     * amount may be negative, and nothing bounds the result.
     */
    public void addCount(final int amount) {
        this.setCount(this.getCount() + amount);
    }

    /**
     * Potions get only type 4, the given subtype, tier 0 and count 1. The value slots 4..9 stay
     * zero.
     */
    public static final PotionItem create(final int subtype) {
        final int[] stats = new int[10];
        stats[0] = 4;
        stats[1] = subtype;
        stats[2] = 0;
        stats[3] = 1;
        return new PotionItem(stats);
    }

    /**
     * Does nothing at count zero. Otherwise it decrements the count and writes the row back to
     * potion slot equippedRows[3].
     */
    public void consume() {
        if (this.getCount() > 0) {
            this.setCount(this.getCount() - 1);
            SaveData.setInventoryRow(SaveData.equippedRows[3], this.getStats());
        }
    }

    public void use() {
        SaveData.equippedRows[3] = this.getSlot();
        Player2.potionItem.setStats(SaveData.inventory[SaveData.equippedRows[3]]);
    }
}
