/*
 * Draws a tile map as images, column by column, culling tiles more than 16 pixels off screen; the
 * breaks rely on x and y growing with column and row.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TileLayer extends TileMap {
	private Image[] tileImages;

	public TileLayer(engine.scene.MapScene scene, Image[] tileImages, short[][] tileMap,
	                 int tileWidth, int tileHeight) {
		super(scene, tileMap, tileWidth, tileHeight);
		this.tileImages = tileImages;
	}

	public void draw(Graphics g) {
		for (int i = 0; i < getColumns(); i++) {
			int drawX = getX() - getOffsetX() + i * getWidth();
			if (drawX < -16) continue;
			if (drawX > engine.main.GameCanvas.screenWidth + 16) break;
			for (int j = 0; j < getRows(); j++) {
				int drawY = getY() - getOffsetY() + j * getHeight();
				if (drawY < -16) continue;
				if (drawY > engine.main.GameCanvas.screenHeight + 16) break;
				int index = tileAt(i, j);
				// An index of 0 or below is empty, and index n draws tileImages[n-1].
				if (index <= 0) continue;
				g.drawImage(tileImages[index - 1], drawX, drawY, Graphics.LEFT | Graphics.TOP);
			}
		}
	}
}
