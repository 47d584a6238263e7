package engine.sprite;

import javax.microedition.lcdui.Graphics;

import engine.main.GameCanvas;

/**
 * A simple class representing pages of a text-item.
 */

public class PagedText extends TextItem {

	private int currentPage;

	private int pageCount;

	/**
	 * Number of characters per row when wrapping the text.
	 */
	
	private int columns;

	public PagedText(String text, int width, int height, int color) {
		super(text, width, height, color);
	}

	public PagedText(String text, int width, int height) {
		super(text, width, height);
	}

	public void draw(Graphics g) {
		g.setColor(getColor());
		// currentPage counts revealed characters. They are laid out in a grid of columns, with
		// charWidth as the step on both axes.
		for (int i = 0; i < getCurrentPage(); i++) {
			g.drawChar(
					charAt(i),
					getX() - getOffsetX() + (i % columns) * GameCanvas.charWidth - getParentX(),
					(getY() - getOffsetY()) + (i / columns) * GameCanvas.charWidth - getParentY() - getZ(),
					Graphics.TOP | Graphics.LEFT);
		}
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public boolean isFirstPage() {
		return currentPage <= 0;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getColumns() {
		return this.columns;
	}

	public boolean isLastPage() {
		return currentPage >= getDepth();
	}

	public void movePage(int offset) {
		setPage(getCurrentPage() + offset);
	}

	/**
	 * Moves page to the next page number.
	 */

	public void nextPage() {
		movePage(1);
	}

	/**
	 * Moves page to the previous page number.
	 */

	public void previousPage() {
		movePage(-1);
	}

	/**
	 * Displays a given page.
	 *
	 * @param page a given page number
	 */

	public void setPage(int page) {
		// Clamped to 0..depth. For example, with 10 characters, setPage(15) gives 10.
		currentPage = page;
		if (isFirstPage()) {
			currentPage = 0;
		}
		if (isLastPage()) {
			currentPage = getDepth();
		}
	}

	public void setText(String text) {
		// Keeps the current box size rather than measuring the new text.
		setText(text, getWidth(), getHeight());
	}

	/**
	 * Sets the text and lays it out in rows of the given width.
	 *
	 * @param text a string reference
	 */

	public void setText(String text, int textWidth, int unitHeight) {
		// The TextItem constructor also lands here, so columns and pageCount are set on
		// construction.
		super.setText(text, textWidth, unitHeight);
		// textWidth must be at least charWidth, otherwise columns is 0 and the divisions
		// below and in draw fail.
		columns = textWidth / GameCanvas.charWidth;
		// Must follow super.setText, because the clamp reads the new depth.
		setPage(0);
		// Rows needed, rounded up. For example, 25 characters in 8 columns gives 4.
		pageCount = getDepth() / columns;
		if (getDepth() % columns != 0) {
			pageCount += 1;
		}
	}
}
