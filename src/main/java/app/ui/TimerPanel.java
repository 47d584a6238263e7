package app.ui;

import engine.main.SaveData;
import engine.sprite.PagedText;

import javax.microedition.lcdui.Graphics;

public class TimerPanel extends BasePanel {
   private int tickCount;
   private PagedText button;

   public TimerPanel(String text, int x, int y, int width, int height, int color) {
      super(x, y, width, height);
      this.button = new PagedText(text, width - 8, height - 8, color);
      this.button.setX(x + 4);
      this.button.setY(y + 4);
   }

   /**
    * Text speed 0 shows everything at once. Otherwise a page advances every text speed + 1
    * updates, e.g. text speed 2 gives one every third update.
    */
   public void update() {
      if (SaveData.textSpeed == 0) {
         this.button.setPage(1000);
      } else if (this.tickCount >= SaveData.textSpeed) {
         this.button.nextPage();
         this.tickCount = 0;
      } else {
         ++this.tickCount;
      }
   }

   public void draw(Graphics g) {
      super.draw(g);
      this.button.draw(g);
   }

   public PagedText getButton() {
      return this.button;
   }

   public void resetButton() {
      this.button.setPage(0);
   }
}
