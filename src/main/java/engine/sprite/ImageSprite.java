/*
 * Draws one image inside the sprite's rectangle, clipping to it so only a width-by-height window
 * shows; the image offset slides the image under that window, selecting a sub-area such as one
 * cell of a sheet. Screen position is x and y less offset, parent position and, for y, z.
 */
package engine.sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image sprite is a simple bitmap graphic.
 */
public class ImageSprite extends AnchoredSprite {

	private int imageOffsetX;

	private int imageOffsetY;

	private Image image;

	public ImageSprite(Image image) {
		setImage(image);
	}

	public ImageSprite(Image image, int width, int height) {
		setImage(image, width, height);
	}

	public void draw(Graphics g) {
		if (!isVisible()) return;

		// The caller's clip is saved here and restored after drawing, so later drawing is not
		// confined to this sprite.
		int tmpx = g.getClipX();
		int tmpy = g.getClipY();
		int w = g.getClipWidth();
		int h = g.getClipHeight();

		g.setClip(getX() - getOffsetX() - getParentX(), getY() - getOffsetY() - getParentY() - getZ(), getWidth(),
				getHeight());
		g.drawImage(
				getImage(),
				getX() - getOffsetX() - getParentX() - getImageOffsetX(),
				getY() - getOffsetY() - getParentY() - getImageOffsetY() - getZ(),
				Graphics.TOP | Graphics.LEFT);
		g.setClip(tmpx, tmpy, w, h);
	}

	public Image getImage() {
		return image;
	}

	public int getImageOffsetX() {
		return imageOffsetX;
	}

	public int getImageOffsetY() {
		return imageOffsetY;
	}

	public void addImageOffsetX(int offsetX) {
		setImageOffsetX(getImageOffsetX() + offsetX);
	}

	public void addImageOffsetY(int offsetY) {
		setImageOffsetY(getImageOffsetY() + offsetY);
	}

	public void setImageOffsetX(int imageOffsetX) {
		this.imageOffsetX = imageOffsetX;
	}

	public void setImageOffsetY(int imageOffsetY) {
		this.imageOffsetY = imageOffsetY;
	}

	public void setImage(Image image, int width, int height) {
		this.image = image;
		setWidth(width);
		setHeight(height);
	}

	public void setImage(Image image) {
		// Sizes the sprite to the whole image, so image must not be null.
		setImage(image, image.getWidth(), image.getHeight());
	}
}
