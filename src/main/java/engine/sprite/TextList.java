/*
 * Shows one string of an array at a time; setIndex clamps the index into 0..itemCount-1 and
 * replaces the text, keeping the current width and height.
 */
package engine.sprite;

public class TextList extends PagedText {
	
	private String[] items;
	
	private int index;

	private int itemCount;

	public TextList(String[] items, int width, int height, int color) {
		// The superclass needs a first string, so items must hold at least one.
		super(items[0], width, height, color);
		setItems(items);
	}
	
	public boolean isFirstItem() {
		return index <= 0;
	}
	
	public int getIndex() {
		return index;
	}
	
	public boolean isLastItem() {
		return index >= itemCount - 1;
	}

	public void moveIndex(int offset) {
		setIndex(getIndex() + offset);
	}

	public void nextItem() {
		moveIndex(1);
		setPage(0);
	}

	public void prevItem() {
		moveIndex(-1);
		setPage(0);
	}

	public void setItems(String[] items) {
		this.items = items;
		itemCount = items.length;
		setText(items[0]);
		setIndex(0);
	}

	public void setIndex(int index) {
		this.index = index;
		// With three items, 5 becomes 2 and -1 becomes 0.
		if (isFirstItem()) {
			this.index = 0;
		}
		if (isLastItem()) {
			this.index = itemCount - 1;
		}
		setText(items[this.index]);
	}
}
