/*
 * Draws a filled ellipse of one colour, centred on its position and raised by z. Setting width or
 * height also sets the matching offset to half of it, so a resized ellipse stays centred.
 */
package app.battle;

import engine.screen.MapScreen;
import javax.microedition.lcdui.Graphics;

public class ArcSprite extends Mover {

	public ArcSprite(MapScreen parent, int x, int y, int width, int height, int color) {
		super(parent);

		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		setPosX(x);
		setPosY(y);
		setColor(color);
	}

	public void draw(Graphics g) {
		g.setColor(getColor());
		// The parent's scroll is subtracted and z is subtracted from y, so a larger z draws the
		// ellipse higher on screen.
		g.fillArc(getX() - getOffsetX()- getParentX(), getY() - getOffsetY()- getParentY() - getZ(), getWidth(), getHeight(), 0, 360);
	}

	public void setHeight(final int height) {
		super.setHeight(height);
		// Halving by shift: a height of 7 gives an offset of 3.
		setOffsetY(height >> 1);
	}

	public void setWidth(final int width) {
		super.setWidth(width);
		setOffsetX(width >> 1);
	}

}
