/*
 * Draws one line of text in the sprite's color at its position less offset, parent position and z,
 * and stores the text's character count as the sprite depth.
 */
package engine.sprite;

import javax.microedition.lcdui.Graphics;

import engine.main.GameCanvas;

/**
 * A simple class representing a line of text.
 */

public class TextItem extends ColoredSprite {

	private String text;

	public TextItem(String text, int width, int height, int color) {
		// setText is overridden in subclasses, so their version runs here, before their own
		// constructor bodies.
		setText(text, width, height);
		setColor(color);
	}

	public TextItem(String text, int width, int height) {
		// 0xFFFFFF is white.
		this(text, width, height, 0xFFFFFF);
	}

	public TextItem(String text, int color) {
		setText(text);
		setColor(color);
	}

	public TextItem(String text) {
		this(text, 0xFFFFFF);
	}

	public void draw(Graphics g) {
		g.setColor(getColor());
		g.drawString(
				getText(),
				getX() - getOffsetX() - getParentX(),
				getY() - getOffsetY() - getParentY() - getZ(),
				Graphics.TOP | Graphics.LEFT);
	}

	public String getText() {
		return text;
	}

	public char charAt(int index) {
		return getText().charAt(index);
	}

	public void setText(String text, int width, int height) {
		this.text = text;
		setDepth(text.length());
		setWidth(width);
		setHeight(height);
	}

	/**
	 * Sets the text, sized to fit it.
	 */

	public void setText(String text) {
		// Width and height come from GameCanvas text metrics for this string.
		setText(text, GameCanvas.textWidth(text), GameCanvas.lineHeight);
	}
}
