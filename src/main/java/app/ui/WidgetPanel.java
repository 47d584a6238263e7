package app.ui;

import app.item.Item;

import javax.microedition.lcdui.Graphics;

public class WidgetPanel extends BasePanel {
   private Item widget;

   public WidgetPanel(Item widget, int x, int y, int width, int height) {
      super(x, y, width, height);
      this.widget = widget;
      // Centres the 16x16 widget, e.g. width 40 puts it at x + 12. The shift applies to width -
      // 16.
      this.widget.setX(x + (width - 16 >> 1));
      this.widget.setY(y + (height - 16 >> 1));
   }

   public void draw(Graphics g) {
      super.draw(g);
      if (this.widget != null) {
         this.widget.draw(g);
      }
   }

   public Item getWidget() {
      return this.widget;
   }
}
