package app.ui;

import app.hero.HeroStats;

import javax.microedition.lcdui.Graphics;

public class HeroPanel extends BasePanel {
   private HeroStats hero;

   public HeroPanel(HeroStats hero, int x, int y, int width, int height) {
      super(x, y, width, height);
      this.hero = hero;
   }

   /**
    * Only the frame is drawn. The hero is held for getHero.
    */
   public void draw(Graphics g) {
      super.draw(g);
   }

   public HeroStats getHero() {
      return this.hero;
   }
}
