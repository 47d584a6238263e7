package app.menu;

import app.screen.BowUpgradeScreen;
import app.screen.ItemUseScreen;
import app.screen.ShopScreen;
import app.screen.ShopScreen2;
import app.screen.WeaponUpgradeScreen;

import engine.screen.MapScreen;

/**
 * Category 4 menu. Options 0 to 4 each open a different sub-scene. Any other option does nothing.
 */
public class TrainMenu extends ActionMenu {
   private int tag;

   public TrainMenu(MapScreen screen, int option) {
      super(screen, 4, option);
   }

   public void onSelect() {
      switch (this.getOption()) {
         case 0:
            // Every branch sets state 1 before opening its sub-scene, as UnitMenu and ItemMenu do.
            this.getScreen().setState(MapScreen.STATE_MENU);
            this.getScreen().setSubScene(new ItemUseScreen(this.getScreen()));
            break;
         case 1:
            this.getScreen().setState(MapScreen.STATE_MENU);
            this.getScreen().setSubScene(new ShopScreen2(this.getScreen()));
            break;
         case 2:
            this.getScreen().setState(MapScreen.STATE_MENU);
            this.getScreen().setSubScene(new ShopScreen(this.getScreen()));
            break;
         case 3:
            this.getScreen().setState(MapScreen.STATE_MENU);
            this.getScreen().setSubScene(new WeaponUpgradeScreen(this.getScreen()));
            break;
         case 4:
            this.getScreen().setState(MapScreen.STATE_MENU);
            this.getScreen().setSubScene(new BowUpgradeScreen(this.getScreen()));
      }
   }
}
