package app.ui;

import engine.main.SaveData;
import engine.sprite.PagedText;

import javax.microedition.lcdui.Graphics;

public class TimerPanel extends BasePanel {
   private int tickCount;
   private PagedText text;

   public TimerPanel(String text, int x, int y, int width, int height, int color) {
      super(x, y, width, height);
      this.text = new PagedText(text, width - 8, height - 8, color);
      this.text.setX(x + BORDER_WIDTH);
      this.text.setY(y + BORDER_HEIGHT);
   }

   /**
    * Text speed 0 shows everything at once. Otherwise a page advances every text speed + 1
    * updates, e.g. text speed 2 gives one every third update.
    */
   public void update() {
      if (SaveData.textSpeed == 0) {
         this.text.setPage(1000);
      } else if (this.tickCount >= SaveData.textSpeed) {
         this.text.nextPage();
         this.tickCount = 0;
      } else {
         ++this.tickCount;
      }
   }

   public void draw(Graphics g) {
      super.draw(g);
      this.text.draw(g);
   }

   public PagedText getText() {
      return this.text;
   }

   public void resetText() {
      this.text.setPage(0);
   }
}
