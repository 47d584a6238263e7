/*
 * Lays out its children in one column, recomputing every position after each addChild or
 * removeChild call: spacing is height divided by count plus one, and child i sits at y plus half a
 * spacing plus i spacings.
 */
package engine.sprite;

import javax.microedition.lcdui.Graphics;

public class VerticalLayout extends SpriteGroup {

	private int childSpacing;

	private int childOffsetX;

	public VerticalLayout(int x, int y, int width, int height) {
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
	}

	public void addChild(Sprite sprite) {
		super.addChild(sprite);

		// calculate spacing
		childSpacing = getHeight() / (getChildCount() + 1);

		// distribute children evenly
		for (int i = 0; i < getChildCount(); i++) {
			getChild(i).setX(getX() + childOffsetX);
			// Height 100 with three children gives spacing 25 and y offsets 12, 37 and 62.
			getChild(i).setY(getY() + (childSpacing >> 1) + (i * childSpacing));
		}
	}

	public void draw(Graphics gfx) {}

	public void removeChild(Sprite s) {
		super.removeChild(s);
		// calculate spacing
		childSpacing = getHeight() / (getChildCount() + 1);

		// distribute children evenly
		for (int i = 0; i < getChildCount(); i++) {
			getChild(i).setX(getX() + childOffsetX);
			getChild(i).setY(getY() + (childSpacing >> 1) + (i * childSpacing));
		}
	}
}
