/*
 * A particle launched at a random heading with a speed of 2 plus randomBelow(4). While z is
 * positive it rises, then falls as zStep drops by one each update, and it moves and animates. It
 * dies on its last frame.
 */
package app.battle;

import engine.screen.MapScreen;
import engine.util.MathUtil;

public class Wanderer  extends Unit {
	
	private int zStep;

	public Wanderer(MapScreen scene, byte id, int x, int y) {
		super(scene, id, x, y);

		setHeading(MathUtil.randomBelow(360));// 默认任意方向飞行
		setSpeed(2 + MathUtil.randomBelow(4));
		zStep = MathUtil.addRandom(4, 4);
	}

	public void update() {
		if (isLastFrame()) {
			setAlive(false);
		} else {
			// Nothing advances while z is 0 or less, so the creator must give it a positive z or
			// it never reaches its last frame.
			if (getZ() > 0) {
				addZ(zStep);
				zStep--;
				accelX(getSpeed());
				accelY(getSpeed());
				step();
				nextFrame();
			}
		}
	}

}
