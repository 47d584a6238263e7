/*
 * MessageScreen whose owner is a TitleScreen, returned already cast by getMenuHost.
 */
package app.screen;

import engine.screen.TitleScreen;

public class EngineScreen extends MessageScreen {
	public EngineScreen(TitleScreen engine) {
		super(engine);
	}

	public TitleScreen getMenuHost() {
		return (TitleScreen) super.getOwner();
	}
}
