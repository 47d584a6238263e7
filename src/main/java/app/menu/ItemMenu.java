package app.menu;

import app.hero.HeroStats;
import app.screen.SkillScreen;

import engine.screen.MapScreen;

public class ItemMenu extends ActionMenu {
   private HeroStats unit;

   public ItemMenu(MapScreen screen, HeroStats unit) {
      // The unit's race index picks the lines within dialogue category 0.
      super(screen, 0, unit.getRaceIndex());
      this.unit = unit;
   }

   public void onSelect() {
      this.getScreen().setState((byte)1);
      this.getScreen().setSubScene(new SkillScreen(this.getScreen(), this.unit));
   }
}
