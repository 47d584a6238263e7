/*
 * An ellipse particle that starts at a random angle, already offset from its spawn point. Each
 * update it darkens, slows its spin down to a minimum of 1, widens its radii by the spin, moves,
 * and shrinks by 1 pixel, until its width reaches zero.
 */
package app.battle;

import engine.screen.MapScreen;
import engine.util.MathUtil;

public class Spark extends ArcSprite {

	public Spark(MapScreen room, int x, int y, int width, int height, int color, int spin) {
		super(room, x, y, width, height, color);

		// Both radii share one random start.
		int k = 4 + MathUtil.randomBelow(3);
		setRadiusX(k);
		setRadiusY(k);
		setSpin(spin);
		setAngle(MathUtil.randomBelow(360)); 
		// Moving once here means the spark is already away from its spawn point before its first
		// update.
		move();
		setZ(10);
	}

	public void update() {
		if (getWidth() > 0) {

			setColor(Math.max(0, getColor() - 0x080808));
			setSpin(Math.max(1, getSpin() - 1));
			growRadiusX(getSpin());
			growRadiusY(getSpin());
			move();
			addWidth(-1);
			addHeight(-1);
			
		} else {
			setActive(false);
			setAlive(false);
		}
	}

}
