package app.menu;

import app.hero.HeroStats;
import app.screen.SkillScreen;

import engine.screen.MapScreen;

public class UnitMenu extends ActionMenu {
   private HeroStats hero;

   public UnitMenu(MapScreen screen, HeroStats hero) {
      // The hero's race index picks the lines within dialogue category 1.
      super(screen, 1, hero.getRaceIndex());
      this.hero = hero;
   }

   public void onSelect() {
      this.getScreen().setState((byte)1);
      this.getScreen().setSubScene(new SkillScreen(this.getScreen(), this.hero));
   }
}
