package app.battle;

import engine.screen.MapScreen;
import engine.sprite.ColoredSprite;
import engine.util.MathUtil;

/**
 * Sprite placed in polar form around a base point. speed and accel are separate radii for x and y.
 */
public class Mover extends ColoredSprite
{
  private int angle;
  private int posX;
  private int posY;
  private int speed;
  private int accel;
  private int spin;

  public Mover(MapScreen scene)
  {
    setParent(scene);
  }

  public int getAngle()
  {
    return this.angle;
  }

  public int getPosX()
  {
    return this.posX;
  }

  public int getPosY()
  {
    return this.posY;
  }

  public int getSpeed()
  {
    return this.speed;
  }

  public int getAccel()
  {
    return this.accel;
  }

  public MapScreen getScene()
  {
    return ((MapScreen)getParent());
  }

  public int getSpin()
  {
    return this.spin;
  }

  public void rotate(int delta)
  {
    setAngle(getAngle() + delta);
  }

  public void shiftX(int val)
  {
    setPosX(getPosX() + val);
  }

  public void shiftY(int val)
  {
    setPosY(getPosY() + val);
  }

  public void accelerate(int delta)
  {
    setSpeed(getSpeed() + delta);
  }

  public void boostAccel(int delta)
  {
    setAccel(getAccel() + delta);
  }

  public void changeSpin(int delta)
  {
    setSpin(getSpin() + delta);
  }

  /**
   * Position is absolute from posX and posY, not incremental. The >>10 divides by 1024, so speed
   * 64 with a cosine of 512 puts x 32 past posX.
   */
  public void move()
  {
    setX(getPosX() + ((getSpeed() * MathUtil.cos(getAngle())) >> 10));
    setY(getPosY() + ((getAccel() * MathUtil.sin(getAngle())) >> 10));
  }

  public void setAngle(int val)
  {
    this.angle = val;
  }

  public void setPosX(int v)
  {
    this.posX = v;
  }

  public void setPosY(int v)
  {
    this.posY = v;
  }

  public void setSpeed(int v)
  {
    this.speed = v;
  }

  public void setAccel(int val)
  {
    this.accel = val;
  }

  public void setSpin(int val)
  {
    this.spin = val;
  }
}
