package app.ui;

import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.util.UiPainter;

import javax.microedition.lcdui.Graphics;

public class LabelPanel extends BasePanel {
   private String label;

   public LabelPanel(String label, int x, int y, int width, int height) {
      super(x, y, width, height);
      this.setLabel(label);
   }

   public void draw(Graphics g) {
      super.draw(g);
      // Centred on both axes for one text line. Colours come from the colors row for
      // SaveData.colorTheme.
      UiPainter.drawOutlinedString(
         g,
         this.getLabel(),
         this.getX() + (this.getWidth() >> 1),
         this.getY() + (this.getHeight() - GameCanvas.lineHeight >> 1),
         Graphics.HCENTER | Graphics.TOP,
         colors[SaveData.colorTheme][0],
         colors[SaveData.colorTheme][1]
      );
   }

   public String getLabel() {
      return this.label;
   }

   public void setLabel(String label) {
      this.label = label;
   }
}
