/*
 * A small ellipse that fades a little each update while growing its radii by its spin and moving.
 * It ends once its colour is 0xD0D0D0 or lower.
 */
package app.battle;

import engine.screen.MapScreen;

public class Flash extends ArcSprite {

	public Flash(MapScreen room, int x, int y, int width, int height, int color, int spin, int angle) {
		super(room, x, y, width, height, color);

		setAngle(angle); 
		setRadiusX(0);
		setRadiusY(0);
		setSpin(spin);
		setZ(10);
	}

	public void update() {
		if (getColor() > 0xD0D0D0) {
			// Each step lowers every channel by 4. Starting from 0xFAFAFA it fades for 11 updates
			// and ends on the 12th.
			setColor(Math.max(0, getColor() - 0x040404));
			growRadiusX(getSpin());
			growRadiusY(getSpin());
			move();
		} else {
			setActive(false);
			setAlive(false);
		}
	}

}
