package app.menu;

import app.battle.FloatingText;

import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;

public class StatsMenu extends ActionMenu {
   private int[] params;

   /**
    * params: 0 is the quest slot, 3 the money reward, 4 the exp reward.
    */
   public StatsMenu(MapScreen screen, int option, int[] params) {
      super(screen, 5, option);
      this.params = params;
   }

   public void onSelect() {
      switch (this.getOption()) {
         case 1:
            SaveData.questStatus[this.params[0]] = 0;
            // The quest index advances by one per completion and stops at 14.
            SaveData.questIndex[this.params[0]] = Math.min(14, SaveData.questIndex[this.params[0]] + 1);
            SaveData.questData[this.params[0]] = new int[7];
            String pointsText = SaveData.addMoney(this.params[3]);
            String expText = SaveData.gainExp(this.params[4]);
            this.getScreen().addText(new FloatingText(this.getScreen(), "Очки" + pointsText, this.getX(), this.getY() - 16));
            // Placed one line higher than the first text so the two do not overlap.
            this.getScreen().addText(new FloatingText(this.getScreen(), "Опыт" + expText, this.getX(), this.getY() - 16 - GameCanvas.lineHeight));
      }
   }
}
