/*
 * The same movement check as TileField, built on TileMap. Tile 1 and off-grid cells block, and
 * tiles of 10 and up are warps that only the player triggers. Warp positions are placed at the
 * cell's centre. The warp to stage 29 stays closed until questIndex[0] reaches 14.
 */
package app.battle;

import app.story.ImageBank;
import app.story.TileTable;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.screen2.ScreenSwitch;

public class TileLayer extends TileMap implements TileTable, ImageBank {

	public TileLayer(MapScreen scene, short[][] tiles, int tileWidth, int tileHeight) {
		super(scene, tiles, tileWidth, tileHeight);
	}

	private boolean tryMove(int x, int y, Unit2 unit, int direction) {
		boolean trigger = false;
		// Leaving the grid on either axis counts as blocked.
		if (x < 0 || x > getColumnCount() - 1 || y < 0 || y > getRowCount() - 1) {// outside the map
			pushBack(unit, direction);
		} else {
			final int cx = x << 4;
			final int cy = y << 4;
			// The probe box is centred on the cell, so cell (3,2) gives (56,40).
			final int tile = getTile(x, y);
			setX(cx + 8);
			setY(cy + 8);

			// Values below 10 other than 1 are passable.
			if (tile < 10) {// in block map
				switch (tile) {
					case 1:
						if (overlaps(unit.getHitbox())) {
							pushBack(unit, direction);
						}
						break;
				}
			} else {// in teleport map
				if (unit instanceof Player2) {
					if (overlaps(unit.getHitbox())) {
						
						// 阻挡
						trigger = true;
						// A warp entry of -1 stops and blocks the player.
						if (warpTable[tile][0] == -1) {
							getScene().getHero().idle();
							pushBack(unit, direction);
						} else {
							if (warpTable[tile][0] == 29) {
								// 通关判断
								if (SaveData.questIndex[0] < 14) {
									pushBack(unit, direction);
									// 显示提示
									getScene().addEffect(new FloatingText(getScene(), "前面的路被封死了", unit.getX(), unit.getY()));
									// Returns true so applyTile stops checking the other front
									// cells.
									return trigger;
								}
							}

							SaveData.stage = warpTable[tile][0];
							// Positions are centred in the cell, so column 5 gives 88.
							SaveData.heroX = warpTable[tile][1] * 16 + 8;
							SaveData.heroY = warpTable[tile][2] * 16 + 8;
							getScene().getHero().idle();
							new ScreenSwitch(getScene(), new MapScreen(getScene().getGame()));
						}
					}
				}
			}
		}
		return trigger;
	}

	public void applyTile(Unit2 unit, int direction) {
		// Pixel to cell by >>4.
		final int x = unit.getX() >> 4;
		final int y = unit.getY() >> 4;
		for (int n = 0; n < 3; n++) {
			boolean trigger = tryMove(
				x + frontOffsets[unit.getDirection()][n][0],
				y + frontOffsets[unit.getDirection()][n][1], unit, direction);
			// Only a warp ends the loop early.
			if (trigger) return;
		}
	}
	
	/**
	 * Directions 0-1 (up, down) undo y, 2-3 (left, right) undo x; others do nothing.
	 */
	private void pushBack(Unit2 unit, int direction) {
		switch (direction) {
			case 0:
			case 1:
				unit.restoreY();
				break;
			case 2:
			case 3:
				unit.restoreX();
				break;
		}
	}

}
