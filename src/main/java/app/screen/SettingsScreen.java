/*
 * Edits six game options on a working copy and commits them only on confirmation. onLoad copies
 * the SaveData fields into values and lays out a title, a list area and two buttons. draw prints
 * each option name with the text of its current value and puts a hand at SaveData.settingsCursor.
 * keyPressed moves the cursor with wrap-around, steps the selected value within its choices, or
 * shows a confirmation message. When the next key dismisses that message, the copy is written
 * back, the music volume is set and the system data is saved. Leaving through key 262144 drops the
 * edits.
 */
package app.screen;

import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.ResourceLoader;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SettingsScreen extends GameScreen {
	private LabelPanel titleLabel;
	private BasePanel listArea;
	private LabelPanel leftButton;
	private LabelPanel rightButton;
	/**
	 * Row pitch in pixels. It is the list height divided by the number of options plus one, so
	 * rows sit at one to n pitches below the list top.
	 */
	private int rowHeight;
	private Image handImage;
	/**
	 * Working copy of six settings in the order volume, textSpeed, colorTheme, sparks,
	 * shadows, monsterNames. Its indexes must line up with the rows of ImageBank.optionNames and
	 * ImageBank.optionValues.
	 */
	private byte[] values;
	
	public SettingsScreen(final MapScreen mapScreen) {
		super(mapScreen);
	}
	
	public void draw(final Graphics graphics) {
		titleLabel.draw(graphics);
		listArea.draw(graphics);
		leftButton.draw(graphics);
		rightButton.draw(graphics);
		for (int i = 0; i < ImageBank.optionNames.length; ++i) {
			graphics.setColor(Palette.colors[SaveData.colorTheme][0]);
			// Row i is centred on listArea y + (i + 1) * rowHeight by lifting the text half a
			// line. For example, rowHeight 20, lineHeight 16 and i 2 give y + 60 - 8.
			graphics.drawString(ImageBank.optionNames[i], listArea.getX() + 32,
					listArea.getY() + rowHeight + i * rowHeight - (GameCanvas.lineHeight >> 1), Graphics.TOP | Graphics.LEFT);
			// values[i] indexes the choices of row i. It stays valid because incrementValue and
			// decrementValue clamp it. The value text is right-aligned 8 pixels inside the width.
			graphics.drawString(ImageBank.optionValues[i][values[i]], listArea.getX() + getWidth() - 8, listArea.getY()
					+ rowHeight + i * rowHeight - (GameCanvas.lineHeight >> 1), Graphics.RIGHT | Graphics.TOP);
		}
		graphics.drawImage(handImage, listArea.getX() + 8, listArea.getY() + rowHeight + SaveData.settingsCursor
				* rowHeight - 8, Graphics.TOP | Graphics.LEFT);
		super.draw(graphics);
	}
	
	public void keyPressed(final int key) {
		// the edited values are applied when the confirmation message is dismissed
		if (hasMessage()) {
			SaveData.volume = values[0];
			SaveData.textSpeed = values[1];
			SaveData.colorTheme = values[2];
			SaveData.sparks = values[3];
			SaveData.shadows = values[4];
			SaveData.monsterNames = values[5];
			GameCanvas.getMusicPlayer().setVolume(SaveData.volume);
			SaveData.saveSystem();
			showMessage(null);
			return;
		}
		switch (key) {
			case 4:
			case 4096:
				selectPrevious();
				break;
			case 256:
			case 8192:
				selectNext();
				break;
			case 16:
			case 16384:
				decrementValue();
				break;
			case 64:
			case 65536:
				incrementValue();
				break;
			case 32:
			case 32768:
			case 131072:
				showMessage("更改了游戏设置");
				break;
			case 262144:
				getGameHost().setSubScene(new CharacterScreen(getGameHost()));
				break;
		}
	}
	
	private void incrementValue() {
		// The value clamps to the range 0 to the last index of that option's choices, with no
		// wrap: an option with three choices stops at 2.
		if (values[SaveData.settingsCursor] < ImageBank.optionValues[SaveData.settingsCursor].length - 1) {
			++values[SaveData.settingsCursor];
		}
	}
	
	private void decrementValue() {
		if (values[SaveData.settingsCursor] > 0) {
			--values[SaveData.settingsCursor];
		}
	}
	
	/**
	 * The cursor wraps from 0 to values.length - 1 and back in selectNext. The number of rows
	 * therefore has to match ImageBank.optionNames.
	 */
	private void selectPrevious() {
		if (SaveData.settingsCursor > 0) {
			--SaveData.settingsCursor;
		}
		else {
			SaveData.settingsCursor = values.length - 1;
		}
	}
	
	private void selectNext() {
		if (SaveData.settingsCursor < values.length - 1) {
			++SaveData.settingsCursor;
		}
		else {
			SaveData.settingsCursor = 0;
		}
	}
	
	public void onLoad() {
		super.onLoad();
		// The copy is taken on every load, so edits from a visit that was left without confirming
		// are not seen here.
		this.values = new byte[]{SaveData.volume, SaveData.textSpeed, SaveData.colorTheme, SaveData.sparks,
				SaveData.shadows, SaveData.monsterNames};
		final int titleHeight = GameCanvas.lineHeight + 8;
		final int btnHeight = GameCanvas.lineHeight + 8;
		this.titleLabel = new LabelPanel(ImageBank.titleLabels[5], getX(), getY(), getWidth(), titleHeight);
		this.leftButton = new LabelPanel(ImageBank.buttonLabels[2], getX(), getY() + getHeight() - btnHeight,
				getWidth() >> 1, btnHeight);
		this.rightButton = new LabelPanel(ImageBank.buttonLabels[6], getX() + (getWidth() >> 1), getY() + getHeight()
				- btnHeight, getWidth() >> 1, btnHeight);
		this.listArea = new BasePanel(getX(), getY() + titleHeight, getWidth(), getHeight() - titleHeight
				- btnHeight);
		// For example, a 140 pixel list with six options gives 140 / 7 = 20.
		this.rowHeight = this.listArea.getHeight() / (ImageBank.optionNames.length + 1);
		this.handImage = ResourceLoader.loadImage("/res/image/other/handright");
	}
}
