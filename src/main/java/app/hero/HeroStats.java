package app.hero;

import app.story.DropTable;
import app.story.ImageBank;

import engine.sprite.Sprite;

/**
 * A quest row (DropTable.questTable): 0 slot, 1 number, 2 kills so far, 3 kills needed, 4 exp
 * reward, 5 unused.
 */
public class HeroStats extends Sprite implements ImageBank, DropTable {
   private int[] values;

   public HeroStats(int[] values) {
      // Keeps the caller's array, so setSlot also changes it for the caller.
      this.values = values;
   }

   public String getFlavor() {
      return questTexts[this.getSlot()][this.getNumber()];
   }

   public String getTitle() {
      return questKinds[this.getSlot()];
   }

   public int[] getValues() {
      return this.values;
   }

   public int getValue(int index) {
      return this.getValues()[index];
   }

   public int getAgility() {
      return this.getValue(5);
   }

   public int getNumber() {
      return this.getValue(1);
   }

   public int getKillsNeeded() {
      return this.getValue(3);
   }

   public int getExpReward() {
      return this.getValue(4);
   }

   public String getSubtitle() {
      return questNames[this.getSlot()][this.getNumber()];
   }

   public int getKills() {
      return this.getValue(2);
   }

   public int getSlot() {
      return this.getValue(0);
   }

   public String getGiverName() {
      return questGivers[this.getSlot()];
   }

   public boolean isReady() {
      return false;
   }

   public void reset() {
      // Swaps in a fresh zeroed array instead of clearing the old one.
      this.setValues(new int[6]);
   }

   public void setValues(int[] values) {
      this.values = values;
   }

   public void setSlot(int slot) {
      this.values[0] = slot;
   }
}
