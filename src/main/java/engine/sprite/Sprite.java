package engine.sprite;

import javax.microedition.lcdui.Graphics;

import engine.main.GameCanvas;

/**
 * Base node of the sprite tree. It holds position, a size on three axes and the active, alive and
 * visible flags, which all start true.
 */
public class Sprite {

	private int z;

	private int x;

	private int y;

	private int width;

	private int height;

	private int depth;

	private boolean active = true;

	private boolean alive = true;

	private boolean visible = true;

	private Sprite parent;

	public Sprite() {}

	public void applyClip(Graphics g) {
		// Resets the clip to the full screen size given by GameCanvas.
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}

	public void draw(Graphics g) {}

	public int getBackZ() {
		// Front is z and back is z + depth.
		return getZ() + getDepth();
	}

	/**
	 * Retrieves the center value of the sprite's depth.
	 */

	public int getCenterZ() {
		return getZ() + getHalfDepth();
	}

	public int getDepth() {
		return depth;
	}

	public int getFrontZ() {
		return getZ();
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Returns the half-value of the sprite's depth.
	 */

	public int getHalfDepth() {
		// The shift rounds toward negative infinity. For example, a depth of 7 gives 3 and -7
		// gives -4.
		return getDepth() >> 1;
	}

	/**
	 * Retrieves the half-value of the sprite's height.
	 */

	public int getHalfHeight() {
		return getHeight() >> 1;
	}

	/**
	 * Returns the half-value of the sprite's width.
	 */

	public int getHalfWidth() {
		return getWidth() >> 1;
	}

	/**
	 * Returns the x-value in space of the left frame of the sprite.
	 */

	public int getLeft() {
		return getX();
	}

	/**
	 * Retrieves the centre value of the sprite's width.
	 */

	public int getCenterX() {
		return getX() + getHalfWidth();
	}

	/**
	 * Returns the y-value in space of the top frame of the sprite.
	 */

	public int getTop() {
		return getY();
	}

	/**
	 * Retrieves the center value of the sprite's height.
	 */

	public int getCenterY() {
		return getY() + getHalfHeight();
	}

	/**
	 * Returns the x-value in space of the right frame of the sprite.
	 */

	public int getRight() {
		return getX() + getWidth();
	}

	/**
	 * Returns the y-value in space of the bottom frame of the sprite.
	 */

	public int getBottom() {
		return getY() + getHeight();
	}

	public int getZ() {
		return z;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isAlive() {
		return alive;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isCenterAligned(Sprite sprite) {
		// Both center offsets must be at most the difference of the half sizes. For example,
		// widths 20 and 10 allow the x centers to differ by up to 5.
		return ((Math.abs(getCenterX() - sprite.getCenterX()) <= Math.abs(getHalfWidth() - sprite.getHalfWidth()))
				&& (Math.abs(getCenterY() - sprite.getCenterY())
						<= Math.abs(getHalfHeight() - sprite.getHalfHeight())));
	}

	public boolean contains(Sprite sprite) {
		// Tests only the other sprite's top-left point, strictly inside; points on an edge do not
		// count.
		return (sprite.getX() > getLeft() && sprite.getX() < getRight() && sprite.getY() > getTop()
				&& sprite.getY() < getBottom());
	}

	public boolean overlaps(Sprite sprite) {
		// Touching edges do not count as overlap, and z is ignored.
		int dx = Math.abs(getCenterX() - sprite.getCenterX());
		int dy = Math.abs(getCenterY() - sprite.getCenterY());
		return (dx < getHalfWidth() + sprite.getHalfWidth()) && (dy < getHalfHeight() + sprite.getHalfHeight());
	}

	public void onLoad() {}

	public void onRelease() {}

	public void setHeight(int height) {
		this.height = height;
	}

	public void addHeight(int offsetHeight) {
		// The add methods go through the setters, so any override of a setter also sees relative
		// changes.
		setHeight(getHeight() + offsetHeight);
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void addDepth(int offsetDepth) {
		setDepth(getDepth() + offsetDepth);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void addWidth(int offsetWidth) {
		setWidth(getWidth() + offsetWidth);
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setParent(Sprite parent) {
		this.parent = parent;
	}

	public void update() {}

	public void setX(int x) {
		this.x = x;
	}

	public void addX(int offsetX) {
		setX(getX() + offsetX);
	}

	public void setY(int y) {
		this.y = y;
	}

	public void addY(int offsetY) {
		setY(getY() + offsetY);
	}

	public void setZ(int z) {
		this.z = z;
	}

	public void addZ(int offsetZ) {
		setZ(getZ() + offsetZ);
	}

	public Sprite getParent() {
		return parent;
	}
}
