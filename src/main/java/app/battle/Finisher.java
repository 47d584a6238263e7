/*
 * Runs the superclass update each frame until isLastFrame is true, then marks itself not alive
 * instead.
 */
package app.battle;

import engine.screen.MapScreen;

public class Finisher extends Unit
{
  public Finisher(MapScreen scene, byte kind, int x, int y)
  {
    super(scene, kind, x, y);
  }

  public void update()
  {
    if (isLastFrame())
    {
      setAlive(false);
    }
    else
      super.update();
  }
}
