package app.battle;

import engine.screen.MapScreen;

/**
 * Effect whose radii grow by spin each update while the timer counts down.
 */
public class Spinner extends ArcSprite
{
	  public Spinner(MapScreen scene, int x, int y, int width, int height, int color, int accelVal, int angle)
	  {
	    super(scene, x, y, width, height, color);
	    setAngle(angle);
	    setSpeed(0);
	    setAccel(0);
	    setSpin(accelVal);
	    setZ(10);
	  }

	  public void update()
	  {
	    // Each update lowers the timer by 330240. Once it is at or below 13132800 the spinner is
	    // removed.
	    if (getColor() > 13132800)
	    {
	      setColor(Math.max(0, getColor() - 330240));
	      accelerate(getSpin());
	      boostAccel(getSpin());
	      move();
	    }
	    else
	    {
	      setActive(false);
	      setAlive(false);
	    }
	  }
	}
