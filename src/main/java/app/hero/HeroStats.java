package app.hero;

import app.story.DropTable;
import app.story.ImageBank;

import engine.sprite.Sprite;

/**
 * Reads a six-slot int array: 0 type, 1 race, 2 hp, 3 max hp, 4 defense, 5 agility.
 */
public class HeroStats extends Sprite implements ImageBank, DropTable {
   private int[] values;

   public HeroStats(int[] values) {
      // Keeps the caller's array, so setTypeIndex also changes it for the caller.
      this.values = values;
   }

   public String getFlavor() {
      return dZ[this.getTypeIndex()][this.getRaceIndex()];
   }

   public String getTitle() {
      return d1[this.getTypeIndex()];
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

   public int getRaceIndex() {
      return this.getValue(1);
   }

   public int getMaxHp() {
      return this.getValue(3);
   }

   public int getDefense() {
      return this.getValue(4);
   }

   public String getSubtitle() {
      return d0[this.getTypeIndex()][this.getRaceIndex()];
   }

   public int getHp() {
      return this.getValue(2);
   }

   public int getTypeIndex() {
      return this.getValue(0);
   }

   public String getName() {
      return dY[this.getTypeIndex()];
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

   public void setTypeIndex(int typeIndex) {
      this.values[0] = typeIndex;
   }
}
