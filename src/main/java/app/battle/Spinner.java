package app.battle;

import engine.screen.MapScreen;

/**
 * Effect whose radii grow by spin each update while its colour fades.
 */
public class Spinner extends ArcSprite
{
	  public Spinner(MapScreen scene, int x, int y, int width, int height, int color, int spin, int angle)
	  {
	    super(scene, x, y, width, height, color);
	    setAngle(angle);
	    setRadiusX(0);
	    setRadiusY(0);
	    setSpin(spin);
	    setZ(10);
	  }

	  public void update()
	  {
	    // Each update lowers the colour by 330240. Once it is at or below 13132800 the spinner is
	    // removed.
	    if (getColor() > 13132800)
	    {
	      setColor(Math.max(0, getColor() - 330240));
	      growRadiusX(getSpin());
	      growRadiusY(getSpin());
	      move();
	    }
	    else
	    {
	      setActive(false);
	      setAlive(false);
	    }
	  }
	}
