/*
 * Shows the 15 skills as icon panels in a grid with a title bar, an info row and two button
 * labels, under a MapScreen owner. onLoad creates one SkillIcon for each index from 0 to 14 and
 * places it. draw uses SaveData.skillCursor to place the hand image and to show the selected
 * skill's name and its level from SaveData.skillLevels. The confirm codes open a StatsScreen for
 * the selected icon, and code 262144 opens a CharacterScreen.
 */
package app.screen;

import app.skill.SkillIcon;
import app.story.GameTables;
import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import app.ui.IconPanel;
import app.ui.LabelPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.ResourceLoader;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Lays out 15 skills as a 5-column, 3-row grid. SaveData.skillCursor is the cursor index, 0..14.
 */
public class SkillScreen2 extends GameScreen implements GameTables {
	private LabelPanel titlePanel, leftButtonPanel, rightButtonPanel;
	private BasePanel gridPanel, infoPanel;
	private IconPanel[] skillSlots;
	private Image handUpImage, extraImage;

	public SkillScreen2(MapScreen game) {
		super(game);
	}

	public void draw(Graphics g) {
		titlePanel.draw(g);
		infoPanel.draw(g);
		gridPanel.draw(g);
		leftButtonPanel.draw(g);
		rightButtonPanel.draw(g);

		for (int i = 0; i < skillSlots.length; i++) {
			skillSlots[i].draw(g);
		}

		g.drawImage(handUpImage, skillSlots[SaveData.skillCursor].getX() + 2,
				skillSlots[SaveData.skillCursor].getY() + 10, Graphics.TOP | Graphics.LEFT);
		g.setColor(Palette.colors[SaveData.colorTheme][0]);
		// The level is read at the cursor index, so SaveData.skillLevels needs at least 15
		// entries.
		g.drawString(skillSlots[SaveData.skillCursor].getIcon().getName()
				+ " < \u6280\u80fd\u7b49\u7ea7 " + SaveData.skillLevels[SaveData.skillCursor]
				+ " >", infoPanel.getX() + 8, infoPanel.getY()
				+ ((infoPanel.getHeight() - GameCanvas.lineHeight) >> 1),
				Graphics.TOP | Graphics.LEFT);
		super.draw(g);
	}

	private void moveDown() {
		// Rows start at 0, 5 and 10, and only indexes below 10 can step down, so 9 goes to 14.
		if (SaveData.skillCursor < 10) {
			SaveData.skillCursor += 5;
		}
	}

	private void moveLeft() {
		// The column is cursor % 5, and the cursor stops at the left and right edges without
		// wrapping, so moveLeft leaves 5 in place.
		if ((SaveData.skillCursor % 5) > 0) {
			SaveData.skillCursor--;
		}
	}

	private void moveRight() {
		if ((SaveData.skillCursor % 5) < 4) {
			SaveData.skillCursor++;
		}
	}

	private void moveUp() {
		// Indexes 0 to 4 form the top row, so they cannot move up.
		if (SaveData.skillCursor > 4) {
			SaveData.skillCursor -= 5;
		}
	}

	public void keyPressed(int keyCode) {
		switch (keyCode) {

		case 4:
		case 4096:
			moveUp();
			break;
		case 256:
		case 8192:
			moveDown();
			break;
		case 16:
		case 16384:
			moveLeft();
			break;
		case 64:
		case 65536:
			moveRight();
			break;
		case 32:
		case 32768:
		case 131072:
			getGameHost().setSubScene(
					new StatsScreen(getGameHost(),
							skillSlots[SaveData.skillCursor].getIcon()));
			break;
		case 262144:
			getGameHost().setSubScene(new CharacterScreen(getGameHost()));
			break;
		}
	}

	public void onLoad() {
		super.onLoad();
		int titleHeight = GameCanvas.lineHeight + 8;
		int buttonHeight = GameCanvas.lineHeight + 8;
		int infoHeight = GameCanvas.lineHeight + 8;
		int gridHeight = getHeight() - titleHeight - buttonHeight - infoHeight;
		titlePanel = new LabelPanel(ImageBank.panelLabels[3], getX(),
				getY(), getWidth(), titleHeight);
		gridPanel = new BasePanel(getX(), getY() + titleHeight,
				getWidth(), gridHeight);
		// The info row and both button bars are offset by getY(), so they move with the screen's
		// origin.
		infoPanel = new BasePanel(getX(), getY() + getHeight() - buttonHeight
				- infoHeight, getWidth(), infoHeight);
		leftButtonPanel = new LabelPanel(ImageBank.buttonLabels[4], getX(), getY()
				+ getHeight() - buttonHeight, getWidth() >> 1, buttonHeight);
		rightButtonPanel = new LabelPanel(ImageBank.buttonLabels[6], getX()
				+ (getWidth() >> 1), getY() + getHeight() - buttonHeight,
				getWidth() >> 1, buttonHeight);

		// Slot centres are spaced by width / 6 and gridHeight / 4, leaving one spacing of margin
		// around the 5 × 3 grid. With width 180, slot 7 (column 2, row 1) gets x = 30 + 60 - 10 =
		// 80.
		int columnWidth = getWidth() / 6;
		int rowHeight = gridHeight / 4;
		skillSlots = new IconPanel[15];
		for (int i = 0; i < skillSlots.length; i++) {
			// Each icon is built from its index, the same index that skillCursor and skillLevels
			// use.
			skillSlots[i] = new IconPanel(new SkillIcon(i), getX()
					+ columnWidth + ((i % 5) * columnWidth) - 10, getY()
					+ titleHeight + rowHeight + ((i / 5) * rowHeight) - 10, 20,
					20);
		}
		handUpImage = ResourceLoader.loadImage("/res/image/other/handup");
	}
}
