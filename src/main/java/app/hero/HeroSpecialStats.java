package app.hero;

import engine.util.MathUtil;

public class HeroSpecialStats extends HeroStats {
   public HeroSpecialStats(int[] values) {
      super(values);
   }

   public String getTitle() {
      // Appends a percentage built from hp (index 2) and max hp (index 3).
      return super.getTitle() + MathUtil.scale(this.getValues()[2], this.getValues()[3], 100) + "%";
   }

   public int getSpecialValue() {
      return this.getValue(5);
   }

   public boolean isReady() {
      return this.getKills() >= this.getKillsNeeded();
   }
}
