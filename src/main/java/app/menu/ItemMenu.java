package app.menu;

import app.hero.HeroStats;
import app.screen.SkillScreen;

import engine.screen.MapScreen;

public class ItemMenu extends ActionMenu {
   private HeroStats quest;

   public ItemMenu(MapScreen screen, HeroStats quest) {
      // The quest's number picks the lines within dialogue category 0.
      super(screen, 0, quest.getNumber());
      this.quest = quest;
   }

   public void onSelect() {
      this.getScreen().setState(MapScreen.STATE_MENU);
      this.getScreen().setSubScene(new SkillScreen(this.getScreen(), this.quest));
   }
}
