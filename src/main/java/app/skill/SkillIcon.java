package app.skill;

import app.story.GameTables;
import app.story.ImageBank;

import engine.main.SaveData;
import engine.sprite.ScaledImageSprite;
import engine.util.ResourceLoader;

import javax.microedition.lcdui.Image;

public class SkillIcon extends ScaledImageSprite implements ImageBank, GameTables {
   public static final Image icon = ResourceLoader.loadImage("/res/image/icon/skill");
   private int skillId;

   public SkillIcon(int skillId) {
      super(icon, 16, 16);
      this.skillId = skillId;
      this.setColumn(this.skillId);
   }

   public String getName() {
      return Q[this.skillId];
   }

   public int getCost() {
      return cB[this.skillId][this.getLevel()];
   }

   public int getLevel() {
      // The level is read from SaveData, so every icon with the same skill id shares it.
      return SaveData.skillLevels[this.skillId];
   }

   public int getPower() {
      return cy[this.skillId][this.getLevel()];
   }

   public String[] getDescriptions() {
      return p[this.skillId];
   }

   public String getDescription() {
      return E[this.skillId];
   }

   public int getRange() {
      return cx[this.skillId][this.getLevel()];
   }

   public void levelUp() {
      // Levels raised here stop at 5, so the level-indexed rows of cB, cy and cx are read at
      // indices up to 5.
      SaveData.skillLevels[this.skillId] = Math.min(SaveData.skillLevels[this.skillId] + 1, 5);
   }
}
