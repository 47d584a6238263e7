/*
 * A confirmation sub-screen over the map that shows a question label above two half-width button
 * labels and acts on two keys. onLoad creates the three panels that draw paints, so it has to run
 * before draw.
 */
package app.screen;

import app.story.ImageBank;
import app.ui.LabelPanel;
import engine.main.GameCanvas;
import engine.screen.MapScreen;
import engine.screen2.ScreenSwitch;
import engine.screen.TitleScreen;
import javax.microedition.lcdui.Graphics;

public class ExitConfirmScreen extends GameScreen {
	private LabelPanel questionLabel;
	private LabelPanel rightButton;
	private LabelPanel leftButton;
	
	public ExitConfirmScreen(final MapScreen mapScreen) {
		super(mapScreen);
	}
	
	public void draw(final Graphics graphics) {
		this.questionLabel.draw(graphics);
		this.leftButton.draw(graphics);
		this.rightButton.draw(graphics);
	}
	
	/**
	 * Key 262144 clears the sub-scene and puts the map back in its no-state; key 131072 hands a
	 * new TitleScreen, built from the host's game, to a ScreenSwitch. Every other key is ignored.
	 */
	public void keyPressed(final int key) {
		switch (key) {
			case 262144:
				getGameHost().setSubScene(null);
				getGameHost().setState(MapScreen.STATE_NONE);
				break;
			case 131072:
				new ScreenSwitch(getGameHost(), new TitleScreen(getGameHost().getGame()));
				break;
		}
	}
	
	public void onLoad() {
		super.onLoad();
		// The button row is one text line plus 8 pixels tall, and the question takes the rest of
		// the height above it.
		final int btnHeight = GameCanvas.lineHeight + 8;
		this.questionLabel = new LabelPanel("Вернуться в меню?", getX(), getY(), getWidth(), getHeight() - btnHeight);
		this.leftButton = new LabelPanel(ImageBank.buttonLabels[1], 0, getHeight() - btnHeight, getWidth() >> 1,
				btnHeight);
		this.rightButton = new LabelPanel(ImageBank.buttonLabels[6], getWidth() >> 1, getHeight() - btnHeight,
				getWidth() >> 1, btnHeight);
	}
}
