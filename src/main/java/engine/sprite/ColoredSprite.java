/*
 * Holds a rectangle plus a color packed as 0xRRGGBB; the channel getters shift and mask it, so
 * 0xF59F17 gives red 0xF5, green 0x9F and blue 0x17.
 */
package engine.sprite;

/**
 * A colored sprite is a simple rectangle carrying a color.
 */

public class ColoredSprite extends AnchoredSprite {

	private int color;

	public ColoredSprite(int x, int y, int width, int height, int color) {
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		setColor(color);
	}

	/**
	 * Leaves color at its default of 0 until it is set.
	 */
	public ColoredSprite(int x, int y, int width, int height) {
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
	}

	public ColoredSprite(int color) {
		setColor(color);
	}

	public ColoredSprite() {}

	public int getBlue() {
		return (getColor() >> 0) & 0xFF;
	}

	public int getColor() {
		return color;
	}

	public int getGreen() {
		return (getColor() >> 8) & 0xFF;
	}

	public int getRed() {
		return (getColor() >> 16) & 0xFF;
	}

	public void setGreen(int intensity) {
		setColor(color | ((intensity & 0xFF) << 8));
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setBlue(int intensity) {
		setColor(color | ((intensity & 0xFF) << 0));
	}

	public void setRed(int intensity) {
		setColor(color | ((intensity & 0xFF) << 16));
	}
}
