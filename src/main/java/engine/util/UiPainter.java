/*
 * Static UI drawing helpers: cells of two strip images loaded once, windows of any image, and
 * outlined text; the helpers that clip restore the caller's clip afterwards.
 */
package engine.util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UiPainter {

	/**
	 * Loaded during class initialization; it stays null if loading failed.
	 */
	public static final Image arrowImage = ResourceLoader.loadImage("/res/image/other/arrow");

	public static final Image rectImage = ResourceLoader.loadImage("/res/image/other/rect");

	public static final void drawArrow(Graphics g, int x, int y, int dir) {
		int tmpx = g.getClipX();
		int tmpy = g.getClipY();
		int w = g.getClipWidth();
		int h = g.getClipHeight();

		// The arrow image is a strip of 8x8 cells. Shifting it left by dir * 8 under an 8x8 clip
		// shows cell number dir.
		g.setClip(x, y, 8, 8);
		g.drawImage(arrowImage, x - dir * 8, y, Graphics.TOP | Graphics.LEFT);
		g.setClip(tmpx, tmpy, w, h);
	}

	public static final void drawClippedImage(Graphics g, Image img, int cx, int cy, int cw, int ch, int ix, int iy) {
		int tmpx = g.getClipX();
		int tmpy = g.getClipY();
		int w = g.getClipWidth();
		int h = g.getClipHeight();

		g.setClip(cx, cy, cw, ch);
		// Shifting the image by (ix, iy) puts that image point at the clip corner, so the cw by ch
		// window starting at (ix, iy) shows at (cx, cy).
		g.drawImage(img, cx - ix, cy - iy, Graphics.TOP | Graphics.LEFT);
		g.setClip(tmpx, tmpy, w, h);
	}

	public static final void drawOutlinedChar(Graphics g, char ch, int x, int y, int anchor, int outline, int fill) {
		// Drawing the outline color at four one-pixel offsets before the fill leaves a ring around
		// the final glyph; reversing the order would cover the fill.
		g.setColor(outline);
		g.drawChar(ch, x - 1, y, anchor);
		g.drawChar(ch, x + 1, y, anchor);
		g.drawChar(ch, x, y - 1, anchor);
		g.drawChar(ch, x, y + 1, anchor);
		g.setColor(fill);
		g.drawChar(ch, x, y, anchor);
	}

	public static final void drawOutlinedString(
			Graphics g, String txt, int x, int y, int anchor, int outline, int fill) {
		// border
		g.setColor(outline);
		g.drawString(txt, x - 1, y, anchor);
		g.drawString(txt, x + 1, y, anchor);
		g.drawString(txt, x, y - 1, anchor);
		g.drawString(txt, x, y + 1, anchor);
		// fill
		g.setColor(fill);
		g.drawString(txt, x, y, anchor);
	}

	public static final void drawCorner(Graphics g, int x, int y, int corner) {
		int tmpx = g.getClipX();
		int tmpy = g.getClipY();
		int w = g.getClipWidth();
		int h = g.getClipHeight();

		g.setClip(x, y, 8, 8);
		// Same cell selection as drawArrow, on the rect strip: corner 2 shows image columns 16 to
		// 23.
		g.drawImage(rectImage, x - corner * 8, y, Graphics.TOP | Graphics.LEFT);
		g.setClip(tmpx, tmpy, w, h);
	}
}
