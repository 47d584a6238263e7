/*
 * An enemy that loads its stats from baseStats by kind and rewards the player when it dies. A hurt
 * action that leaves HP at 0 becomes action 4. Action 4 counts the kill for active quests, rolls
 * drops from dropTable and grants experience from expRewards. takeDamage starts a timer during
 * which draw shows a health bar. Every method except the constructor returns at once unless guardA
 * or guardB equals an entry of SplashCanvas.keys.
 */
package app.battle;

import javax.microedition.lcdui.Graphics;

import app.story.ImageBank;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.MathUtil;
import engine.util.UiPainter;
import unnamed.SplashCanvas;

public class Monster extends AiUnit
{
  /**
   * Experience for each kind, indexed by getKind; kinds 0 and 20 to 30 give 0.
   */
  private static final int[] expRewards;
  /**
   * For each kind, a list of drop rows {percent chance, item type 1 to 5, value passed to that
   * item's create}. Kind 0 and kinds 20 to 30 have no rows.
   */
  private static final int[][][] dropTable;
  private int hpBarTimer;
  public static int guardA = 56147;
  public static int guardB = 50215;

	static {
		dropTable = new int[][][] {new int[0][], {{5, 1, 0}, {5, 2, 0}, {5, 3, 0}, {10, 4, 0}, {10, 5, 0}}, {{10, 1, 0}, {10, 2, 0}, {10, 3, 0}, {20, 4, 0}, {20, 5, 0}}, {{5, 1, 1}, {5, 2, 1}, {5, 3, 1}, {10, 4, 1}, {10, 5, 1}}, {{10, 1, 1}, {10, 2, 1}, {10, 3, 1}, {20, 4, 1}, {20, 5, 1}}, {{5, 1, 2}, {5, 2, 2}, {5, 3, 2}, {10, 4, 2}, {10, 5, 2}}, {{10, 1, 2}, {10, 2, 2}, {10, 3, 2}, {20, 4, 2}, {20, 5, 2}}, {{10, 1, 3}, {10, 2, 2}, {10, 3, 2}, {20, 4, 2}, {20, 5, 3}}, {{5, 1, 4}, {5, 2, 2}, {5, 3, 2}, {10, 4, 2}, {10, 5, 3}}, {{10, 1, 4}, {10, 2, 2}, {10, 3, 2}, {20, 4, 2}, {20, 5, 4}}, {{5, 1, 5}, {5, 2, 3}, {5, 3, 3}, {5, 4, 3}, {5, 5, 4}}, {{10, 1, 5}, {10, 2, 3}, {10, 3, 3}, {10, 4, 3}, {10, 5, 5}}, {{5, 1, 6}, {5, 2, 4}, {5, 3, 4}, {5, 4, 4}, {5, 5, 6}}, {{10, 1, 6}, {10, 2, 4}, {10, 3, 4}, {10, 4, 4}, {10, 5, 7}}, {{10, 1, 7}, {10, 2, 5}, {10, 3, 5}, {10, 4, 5}, {10, 5, 8}}, {{5, 1, 0}, {5, 2, 0}, {5, 3, 0}, {10, 4, 0}, {10, 5, 0}}, {{10, 1, 4}, {10, 2, 2}, {10, 3, 2}, {20, 4, 2}, {20, 5, 3}}, {{10, 1, 7}, {10, 2, 4}, {10, 3, 4}, {10, 4, 4}, {10, 5, 5}}, {{10, 1, 8}, {10, 2, 5}, {10, 3, 5}, {10, 4, 5}, {10, 5, 7}}, {{10, 1, 9}, {10, 2, 5}, {10, 3, 5}, {10, 4, 5}, {10, 5, 8}},
			new int[0][], new int[0][], new int[0][], new int[0][], new int[0][], new int[0][], new int[0][], new int[0][], new int[0][], new int[0][], new int[0][],
			{{100, 1, 9}, {100, 2, 9}, {100, 3, 9}, {100, 5, 9}}};
		expRewards = new int[] { 0, 10, 50, 25, 100, 20, 150, 200, 150, 300, 100, 200, 300, 400, 500, 25, 250, 500, 1000, 2000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 10000 };
  }

  public Monster(MapScreen scene, byte kind)
  {
    super(scene, kind);
    // reset loads this kind's row of baseStats, so HP starts at that row's column 1.
    reset();
    setLayer((byte)3);
  }

  private void giveExp()
  {
	  if (guardB != SplashCanvas.keys[19]) {
	      return;
	    }
    // gainExp returns a message or null. A message floats 24 pixels above the monster.
    String message = SaveData.gainExp(expRewards[getKind()]);
    if (message != null)
    {
      getScene().addText(new FloatingText(getScene(), message, getX(), getY() - 24));
    }
  }

  private void spawnDrops()
  {
	  if (guardB != SplashCanvas.keys[19]) {
	      return;
	    }
    // Each row rolls on its own, so one death can drop several items, all at the monster's
    // position. Example: row {10, 4, 2} adds a PotionItem.create(2) when randomBelow(100) gives
    // less than 10.
    for (int i = 0; i < dropTable[getKind()].length; i++)
    {
      if (MathUtil.randomBelow(100) >= dropTable[getKind()][i][0])
        continue;
      switch (dropTable[getKind()][i][1])
      {
      case 1:
        getScene().addUnit(new Hunter(getScene(), app.item.SwordItem.create(dropTable[getKind()][i][2]), getX(), getY()));
        break;
      case 2:
        getScene().addUnit(new Hunter(getScene(), app.item.ShieldItem.create(dropTable[getKind()][i][2]), getX(), getY()));
        break;
      case 3:
        getScene().addUnit(new Hunter(getScene(), app.item.BowItem.create(dropTable[getKind()][i][2]), getX(), getY()));
        break;
      case 4:
        getScene().addUnit(new Hunter(getScene(), app.item.PotionItem.create(dropTable[getKind()][i][2]), getX(), getY()));
        break;
      case 5:
        getScene().addUnit(new Hunter(getScene(), app.item.Trinket.create(dropTable[getKind()][i][2]), getX(), getY()));
      }
    }
  }

  private void countQuestKill()
  {
	  if (guardA != SplashCanvas.keys[18]) {
	      return;
	    }
    // Both quest slots are checked. A slot counts only while its status is 1 and entry 6 holds
    // this kind. Entry 2 goes up by one but never past entry 3, so 5 of 5 stays 5.
    for (int i = 0; i < 2; i++)
    {
      if (SaveData.questStatus[i] != 1)
        continue;
      if (SaveData.questData[i][6] != getKind())
        continue;
      SaveData.questData[i][2] = Math.min(SaveData.questData[i][2] + 1, SaveData.questData[i][3]);
      System.out.println(SaveData.questData[i][2]);
    }
  }

  public void update()
  {
	  if (guardB != SplashCanvas.keys[19]) {
	      return;
	    }
    super.update();
    // hpBarTimer is set to 30 by takeDamage; the health bar is drawn while it is positive.
    if (this.hpBarTimer > 0)
      this.hpBarTimer -= 1;
  }

  public void draw(Graphics g)
  {
	  if (guardA != SplashCanvas.keys[18]) {
	      return;
	    }
    super.draw(g);
    if (!isVisible())
      return;
    if (this.hpBarTimer > 0)
    {
      // The bar is half the sprite width inside a 2-pixel border. Its fill comes from
      // MathUtil.scale of HP against max HP.
      int barWidth = getWidth() >> 1;
      g.setColor(0x7B2E00);
      // The outer fill is 6 tall and the inner one 2 tall, starting 2 lower, so a 2-pixel border
      // shows on every side. A 32-wide sprite gets a 16-pixel bar in a 20-pixel frame.
      g.fillRect(getX() - getScene().getX() - (barWidth >> 1) - 2, getY() - getScene().getY() - getHeight() - 4, barWidth + 4, 6);
      g.setColor(0xF26522);
      g.fillRect(getX() - getScene().getX() - (barWidth >> 1), getY() - getScene().getY() - getHeight() - 2, MathUtil.scale(getHp(), getMaxHp(), barWidth), 2);
    }
    // The kind label is drawn only when SaveData.monsterNames is 1.
    if (SaveData.monsterNames == 1)
    {
      UiPainter.drawOutlinedString(g, ImageBank.kindLabels[getKind()], getX() - getScene().getX(), getY() - getScene().getY() - getOffsetY() - GameCanvas.lineHeight, Graphics.HCENTER | Graphics.TOP, 0x646464, 0xC8C8C8);
    }
  }

  public void setAction(byte action)
  {
	  if (guardB != SplashCanvas.keys[19]) {
	      return;
	    }
    super.setAction(action);
    // A hit that leaves HP at 0 escalates to action 4. Unit2 always accepts action 4, so quest
    // progress, drops and score run on every call with 4, in that order.
    switch (action)
    {
    case 3:
      if (getHp() <= 0) {
    	  setAction((byte)4);
      }
      return;
    case 4:
      countQuestKill();
      spawnDrops();
      giveExp();
      return;
    }
  }

  public void reset()
  {
	  if (guardA != SplashCanvas.keys[18]) {
	      return;
	    }
    // Column order in baseStats: max HP, HP, min attack, max attack, weapon class, defense, armor
    // class, accuracy, evasion, crit chance.
    setMaxHp(baseStats[getKind()][0]);
    setHp(baseStats[getKind()][1]);
    setMinAttack(baseStats[getKind()][2]);
    setMaxAttack(baseStats[getKind()][3]);
    setWeaponClass(baseStats[getKind()][4]);
    setDefense(baseStats[getKind()][5]);
    setArmorClass(baseStats[getKind()][6]);
    setAccuracy(baseStats[getKind()][7]);
    setEvasion(baseStats[getKind()][8]);
    setCritChance(baseStats[getKind()][9]);
  }

  public void takeDamage(int amount)
  {
	  if (guardA != SplashCanvas.keys[18]) {
	      return;
	    }
    super.takeDamage(amount);
    // update counts this down, so the bar shows for 30 updates after each hit.
    this.hpBarTimer = 30;
  }
}
