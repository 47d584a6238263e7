package app.ui;

import app.skill.SkillIcon;

import javax.microedition.lcdui.Graphics;

public class IconPanel extends BasePanel {
   private SkillIcon icon;

   public IconPanel(SkillIcon icon, int x, int y, int width, int height) {
      super(x, y, width, height);
      this.icon = icon;
      // Centres the 16x16 icon, e.g. width 40 puts it at x + 12. The shift applies to width - 16.
      this.icon.setX(x + (width - 16 >> 1));
      this.icon.setY(y + (height - 16 >> 1));
   }

   public void draw(Graphics g) {
      super.draw(g);
      if (this.icon != null) {
         this.icon.draw(g);
      }
   }

   public SkillIcon getIcon() {
      return this.icon;
   }
}
