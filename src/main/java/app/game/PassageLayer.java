/*
 * Applies the same blocking and exit rules as CollisionLayer, but on a TileMap, placing the player
 * at the destination tile's centre and gating one exit on game progress. checkPassage maps the
 * actor's pixel position to a tile and tries the three neighbour tiles listed for its direction,
 * stopping at the first that handles an exit. Blocked tiles and off-map positions undo the last
 * move along the axis given by direction.
 */
package app.game;

public class PassageLayer extends TileMap implements app.data.LevelTable, app.data.LoadPhases {
	public PassageLayer(engine.scene.MapScene scene, short[][] tileMap, int tileWidth, int tileHeight) {
		super(scene, tileMap, tileWidth, tileHeight);
	}

	private boolean tryPassage(int column, int row, Actor actor, int direction) {
		// Off-map counts as a wall but returns false, so the other neighbours are still tried.
		if (column < 0 || column > getColumns() - 1 || row < 0 || row > getRows() - 1) {
			applyEffect(actor, direction);
			return false;
		}
		int tile = tileAt(column, row);
		setX((column << 4) + 8);
		setY((row << 4) + 8);
		// Codes below 10 are terrain, where only 1 blocks; codes of 10 or more index
		// tileDestinations as exits.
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
					if (app.data.LevelTable.tileDestinations[tile][0] == -1) {
						getScene().getPlayer().resetStats();
						applyEffect(actor, direction);
						return true;
					} else if (app.data.LevelTable.tileDestinations[tile][0] == 29) {
						if (engine.main.GameData.fightTypes[0] < 14) {
							applyEffect(actor, direction);
							getScene().visitGroupC(new FloatText(getScene(),
								"前面的路被封死了", actor.getX(), actor.getY()));
							return true;
						}
					}
					engine.main.GameData.stateFlag = app.data.LevelTable.tileDestinations[tile][0];
					// The spawn point is the centre of the destination tile, e.g. column 3 gives
					// 3*16+8 = 56.
					engine.main.GameData.initialX = app.data.LevelTable.tileDestinations[tile][1] * 16 + 8;
					engine.main.GameData.initialY = app.data.LevelTable.tileDestinations[tile][2] * 16 + 8;
					getScene().getPlayer().resetStats();
					new engine.control.SceneSwitch(getScene(),
						new engine.scene.MapScene(getScene().getGame()));
					// Returning true stops checkPassage from testing the remaining tiles.
					return true;
				}
			}
		}
		return false;
	}

	public void checkPassage(Actor actor, int direction) {
		int column = actor.getX() >> 4;
		int row = actor.getY() >> 4;
		for (int i = 0; i < 3; i++) {
			if (tryPassage(column + app.data.LevelTable.directionOffsets[actor.getDirection()][i][0],
				row + app.data.LevelTable.directionOffsets[actor.getDirection()][i][1],
				actor, direction))
				return;
		}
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
