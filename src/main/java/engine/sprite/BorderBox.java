/*
 * Paints a fixed light fill, then one outline per border color, each inset a pixel further, at the
 * position less offset, parent position and z.
 */
package engine.sprite;

import javax.microedition.lcdui.Graphics;

/**
 *
 * A box with a light interior and a two-pixel colored border.
 *
 */

public class BorderBox extends ColoredSprite {

	public static final int[] borderColors = { 0xF59F17, 0xBA6008 };

	public BorderBox(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	public void draw(Graphics g) {
		g.setColor(0xFCEEF6);
		g.fillRect(getX() - getOffsetX() - getParentX(), getY() - getOffsetY() - getParentY() - getZ(), getWidth() - 1, getHeight() - 1);
		
		for (int i = 0; i < borderColors.length; i++) {
			g.setColor(borderColors[i]);
			// For width 20, ring 0 spans 20 pixels and ring 1 spans 18 starting one pixel in, as
			// drawRect covers width plus one.
			g.drawRect(
					getX() - getOffsetX() - getParentX() + i,
					getY() - getOffsetY() - getParentY() - getZ() + i,
					getWidth() - (i << 1) - 1,
					getHeight() - (i << 1) - 1);			
		}
	}
}
