/*
 * An ellipse with a lighter inner fill. Every other frame it shrinks by 2 pixels each way while
 * its z drops by a spin that grows by one each time. It dies on reaching the ground or when its
 * width is gone.
 */
package app.battle;

import engine.main.GameCanvas;
import engine.screen.MapScreen;
import javax.microedition.lcdui.Graphics;

public class Ring extends ArcSprite {

	public Ring(MapScreen scene, int x, int y, int width, int height) {
		super(scene, x, y, width, height, 0xF8E0E0);
		
		setSpin(0);
		setAngle(0);
	}

	public void update() {
		if (getWidth() > 0) {
			if (GameCanvas.frameCount % 2 == 0) {
				addWidth(-2);
				addHeight(-2);
				if (getZ() > 0) {
					changeSpin(1);
					// Worked example with z 10 and spin 0: z goes 9, 7, 4, 0, and on the next even
					// frame the ring dies.
					setZ(Math.max(0, getZ() - getSpin()));
				} else {
					setAlive(false);
				}
			}
		} else {
			setAlive(false);
		}
	}

	public void draw(Graphics g) {
		super.draw(g);
		g.setColor(0xFAF0F0);
		// The inner fill is inset by 1 and 2 pixels smaller, which leaves a 1-pixel rim in the
		// outer colour.
		g.fillArc(getX() - getOffsetX()- getParentX() + 1, getY() - getOffsetY()- getParentY() - getZ() + 1, getWidth() - 2, getHeight() - 2, 0, 360);
	}

}
