package app.menu;

import app.hero.HeroStats;
import app.screen.SkillScreen;

import engine.screen.MapScreen;

public class UnitMenu extends ActionMenu {
   private HeroStats quest;

   public UnitMenu(MapScreen screen, HeroStats quest) {
      // The quest's number picks the lines within dialogue category 1.
      super(screen, 1, quest.getNumber());
      this.quest = quest;
   }

   public void onSelect() {
      this.getScreen().setState(MapScreen.STATE_MENU);
      this.getScreen().setSubScene(new SkillScreen(this.getScreen(), this.quest));
   }
}
