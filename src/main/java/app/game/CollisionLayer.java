/*
 * Handles tile-based blocking and map exits for actors on a grid of 16-pixel tiles. checkCollision
 * finds the actor's tile and tests three neighbours chosen by its direction; for each, the layer
 * moves its own 16x16 body onto the tile centre and checks overlap with the actor. Tile 1 blocks
 * and undoes the move on the moved axis, and off-map counts as blocked. Codes of 10 or more are
 * exits for the Player that switch to a new MapScene.
 */
package app.game;

public class CollisionLayer extends engine.sprite.Sprite implements app.data.LevelTable,
	app.data.LoadPhases {
	private short[][] tiles;
	private int columns;
	private int rows;
	private engine.scene.MapScene scene;

	public CollisionLayer(engine.scene.MapScene scene, short[][] tileMap) {
		this.scene = scene;
		tiles = tileMap;
		columns = tileMap[0].length;
		rows = tileMap.length;
		setWidth(16);
		setHeight(16);
	}

	private boolean tryTile(int column, int row, Actor actor, int direction) {
		// Off-map counts as a wall but returns false, so the remaining neighbours are still
		// tested.
		if (column < 0 || column > columns - 1 || row < 0 || row > rows - 1) {
			applyEffect(actor, direction);
			return false;
		}
		short tile = tiles[row][column];
		// Centre this layer's sprite on the tile, e.g. column 2 gives x 40, so overlaps tests
		// against that tile.
		setX((column << 4) + 8);
		setY((row << 4) + 8);
		if (tile < 10) {
			switch (tile) {
				case 1: {
					if (overlaps(actor.getBody()))
						applyEffect(actor, direction);
					return false;
				}
				default: {
					break;
				}
			}
		} else {
			if (actor instanceof Player) {
				if (overlaps(actor.getBody())) {
					// A destination of -1 blocks like a wall instead of leaving.
					if (app.data.LevelTable.tileDestinations[tile][0] == -1) {
						getScene().getPlayer().resetStats();
						applyEffect(actor, direction);
						return true;
					}
					engine.main.GameData.stateFlag = app.data.LevelTable.tileDestinations[tile][0];
					// The spawn point is the destination tile's corner in pixels, e.g. column 3
					// gives x 48.
					engine.main.GameData.initialX = app.data.LevelTable.tileDestinations[tile][1] * 16;
					engine.main.GameData.initialY = app.data.LevelTable.tileDestinations[tile][2] * 16;
					getScene().getPlayer().resetStats();
					new engine.control.SceneSwitch(getScene(),
						new engine.scene.MapScene(getScene().getGame()));
					return true;
				}
			}
		}
		return false;
	}

	public void checkCollision(Actor actor, int direction) {
		// Pixels map to tiles by dividing by 16, e.g. x 37 is column 2; the loop stops at the
		// first tile that returns true.
		int column = actor.getX() >> 4;
		int row = actor.getY() >> 4;
		for (int i = 0; i < 3; i++) {
			if (tryTile(column + app.data.LevelTable.directionOffsets[actor.getDirection()][i][0],
				row + app.data.LevelTable.directionOffsets[actor.getDirection()][i][1],
				actor, direction)) {
				return;
			}
		}
	}

	public short tileAt(int x, int y) {
		return tiles[y][x];
	}

	public engine.scene.MapScene getScene() {
		return scene;
	}

	// pushes the actor back to its previous position along the moved axis
	private void applyEffect(Actor actor, int direction) {
		switch (direction) {
			case 0:
			case 1: {
				actor.revertY();
				break;
			}
			case 2:
			case 3: {
				actor.revertX();
				break;
			}
		}
	}
}
