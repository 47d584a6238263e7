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

   public String getText() {
      return skillTexts[this.skillId];
   }

   public int getCost() {
      return allSkillCosts[this.skillId][this.getLevel()];
   }

   public int getLevel() {
      // The level is read from SaveData, so every icon with the same skill id shares it.
      return SaveData.skillLevels[this.skillId];
   }

   public int getLevelUpExp() {
      return skillLevelUpExp[this.skillId][this.getLevel()];
   }

   public String[] getLineLabels() {
      return skillLineLabels[this.skillId];
   }

   public String getName() {
      return skillNames[this.skillId];
   }

   public int getStrength() {
      return skillStrengths[this.skillId][this.getLevel()];
   }

   public void levelUp() {
      // Levels raised here stop at 5, so the level-indexed rows of allSkillCosts, skillLevelUpExp
      // and skillStrengths are read at indices up to 5.
      SaveData.skillLevels[this.skillId] = Math.min(SaveData.skillLevels[this.skillId] + 1, 5);
   }
}
