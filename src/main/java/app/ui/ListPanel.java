package app.ui;

import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.sprite.TextList;
import engine.util.UiPainter;

import javax.microedition.lcdui.Graphics;

public class ListPanel extends BasePanel {
   private TextList list;
   private int tickCount;
   private boolean finished;

   public ListPanel(String[] lines, int x, int y, int width, int height, int color) {
      super(x, y, width, height);
      // The text leaves 16 pixels on the right, where draw places the arrow.
      this.list = new TextList(lines, width - 16, height, color);
      this.list.setX(x + BORDER_WIDTH);
      this.list.setY(y + BORDER_HEIGHT);
   }

   /**
    * Same pacing as TimerPanel: text speed 0 shows all, else one page per text speed + 1 updates.
    */
   public void update() {
      if (SaveData.textSpeed == 0) {
         this.list.setPage(1000);
      } else if (this.tickCount >= SaveData.textSpeed) {
         this.list.nextPage();
         this.tickCount = 0;
      } else {
         ++this.tickCount;
      }
   }

   public void draw(Graphics g) {
      super.draw(g);
      this.list.draw(g);
      if (this.list.isLastPage()) {
         // Blinking arrow in the bottom-right corner
         if (GameCanvas.frameCount % 8 >= 4) {
            UiPainter.drawArrow(g, this.getX() + this.getWidth() - 16, this.getY() + this.getHeight() - 16, 1);
         }

         if (this.list.isLastItem()) {
            // finished is set only while drawing and never cleared, so it turns true only once the
            // last item has been drawn.
            this.finished = true;
         }
      }

   }

   public TextList getList() {
      return this.list;
   }

   public boolean isFinished() {
      return this.finished;
   }
}
