/*
 * Extends the base sprite with a drawing offset, kept apart from its position, and reports its
 * parent's position, or 0 when no parent is set; drawing subclasses subtract both from the
 * on-screen coordinates.
 */
package engine.sprite;

public class AnchoredSprite extends Sprite {

	private int offsetX;

	private int offsetY;

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public int getParentX() {
		return getParent() == null ? 0 : getParent().getX();
	}

	public int getParentY() {
		return getParent() == null ? 0 : getParent().getY();
	}
	
	public void addOffsetX(int offsetX) {
		setOffsetX(getOffsetX() + offsetX);
	}

	public void addOffsetY(int offsetY) {
		setOffsetY(getOffsetY() + offsetY);
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}
}
