package app.battle;

import engine.screen.MapScreen;
import engine.util.MathUtil;

/**
 * Spark thrown at a random angle, with both radii starting equal. The radii shrink by spin each
 * update, pulling it back toward its origin, and it dies once radiusX reaches 0.
 */
public class Spark2 extends ArcSprite
{
  public Spark2(MapScreen scene, int posX, int posY, int width, int height, int spin)
  {
    super(scene, posX, posY, width, height, 0xFAFAFA);
    setSpin(spin);
    int val = MathUtil.addRandom(32, 32);
    setRadiusX(val);
    setRadiusY(val);
    setAngle(MathUtil.randomBelow(360));
    setZ(10);
  }

  public void update()
  {
    if (getRadiusX() > 0)
    {
      growRadiusX(-getSpin());
      growRadiusY(-getSpin());
      move();
    }
    else
    {
      setActive(false);
      setAlive(false);
    }
  }
}
