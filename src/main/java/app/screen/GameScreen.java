/*
 * MessageScreen whose owner is a MapScreen, returned already cast by getGameHost.
 */
package app.screen;

import engine.screen.MapScreen;

public class GameScreen extends MessageScreen {
	public GameScreen(MapScreen game) {
		super(game);
	}

	public MapScreen getGameHost() {
		return (MapScreen) super.getOwner();
	}
}
