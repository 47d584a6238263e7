package app.ui;

import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.util.UiPainter;

import javax.microedition.lcdui.Graphics;

/**
 * The selection lives in SaveData.menuCursor, so every OptionPanel shares one selected index. wrap
 * starts false.
 */
public class OptionPanel extends BasePanel {
   private boolean wrap;
   private String[] items;
   private int itemCount;
   private int itemHeight;

   public OptionPanel(String[] items, int x, int y, int width, int height) {
      super(x, y, width, height);
      this.setItems(items);
   }

   public void draw(Graphics g) {
      super.draw(g);

      // Item i's text top is at (i + 1) * itemHeight minus half a line, the same as getItemY.
      for(int i = 0; i < this.getItemCount(); ++i) {
         if (this.getSelected() == i) {
            UiPainter.drawOutlinedString(
               g,
               this.getItem(i),
               this.getX() + (this.getWidth() >> 1),
               this.getY() + (i + 1) * this.getItemHeight() - (GameCanvas.lineHeight >> 1),
               Graphics.HCENTER | Graphics.TOP,
               colors[SaveData.colorTheme][0],
               colors[SaveData.colorTheme][1]
            );
         } else {
            g.setColor(colors[SaveData.colorTheme][0]);
            g.drawString(
               this.getItem(i), this.getX() + (this.getWidth() >> 1), this.getY() + (i + 1) * this.getItemHeight() - (GameCanvas.lineHeight >> 1), Graphics.HCENTER | Graphics.TOP
            );
         }
      }

   }

   public String[] getItems() {
      return this.items;
   }

   public int getItemCount() {
      return this.itemCount;
   }

   public String getItem(int index) {
      return this.items[index];
   }

   public int getItemY(int index) {
      return this.getY() + (index + 1) * this.getItemHeight() - (GameCanvas.lineHeight >> 1);
   }

   public int getSelected() {
      return SaveData.menuCursor;
   }

   public String getSelectedItem() {
      return this.getItem(this.getSelected());
   }

   public int getItemHeight() {
      return this.itemHeight;
   }

   public boolean isWrap() {
      return this.wrap;
   }

   public void moveSelection(int delta) {
      this.setSelected(this.getSelected() + delta);
   }

   public void selectNext() {
      // Without wrap the selection stops at either end. With wrap it jumps to the other end.
      if (this.getSelected() < this.getItemCount() - 1) {
         this.moveSelection(1);
      } else if (this.isWrap()) {
         this.setSelected(0);
      }

   }

   public void selectPrevious() {
      if (this.getSelected() > 0) {
         this.moveSelection(-1);
      } else if (this.isWrap()) {
         this.setSelected(this.getItemCount() - 1);
      }

   }

   public void setWrap(boolean wrap) {
      this.wrap = wrap;
   }

   public void setItems(String[] items) {
      this.items = items;
      this.itemCount = items.length;
      // Rows are spaced height / (count + 1) apart, e.g. height 100 with 4 items gives 20. An
      // empty array gives one full-height row.
      this.itemHeight = this.getHeight() / (this.getItemCount() + 1);
   }

   public void setItem(String item, int index) {
      this.items[index] = item;
   }

   public void setSelected(int index) {
      // Any index is stored as given. getSelectedItem relies on it being within items.
      SaveData.menuCursor = index;
   }
}
