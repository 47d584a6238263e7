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
 * tables indexed by kind. Energy, not health, is what heal and takeDamage change.
 */
public class Unit2 extends Animated
  implements UnitStats
{
  private int health;
  private int attack;
  private int defense;
  private int speed;
  private int range;
  private int energy;
  private int maxEnergy;
  private int cooldown;
  private int gold;
  private int exp;
  private byte state;
  private int savedX;
  private int savedY;
  private int damage;
  private int halfImageHeight;
  private int imageWidth;
  private int shakeAngle;
  private int stunTimer;
  private byte kind;

  public Unit2(MapScreen scene, byte kind)
  {
    // The kind must be a valid index into spawnPositions, offsets, sizes and frameSets.
    super(scene, GameCanvas.getImageCache().getUnitImage(kind), spawnPositions[kind][0], spawnPositions[kind][1]);
    this.kind = kind;
    setState((byte)0);
    setOffsetX(offsets[kind][0]);
    setOffsetY(offsets[kind][1]);
    getHitbox().setWidth(sizes[kind][0]);
    getHitbox().setHeight(sizes[kind][1]);
    this.imageWidth = getHitbox().getWidth();
    this.halfImageHeight = (getHitbox().getHeight() >> 1);
  }

  /**
   * Energy is capped at max energy. A negative amount is not floored here.
   */
  public void heal(int amount)
  {
    setEnergy(Math.min(getEnergy() + amount, getMaxEnergy()));
  }

  public void update()
  {
    // While stunned, animation and state handling are skipped. Every case below returns, so only a
    // stunned unit reaches the countdown and shake lines.
    if (this.stunTimer <= 0)
    {
      super.update();
      switch (getState())
      {
      case 0:
      default:
        return;
      case 1:
        // Walking moves one direction step multiplied by getDamage(), which acts as the step
        // length.
        moveX(directionSteps[getDirection()][0] * getDamage());
        moveY(directionSteps[getDirection()][1] * getDamage());
        return;
      // One-shot states return to idle once their last frame has shown.
      case 2:
      case 3:
      case 5:
        if (!isLastFrame())
          return;
        setState((byte)0); return;
      // State 4 ends by hiding and deactivating the unit instead of returning to idle.
      case 4:
        if (!isLastFrame())
          return;
        setVisible(false);
        setActive(false); return;
      }
    }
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
      g.fillArc(getX() - getParentX() - (this.imageWidth >> 1), getY() - getParentY() - (this.halfImageHeight >> 1), this.imageWidth, this.halfImageHeight, 0, 360);
    }
    super.draw(g);
    if (this.stunTimer > 0)
    {
      g.setColor(16448250);
      // Three dots 120 degrees apart orbit the unit's top. The >>10 treats sin and cos as fixed
      // point times 1024.
      for (int i = 0; i < 3; i++)
        g.fillArc(getX() - getScene().getX() + (((getWidth() >> 1) * MathUtil.cos(this.shakeAngle * 10 + i * 120)) >> 10) - 2, getY() - getScene().getY() + (((getWidth() >> 2) * MathUtil.sin(this.shakeAngle * 10 + i * 120)) >> 10) - 2 - getHeight(), 4, 4, 0, 360);
    }
  }

  /**
   * Walk, and actions 2 and 5, start only from idle or walk; idle only from idle or walk. Action 3
   * is refused once in state 4, action 4 is always accepted, and other values are ignored.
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

  public int getHealth()
  {
    return this.health;
  }

  public int getAttack()
  {
    return this.attack;
  }

  public int getDefense()
  {
    return this.defense;
  }

  public byte getState()
  {
    return this.state;
  }

  public int getSpeed()
  {
    return this.speed;
  }

  public int getRange()
  {
    return this.range;
  }

  public int getEnergy()
  {
    return this.energy;
  }

  public int getMaxEnergy()
  {
    return this.maxEnergy;
  }

  public int getDamage()
  {
    return this.damage;
  }

  public int getCooldown()
  {
    return this.cooldown;
  }

  public int getGold()
  {
    return this.gold;
  }

  public int getExp()
  {
    return this.exp;
  }

  public byte getKind()
  {
    return this.kind;
  }

  /**
   * Goes back to the x held before the last setX. It calls super.setX, so the saved value is not
   * overwritten.
   */
  public void restoreX()
  {
    super.setX(this.savedX);
  }

  public void restoreY()
  {
    super.setY(this.savedY);
  }

  /**
   * After every step the unit is re-placed in the scene's layer 3 with its current direction.
   */
  public void moveX(int dx)
  {
    addX(dx);
    getScene().getCollisionLayer().applyTile(this, getDirection());
  }

  public void moveY(int dy)
  {
    addY(dy);
    getScene().getCollisionLayer().applyTile(this, getDirection());
  }

  public void reset()
  {
  }

  public void setHealth(int val)
  {
    this.health = val;
  }

  public void setAttack(int val)
  {
    this.attack = val;
  }

  public void setDefense(int val)
  {
    this.defense = val;
  }

  /**
   * Any state change, even to the same state, restarts the animation at frame 0.
   */
  public void setState(byte val)
  {
    this.state = val;
    setFrames(frameSets[this.kind][this.state]);
  }

  public void setSpeed(int val)
  {
    this.speed = val;
  }

  public void setRange(int val)
  {
    this.range = val;
  }

  public void setEnergy(int val)
  {
    this.energy = val;
  }

  public void setMaxEnergy(int v)
  {
    this.maxEnergy = v;
  }

  public void setDamage(int v)
  {
    this.damage = v;
  }

  public void setCooldown(int val)
  {
    this.cooldown = val;
  }

  public void setGold(int val)
  {
    this.gold = val;
  }

  public void setExp(int val)
  {
    this.exp = val;
  }

  public void setStun(int val)
  {
    this.stunTimer = val;
  }

  /**
   * Keeps the previous x so that restoreX can undo this move.
   */
  public void setX(int val)
  {
    this.savedX = getX();
    super.setX(val);
  }

  public void setY(int val)
  {
    this.savedY = getY();
    super.setY(val);
  }

  /**
   * Energy is floored at 0; health is left unchanged.
   */
  public void takeDamage(int amount)
  {
    setEnergy(Math.max(0, getEnergy() - amount));
  }
}
