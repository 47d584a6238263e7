/*
 * Checks a unit's movement against a grid of 16-pixel tiles. Tile 1 blocks, values of 10 and above
 * are warps looked up in warpTable, and cells outside the grid also block. applyTile tests up to
 * three cells in front of the unit from frontOffsets. For each cell, this sprite's own 16x16 box
 * is moved onto the cell and tested against the unit's hitbox. Only the player triggers warps, and
 * a warp stops further checks.
 */
package app.battle;

import app.story.ImageBank;
import app.story.TileTable;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.screen2.ScreenSwitch;
import engine.sprite.Sprite;

public class TileField extends Sprite implements TileTable, ImageBank {

	private MapScreen scene;
	private short[][] tiles;

	private int columnCount;
	private int rowCount;

	public TileField(MapScreen scene, short[][] tiles) {
		this.scene = scene;
		
		this.tiles = tiles;
		// Rows are the outer index, so tiles[y][x] is read and the column count comes from the
		// first row.
		columnCount = tiles[0].length;
		rowCount = tiles.length;

		setWidth(16);
		setHeight(16);
	}

	private boolean tryMove(int x, int y, Unit2 unit, int direction) {
		boolean trigger = false;
		if (x < 0 || x > columnCount - 1 || y < 0 || y > rowCount - 1) {// outside the map
			pushBack(unit, direction);
		} else {
			// Cells are 16 pixels, so cell (3,2) puts this probe box at (56,40).
			final int cx = x << 4;
			final int cy = y << 4;
			final short tile = tiles[y][x];
			setX(cx + 8);
			setY(cy + 8);

			// Values 0 and 2 to 9 do nothing here.
			if (tile < 10) {// in block map
				switch (tile) {
					case 1:
						if (overlaps(unit.getHitbox())) {
							pushBack(unit, direction);
						}
						break;
				}
			} else {// in teleport map
				// Units other than the player pass over warp tiles freely.
				if (unit instanceof Player2) {
					if (overlaps(unit.getHitbox())) {
						trigger = true;
						// An entry of -1 blocks the player like a wall and stops it.
						if (warpTable[tile][0] == -1) {
							getScene().getHero().idle();
							pushBack(unit, direction);
						} else {
							SaveData.stage = warpTable[tile][0];
							// The hero is placed at the cell's corner: column 5 gives 80.
							SaveData.heroX = warpTable[tile][1] * 16;
							SaveData.heroY = warpTable[tile][2] * 16;
							getScene().getHero().idle();
							// A ScreenSwitch is built from this scene to a freshly created
							// MapScreen.
							new ScreenSwitch(getScene(), new MapScreen(getScene().getGame()));
						}
					}
				}
			}
		}
		return trigger;
	}

	public void applyTile(Unit2 unit, int direction) {
		// Pixel to cell by >>4, so x 50 is cell 3.
		final int x = unit.getX() >> 4;
		final int y = unit.getY() >> 4;
		for (int n = 0; n < 3; n++) {
			boolean trigger = tryMove(
				x + frontOffsets[unit.getDirection()][n][0],
				y + frontOffsets[unit.getDirection()][n][1], unit, direction);
			// Only a warp sets trigger. Blocked cells let the loop go on to check the remaining
			// front cells.
			if (trigger) return;
		}
	}

	/**
	 * This has no bounds check, so out-of-range indexes throw ArrayIndexOutOfBoundsException.
	 */
	public short tileAt(int x, int y) {
		return tiles[y][x];
	}
	
	public MapScreen getScene() {
		return scene;
	}

	/**
	 * Directions 0-1 undo x movement and 2-3 undo y; any other direction does nothing.
	 */
	private void pushBack(Unit2 unit, int direction) {
		switch (direction) {
			case 0:
			case 1:
				unit.restoreX();
				break;
			case 2:
			case 3:
				unit.restoreY();
				break;
		}
	}

}
