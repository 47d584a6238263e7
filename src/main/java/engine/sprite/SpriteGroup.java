/*
 * Keeps child sprites in an array that starts at 16 slots and doubles when full, with childCount
 * marking the used prefix. Update and draw pass down to each child in array order, skipping null,
 * inactive or invisible ones, so later children paint over earlier ones; removal shifts the rest
 * left to keep that order.
 */
package engine.sprite;

import javax.microedition.lcdui.Graphics;

public class SpriteGroup extends Sprite {

	private Sprite[] children = new Sprite[16];
	private Sprite lastChild;

	private int childCount = 0;

	public SpriteGroup() {}

	public void addChildren(Sprite[] sprites) {
		for (Sprite sprite : sprites) {
			addChild(sprite);
		}
	}

	public void addChild(Sprite sprite) {
		int max = children.length;
		// Growth example: the 17th add finds 16 used slots, copies them into a 32-slot array, then
		// stores the child at index 16.
		if (this.childCount >= max) {
			Sprite[] oldChildren = children;
			int currentCount = childCount;

			children = new Sprite[max * 2];
			for (int i = 0; i < currentCount; i++) {
				children[i] = oldChildren[i];
			}
			oldChildren = null;
		}
		children[childCount] = sprite;
		childCount++;
		lastChild = sprite;
	}

	public void update() {
		if (!isActive()) {
			return;
		}
		int length = getChildCount();
		if (length > 0) {
			for (int i = 0; i < length; i++) {
				if (children[i] == null || !children[i].isActive()) {
					continue;
				}
				children[i].update();
			}
		}
	}

	public void draw(Graphics gfx) {
		if (!isVisible()) {
			return;
		}
		int length = getChildCount();
		if (length > 0) {
			for (int i = 0; i < length; i++) {
				if (children[i] == null || !children[i].isVisible()) {
					continue;
				}
				children[i].draw(gfx);
			}
		}
	}

	public void pairSprites(Sprite spriteA, Sprite spriteB) {
		Sprite a = spriteA, b = spriteB;
		Sprite tmp = a;
	}

	/**
	 * Swap sprite objects within an array structure.
	 *
	 */

	public void swapChildren(int i, int j) {
		// Swapping changes the order in which the two children are updated and drawn.
		Sprite tmp = children[i];
		children[i] = children[j];
		children[j] = tmp;
	}

	public Sprite[] getChildren() {
		// Returns a new array of exactly childCount entries, so changing it does not alter the
		// group.
		Sprite[] res = new Sprite[childCount];
		for (int i = 0; i < childCount; i++) {
			res[i] = getChild(i);
		}
		return res;
	}

	public Sprite getChild(int index) {
		return children[index];
	}

	/**
	 * Returns the last child assigned to this sprite group.
	 */

	public Sprite getLastChild() {
		return lastChild;
	}

	public int getChildCount() {
		return childCount;
	}

	public void clear() {
		for (int i = 0; i < childCount; i++) {
			if (children[i] != null) {
				children[i] = null;
			}
		}
		childCount = 0;
		lastChild = null;
	}

	public void removeChildAt(int index) {
		for (int j = index; j < childCount - 1; j++) {
			children[j] = children[j + 1];
		}

		childCount--;
	}

	public void removeChild(Sprite child) {
		for (int i = 0; i < childCount; i++) {
			if (children[i].equals(child)) {
				for (int j = i; j < childCount - 1; j++) {
					children[j] = children[j + 1];
				}
				childCount--;
				break;
			}
		}
	}

	/**
	 * Removes all dead children from the sprite group.
	 */

	public void removeDeadChildren() {
		for (int i = 0; i < childCount; i++) {
			if (!children[i].isAlive()) {
				removeChildAt(i);
				// Stepping back re-checks index i, which now holds the child shifted in from the
				// right; without it, adjacent dead children would be skipped.
				i--;
			}
		}
	}
}
