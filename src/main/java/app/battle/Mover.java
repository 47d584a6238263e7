package app.battle;

import engine.screen.MapScreen;
import engine.sprite.ColoredSprite;
import engine.util.MathUtil;

/**
 * Sprite placed in polar form around a base point, with separate radii for x and y.
 */
public class Mover extends ColoredSprite
{
  private int angle;
  private int posX;
  private int posY;
  private int radiusX;
  private int radiusY;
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

  public int getRadiusX()
  {
    return this.radiusX;
  }

  public int getRadiusY()
  {
    return this.radiusY;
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

  public void growRadiusX(int delta)
  {
    setRadiusX(getRadiusX() + delta);
  }

  public void growRadiusY(int delta)
  {
    setRadiusY(getRadiusY() + delta);
  }

  public void changeSpin(int delta)
  {
    setSpin(getSpin() + delta);
  }

  /**
   * Position is absolute from posX and posY, not incremental. The >>10 divides by 1024, so
   * radiusX 64 with a cosine of 512 puts x 32 past posX.
   */
  public void move()
  {
    setX(getPosX() + ((getRadiusX() * MathUtil.cos(getAngle())) >> 10));
    setY(getPosY() + ((getRadiusY() * MathUtil.sin(getAngle())) >> 10));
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

  public void setRadiusX(int v)
  {
    this.radiusX = v;
  }

  public void setRadiusY(int val)
  {
    this.radiusY = val;
  }

  public void setSpin(int val)
  {
    this.spin = val;
  }
}
