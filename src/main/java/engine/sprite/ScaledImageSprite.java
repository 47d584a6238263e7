package engine.sprite;

import javax.microedition.lcdui.Image;

/**
 * An image sprite that shows one cell of an image laid out as a grid of sprite-sized cells.
 */
public class ScaledImageSprite extends ImageSprite {

	private int column;

	private int row;

	public ScaledImageSprite(Image image, int width, int height) {
		super(image, width, height);
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public void addColumn(int offset) {
		setColumn(getColumn() + offset);
	}

	public void addRow(int offset) {
		setRow(getRow() + offset);
	}

	public void setColumn(int column) {
		this.column = column;
		// The cell index times the sprite width gives the image offset. For example, column 2 with
		// width 16 shows image columns 32..47. Resizing later does not update the offset.
		setImageOffsetX(getColumn() * getWidth());
	}

	public void setRow(int row) {
		this.row = row;
		// As with the column, the offset is the cell index times the current height.
		setImageOffsetY(getRow() * getHeight());
	}
}
