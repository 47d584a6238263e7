package app.ui;

import app.story.ImageBank;
import app.story.Palette;

import engine.sprite.BorderBox;
import engine.util.UiPainter;

import javax.microedition.lcdui.Graphics;

/**
 * The 4-pixel border constants match the 4-pixel text inset used by the subclasses.
 */
public class BasePanel extends BorderBox implements Palette, ImageBank {
   public static final int BORDER_WIDTH = 4;
   public static final int BORDER_HEIGHT = 4;

   public BasePanel(int x, int y, int width, int height) {
      super(x, y, width, height);
   }

   public void draw(Graphics g) {
      super.draw(g);
      // Corner pieces: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right
      UiPainter.drawCorner(g, this.getX() - this.getOffsetX() - this.getParentX(), this.getY() - this.getOffsetY() - this.getParentY() - this.getZ(), 0);
      // Right and bottom pieces sit 8 pixels in from the edge. Every position subtracts offset,
      // parent position and z.
      UiPainter.drawCorner(
         g, this.getX() - this.getOffsetX() - this.getParentX() + this.getWidth() - 8, this.getY() - this.getOffsetY() - this.getParentY() - this.getZ(), 1
      );
      UiPainter.drawCorner(
         g, this.getX() - this.getOffsetX() - this.getParentX(), this.getY() - this.getOffsetY() - this.getParentY() - this.getZ() + this.getHeight() - 8, 2
      );
      UiPainter.drawCorner(
         g,
         this.getX() - this.getOffsetX() - this.getParentX() + this.getWidth() - 8,
         this.getY() - this.getOffsetY() - this.getParentY() - this.getZ() + this.getHeight() - 8,
         3
      );
   }
}
