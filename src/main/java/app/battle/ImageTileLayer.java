/*
 * Draws a tile map from a single sheet image of 16-pixel cells. For each tile it clips to the cell
 * and draws the whole sheet shifted so that only the wanted tile shows. Tiles more than 16 pixels
 * off screen are skipped, and the caller's clip is restored at the end.
 */
package app.battle;

import engine.main.GameCanvas;
import engine.screen.MapScreen;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageTileLayer extends TileMap {

	private Image image;
	private int imageColumns;

	public ImageTileLayer(MapScreen scene, Image image, short[][] tiles, int tileWidth, int tileHeight) {
		super(scene, tiles, tileWidth, tileHeight);
		this.image = image;
		// The number of 16-pixel cells per sheet row. For example, a 128-pixel-wide image gives 8.
		imageColumns = image.getWidth() / 16;
		
	}

	public void draw(Graphics g) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		
		int x;
		int y;
		int cd;
		int col;
		int row;
		for (int i = 0; i < getColumnCount(); i++) {
			x = getX() - getParentX() + i * getWidth();
			// Columns left of the screen are skipped. The first column past the right edge ends
			// the loop, because later columns lie further right.
			if (x < -16) continue;
			else if (x > GameCanvas.screenWidth + 16) break;
			for (int j = 0; j < getRowCount(); j++) {
				y = getY() - getParentY() + j * getHeight();

				if (y < -16) continue;
				else if (y > GameCanvas.screenHeight + 16) break;

				// Tile value 0 means empty, so value n selects sheet cell n-1.
				cd = getTile(i, j) - 1;// 注意第一个为空
				if (cd >= 0) {
					// Worked example with 8 columns: tile 11 gives cell 10, which is column 2 and
					// row 1, so the sheet is drawn at x-32, y-16.
					col = cd % imageColumns;
					row = cd / imageColumns;
					g.setClip(x, y, 16, 16);
					g.drawImage(image, x - col * 16, y - row * 16, Graphics.TOP | Graphics.LEFT);
				} 
			}
		}
		// The clip is restored because each cell narrowed it to 16x16.
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}

}
