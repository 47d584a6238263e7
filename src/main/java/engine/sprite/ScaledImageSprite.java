package engine.sprite;

import javax.microedition.lcdui.Image;

/**
 * An image sprite that shows one cell of an image laid out as a grid of sprite-sized cells.
 */
public class ScaledImageSprite extends ImageSprite {

	private int scaleX;

	private int scaleY;

	public ScaledImageSprite(Image image, int width, int height) {
		super(image, width, height);
	}

	public int getScaleX() {
		return scaleX;
	}

	public int getScaleY() {
		return scaleY;
	}

	public void addScaleX(int offsetScaleX) {
		setScaleX(getScaleX() + offsetScaleX);
	}

	public void addScaleY(int offsetScaleY) {
		setScaleY(getScaleY() + offsetScaleY);
	}

	public void setScaleX(int scaleX) {
		this.scaleX = scaleX;
		// The cell index times the sprite width gives the image offset. For example, scaleX 2 with
		// width 16 shows image columns 32..47. Resizing later does not update the offset.
		setImageOffsetX(getScaleX() * getWidth());
	}

	public void setScaleY(int scaleY) {
		this.scaleY = scaleY;
		// As with x, the offset is the cell index times the current height.
		setImageOffsetY(getScaleY() * getHeight());
	}
}
