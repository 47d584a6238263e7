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
	    // Each update lowers the colour by 0x050A00. Once it is at or below 0xC86400 the spinner is
	    // removed.
	    if (getColor() > 0xC86400)
	    {
	      setColor(Math.max(0, getColor() - 0x050A00));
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
