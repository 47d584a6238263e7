/*
 * Drives a non-player unit each frame and builds the menu it opens when talked to. update runs the
 * Unit2 animation and movement step and then think, except for kinds 25 to 30, which never think.
 * think is a three-mode machine. Idle and roam switch at random when a timed decision point
 * arrives. Hunt is entered whenever setAction gets action 3; it walks toward the hero's saved
 * position and swings when the reach box touches the player. createDialogue picks a dialogue,
 * quest or training menu by kind, reading quest progress from SaveData.
 */
package app.battle;

import app.game.CombatCalc;
import app.hero.HeroSpecialStats;
import app.menu.ActionMenu;
import app.menu.ItemMenu;
import app.menu.StatsMenu;
import app.menu.TrainMenu;
import app.menu.UnitMenu;
import app.story.DropTable;
import app.story.StoryDialogue;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.sprite.Sprite;
import engine.util.MathUtil;

public class AiUnit extends Unit2
  implements StoryDialogue, DropTable
{
  /**
   * Values for mode, read by think: idle waits, roam walks in a random direction, and hunt chases
   * the hero.
   */
  public static final byte MODE_HUNT = 2;
  public static final byte MODE_ROAM = 1;
  public static final byte MODE_IDLE = 0;
  private byte mode;
  /**
   * Frame count after which idle or roam makes its next random choice; it is pushed ahead by
   * MathUtil.addRandom(30, 90) after each choice.
   */
  private int nextDecisionTime;
  private int attackDelay;
  /**
   * Frame of the last swing. A new swing needs more than attackDelay frames since this one.
   */
  private int lastAttackTime;
  /**
   * Box tested against the player's hit box to start a swing; setReach can replace it.
   */
  private Sprite reach;

  public AiUnit(MapScreen scene, byte kind)
  {
    super(scene, kind);
    // Kinds 25 and above start facing down.
    if (kind >= 25)
    {
      setDirection(FACING_DOWN);
    }
    setStep(1);
    setLayer((byte)2);
    // The reach box defaults to the hit box. setX and setY keep it on the unit's position.
    this.reach = getHitbox();
    // Example: with 30 here, a swing at frame 100 allows the next one from frame 131.
    this.attackDelay = 30;
  }

  public void update()
  {
    super.update();
    // Kinds 25 to 30 still animate through super.update, but they never wander or hunt.
    if ((getKind() >= 25) && (getKind() <= 30))
    {
      return;
    }
    think();
  }

  public void setAction(byte action)
  {
    super.setAction(action);
    // The mode becomes hunt even when Unit2 refuses the action, as it does for action 3 in state
    // 4.
    switch (action)
    {
    case 3:
      this.mode = MODE_HUNT;
      return;
    case 0:
    case 1:
    case 2:
    case 4:
    case 5:
    }
  }

  /**
   * Kinds 20 to 23 return a random line from their own column of dialogueLines[3]. Kinds 24 and 25
   * offer their quest while its status is 0; otherwise they show progress, passing 1 once entry 2
   * reaches entry 3. Kinds 26 to 31 open TrainMenu 0 to 5, so kind 28 opens TrainMenu 2. Other
   * kinds return null.
   */
  public ActionMenu createDialogue()
  {
    switch (getKind())
    {
    case 20:
    case 21:
    case 22:
    case 23:
      return new ActionMenu(getScene(), new String[] { dialogueLines[3][(getKind() - 20)][MathUtil.randomBelow(5)] });
    case 24:
      if (SaveData.questStatus[1] == 0)
      {
        // Quest 1 offers a random entry of questTable[1], while quest 0 below uses the saved
        // questIndex[0].
        return new UnitMenu(getScene(), new HeroSpecialStats(questTable[1][MathUtil.randomBelow(questTable[1].length)]));
      }
      if (SaveData.questData[1][2] >= SaveData.questData[1][3])
      {
        return new StatsMenu(getScene(), 1, SaveData.questData[1]);
      }
      return new StatsMenu(getScene(), 0, SaveData.questData[1]);
    case 25:
      if (SaveData.questStatus[0] == 0) {
    	  return new ItemMenu(getScene(), new HeroSpecialStats(questTable[0][SaveData.questIndex[0]]));
      }
      if (SaveData.questData[0][2] >= SaveData.questData[0][3]) {
    	  return new StatsMenu(getScene(), 1, SaveData.questData[0]);
      }
      return new StatsMenu(getScene(), 0, SaveData.questData[0]);
    case 26:
      return new TrainMenu(getScene(), 0);
    case 27:
      return new TrainMenu(getScene(), 1);
    case 28:
      return new TrainMenu(getScene(), 2);
    case 29:
      return new TrainMenu(getScene(), 3);
    case 30:
      return new TrainMenu(getScene(), 4);
    case 31:
      return new TrainMenu(getScene(), 5);
    case 32: } return null;
  }

  public void think()
  {
    switch (this.mode)
    {
    case MODE_IDLE:
      // When the decision time has passed, a roll of 25 or more starts roaming in one of four
      // random directions. Either way, the next decision time is scheduled.
      if (GameCanvas.frameCount > this.nextDecisionTime)
      {
        if (MathUtil.randomBelow(100) >= 25)
        {
          this.mode = MODE_ROAM;
          setDirection((byte)MathUtil.randomBelow(4));
          setAction((byte)1);
        }
        this.nextDecisionTime = (GameCanvas.frameCount + MathUtil.addRandom(30, 90));
      }
      break;
    case MODE_ROAM:
      if (GameCanvas.frameCount > this.nextDecisionTime)
      {
        // A roll below 25 stops roaming and returns to the idle action.
        if (MathUtil.randomBelow(100) < 25)
        {
          this.mode = MODE_IDLE;
          setAction((byte)0);
        }
        this.nextDecisionTime = (GameCanvas.frameCount + MathUtil.addRandom(30, 90));
      }
      break;
    case MODE_HUNT:
      // Hunting chases SaveData.heroX and heroY, not the player sprite's position, and stops
      // once HP reaches 0.
      int tX = SaveData.heroX;
      int tY = SaveData.heroY;
      if (getHp() <= 0) break;
      Player2 player = Player2.instance;
      // When the reach box overlaps the player, at most one swing happens per attackDelay frames.
      // The swing plays even when the hit box misses; only a hit box overlap goes on to the hit
      // roll.
      if (this.reach.overlaps(player.getHitbox()))
      {
        // Inside the delay the unit neither swings nor moves this frame.
        if (GameCanvas.frameCount - this.lastAttackTime <= this.attackDelay)
          break;
        setAction((byte)2);
        this.lastAttackTime = GameCanvas.frameCount;
        if (!getHitbox().overlaps(player.getHitbox())) break;
        if (CombatCalc.canHit(this, player))
        {
          int damage = CombatCalc.damageAgainst(this, player);
          boolean crit = CombatCalc.rollCrit(this);
          // A critical hit doubles the damage, so 7 becomes 14.
          if (crit) damage <<= 1;
          player.takeDamage(damage);
          player.setAction((byte)3);
          // Critical hits show as a plain FloatingText of the number, and other hits as a
          // DamageText.
          if (crit)
          {
            getScene().addText(new FloatingText(getScene(), String.valueOf(damage), player.getX(), player.getY()));
          }
          else
          {
            getScene().addText(new DamageText(getScene(), damage, player.getX(), player.getY()));
          }
          // Spark count is SaveData.sparks times 16, so a sparks setting of 0 shows none.
          for (int k = 0; k < SaveData.sparks << 4; k++) {
            int s = MathUtil.addRandom(4, 5);
            Sprite spark = new Spark(getScene(), player.getX(), player.getY(), s, s, 0xFA6464, MathUtil.addRandom(4, 5));
            spark.setZ(getZ());
            getScene().addEffect(spark);
          }
        }
        else
        {
          getScene().addText(new FloatingText(getScene(), "未击中", player.getX(), player.getY()));
        }
        return;
      }
      // Chasing only happens in state 0 or 1, so an attack or hurt animation finishes first. Idle
      // is switched to walking.
      if ((getState() != 0) && (getState() != 1)) {
    	  break;
      }
      if (getState() != 1) {
    	  setAction((byte)1);
      }
      // These are this unit minus the target, so a positive value means the target is to the left
      // or above. The larger gap picks the facing, and a tie goes to horizontal. Example: at
      // (50,40) chasing (20,30), dx 30 beats dy 10, so the unit faces left.
      int dxMov = getX() - tX;
      int dyMov = getY() - tY;
      if (Math.abs(dxMov) >= Math.abs(dyMov))
      {
        if (dxMov > 0) {
        	setDirection(FACING_LEFT);
        } else if (dxMov < 0) {
        	setDirection(FACING_RIGHT);
        }
      }
      else if (dyMov > 0) {
    	  setDirection(FACING_UP); 
      } else if (dyMov < 0) {
    	  setDirection(FACING_DOWN);
      }
      // Each axis moves getStep() per frame, so diagonal approach is faster. A step can pass the
      // target when the gap is smaller than the step.
      if (getX() != tX)
      {
        if (dxMov > 0) {
        	moveX(-getStep());
        } else if (dxMov < 0) {
        	moveX(getStep());
        }
      }
      if (getY() == tY) break;
      if (dyMov > 0) {
    	  moveY(-getStep());
      } else if (dyMov < 0) {
    	  moveY(getStep());
      }
    }
  }

  /**
   * Sets the mode without changing the action. nextDecisionTime keeps its old value.
   */
  public void setMode(byte mode)
  {
    this.mode = mode;
  }

  /**
   * The new box is not moved here; only later setX and setY calls place it on the unit.
   */
  public void setReach(Sprite reach)
  {
    this.reach = reach;
  }

  /**
   * Keeps the reach box on the unit's x; setY does the same for y.
   */
  public void setX(int val)
  {
    super.setX(val);
    this.reach.setX(val);
  }

  public void setY(int val)
  {
    super.setY(val);
    this.reach.setY(val);
  }
}
