package app.menu;

import app.story.ImageBank;
import app.story.Palette;
import app.story.StoryDialogue;
import app.ui.ListPanel;

import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.screen2.KeyListener;
import engine.sprite.Sprite;

import javax.microedition.lcdui.Graphics;

public class ActionMenu extends Sprite implements Palette, ImageBank, StoryDialogue, KeyListener {
   /**
    * Two text lines plus 8 pixels, matching ListPanel's 4-pixel text inset.
    */
   public static final int menuPadding = GameCanvas.lineHeight * 2 + 8;
   private MapScreen screen;
   private ListPanel list;
   private int option;
   private int category;

   public ActionMenu(MapScreen screen, String[] lines) {
      this.screen = screen;
      this.list = new ListPanel(
         lines, 0, GameCanvas.screenHeight - menuPadding, GameCanvas.screenWidth, menuPadding, colors[SaveData.colorTheme][0]
      );
   }

   public ActionMenu(MapScreen screen, int category, int option) {
      // Lines come from dialogueLines[category][option]. Each subclass passes a fixed category.
      this(screen, dialogueLines[category][option]);
      this.category = category;
      this.option = option;
   }

   public void update() {
      this.list.update();
   }

   public void draw(Graphics g) {
      this.list.draw(g);
   }

   public void onSelect() {
   }

   public int getOption() {
      return this.option;
   }

   public int getCategory() {
      return this.category;
   }

   public MapScreen getScreen() {
      return this.screen;
   }

   public void keyPressed(int keyCode) {
      switch (keyCode) {
         case 32:
         case 8192:
         case 32768:
         case 131072:
            // Close once all text is shown, otherwise advance or reveal the text
            if (this.list.isFinished()) {
               // Popup and state are reset before onSelect, so a subclass setting state 1 and a
               // sub-scene there keeps them.
               this.getScreen().setPopup(null);
               this.getScreen().setState(MapScreen.STATE_NONE);
               this.onSelect();
            } else if (this.list.getList().isLastPage()) {
               this.list.getList().nextItem();
            } else {
               // Page 1000 shows all text at once, as ListPanel does when the text speed is 0.
               this.list.getList().setPage(1000);
            }
         default:
      }
   }

   public void keyReleased(int keyCode) {
   }

   public void keyRepeated(int keyCode) {
   }
}
