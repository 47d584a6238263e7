/*
 * Holds a unit's combat stats and runs its state machine: the state picks a frame set from
 * frameSets, and setAction allows only some changes. While stunned, update only counts down and
 * turns the stun marks that draw paints above the unit. Otherwise it advances the animation, moves
 * while walking and returns states 2, 3 and 5 to 0 at their last frame, while state 4 hides and
 * deactivates the unit there. moveX and moveY let the scene's collision layer respond after each
 * move. setX and setY keep the previous position so restoreX and restoreY can undo it.
 */
package app.battle;

import javax.microedition.lcdui.Graphics;

import app.story.UnitStats;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.sprite.Sprite;
import engine.util.MathUtil;

/**
 * Unit whose image, spawn point, offsets, hit box size and per-state frame sets all come from
 * tables indexed by kind. HP is what heal and takeDamage change.
 */
public class Unit2 extends Animated
  implements UnitStats
{
  private int weaponClass;
  private int maxAttack;
  private int minAttack;
  private int armorClass;
  private int defense;
  private int hp;
  private int maxHp;
  private int evasion;
  private int accuracy;
  private int critChance;
  private byte state;
  private int savedX;
  private int savedY;
  private int step;
  private int shadowHeight;
  private int shadowWidth;
  /**
   * Grows by 10 per stunned update and is multiplied by 10 again in draw. The three marks sit 120
   * apart around it.
   */
  private int shakeAngle;
  /**
   * While this is positive, update skips animation and movement and only counts down.
   */
  private int stunTimer;
  private byte kind;

  public Unit2(MapScreen scene, byte kind)
  {
    // The kind must be a valid index into frameSizes, offsets, sizes and frameSets.
    super(scene, GameCanvas.getImageCache().getUnitImage(kind), frameSizes[kind][0], frameSizes[kind][1]);
    this.kind = kind;
    setState((byte)0);
    setOffsetX(offsets[kind][0]);
    setOffsetY(offsets[kind][1]);
    getHitbox().setWidth(sizes[kind][0]);
    getHitbox().setHeight(sizes[kind][1]);
    // The shadow takes the hit box size: full width and half its height.
    this.shadowWidth = getHitbox().getWidth();
    this.shadowHeight = (getHitbox().getHeight() >> 1);
  }

  /**
   * HP is capped at max HP. A negative amount is not floored here.
   */
  public void heal(int amount)
  {
    setHp(Math.min(getHp() + amount, getMaxHp()));
  }

  public void update()
  {
    if (this.stunTimer <= 0)
    {
      super.update();
      switch (getState())
      {
      case 0:
      default:
        return;
      case 1:
        // Walking moves one direction step multiplied by getStep(), the step length.
        moveX(directionSteps[getDirection()][0] * getStep());
        moveY(directionSteps[getDirection()][1] * getStep());
        return;
      case 2:
      case 3:
      case 5:
        if (!isLastFrame())
          return;
        setState((byte)0); return;
      case 4:
        if (!isLastFrame())
          return;
        setVisible(false);
        setActive(false); return;
      }
    }
    // A stunned unit does not call super.update, so its frames freeze as well.
    this.stunTimer -= 1;
    this.shakeAngle += 10;
  }

  public void draw(Graphics g)
  {
    // The shadow ellipse is drawn only when SaveData.shadows is non-zero. Its height is half the
    // image height, offset by half of that.
    if (SaveData.shadows != 0)
    {
      g.setColor(0);
      g.fillArc(getX() - getParentX() - (this.shadowWidth >> 1), getY() - getParentY() - (this.shadowHeight >> 1), this.shadowWidth, this.shadowHeight, 0, 360);
    }
    super.draw(g);
    if (this.stunTimer > 0)
    {
      g.setColor(0xFAFAFA);
      for (int i = 0; i < 3; i++)
        g.fillArc(getX() - getScene().getX() + (((getWidth() >> 1) * MathUtil.cos(this.shakeAngle * 10 + i * 120)) >> 10) - 2, getY() - getScene().getY() + (((getWidth() >> 2) * MathUtil.sin(this.shakeAngle * 10 + i * 120)) >> 10) - 2 - getHeight(), 4, 4, 0, 360);
    }
  }

  /**
   * Idle (0), attack (2) and action 5 start only from idle or walking; walking (1) starts only
   * from idle. Hurt (3) starts from anything but 4, so it can cut an attack short, and 4 is always
   * accepted. Idle and walking loop, and the rest play once.
   */
  public void setAction(byte action)
  {
    switch (action)
    {
    case 0:
      if ((!isState((byte)0)) && (!isState((byte)1)))
        return;
      setState(action);
      setLooping(true);
      return;
    case 1:
      if (isState((byte)0))
      {
        setState(action);
        setLooping(true);
      }
      return;
    case 2:
      if ((!isState((byte)0)) && (!isState((byte)1)))
        return;
      setState(action);
      setLooping(false);
      return;
    case 3:
      if (isState((byte)4))
        return;
      setState(action);
      setLooping(false);
      return;
    case 4:
      setState(action);
      setLooping(false);
      return;
    case 5:
      if ((!isState((byte)0)) && (!isState((byte)1)))
        return;
      setState(action);
      setLooping(false);
      return;
    }
  }

  public boolean isState(byte val)
  {
    return (getState() == val);
  }

  public boolean overlaps(Sprite cell)
  {
    return getHitbox().overlaps(cell);
  }

  public int getWeaponClass()
  {
    return this.weaponClass;
  }

  public int getMaxAttack()
  {
    return this.maxAttack;
  }

  public int getMinAttack()
  {
    return this.minAttack;
  }

  public byte getState()
  {
    return this.state;
  }

  public int getArmorClass()
  {
    return this.armorClass;
  }

  public int getDefense()
  {
    return this.defense;
  }

  public int getHp()
  {
    return this.hp;
  }

  public int getMaxHp()
  {
    return this.maxHp;
  }

  public int getStep()
  {
    return this.step;
  }

  public int getEvasion()
  {
    return this.evasion;
  }

  public int getAccuracy()
  {
    return this.accuracy;
  }

  public int getCritChance()
  {
    return this.critChance;
  }

  public byte getKind()
  {
    return this.kind;
  }

  /**
   * Calls super.setX directly, so savedX keeps its value and a second restore goes to the same
   * place.
   */
  public void restoreX()
  {
    super.setX(this.savedX);
  }

  public void restoreY()
  {
    super.setY(this.savedY);
  }

  public void moveX(int dx)
  {
    addX(dx);
    // The collision layer responds after each axis separately, using the current facing.
    getScene().getCollisionLayer().applyTile(this, getDirection());
  }

  public void moveY(int dy)
  {
    addY(dy);
    getScene().getCollisionLayer().applyTile(this, getDirection());
  }

  /**
   * Does nothing here; Monster overrides it to load stats.
   */
  public void reset()
  {
  }

  public void setWeaponClass(int val)
  {
    this.weaponClass = val;
  }

  public void setMaxAttack(int val)
  {
    this.maxAttack = val;
  }

  public void setMinAttack(int val)
  {
    this.minAttack = val;
  }

  public void setState(byte val)
  {
    this.state = val;
    // setFrames restarts at frame 0, so setting the same state again restarts its animation.
    setFrames(frameSets[this.kind][this.state]);
  }

  public void setArmorClass(int val)
  {
    this.armorClass = val;
  }

  public void setDefense(int val)
  {
    this.defense = val;
  }

  public void setHp(int val)
  {
    this.hp = val;
  }

  public void setMaxHp(int v)
  {
    this.maxHp = v;
  }

  public void setStep(int v)
  {
    this.step = v;
  }

  public void setEvasion(int val)
  {
    this.evasion = val;
  }

  public void setAccuracy(int val)
  {
    this.accuracy = val;
  }

  public void setCritChance(int val)
  {
    this.critChance = val;
  }

  public void setStun(int val)
  {
    this.stunTimer = val;
  }

  public void setX(int val)
  {
    // The position before this call is what restoreX returns to.
    this.savedX = getX();
    super.setX(val);
  }

  public void setY(int val)
  {
    this.savedY = getY();
    super.setY(val);
  }

  /**
   * HP is floored at 0.
   */
  public void takeDamage(int amount)
  {
    setHp(Math.max(0, getHp() - amount));
  }
}
