/*
 * Displays one HeroStats task: the giver's name as the title, a fixed header label, the flavour
 * text in a TimerPanel and the task title in a corner. update only advances the TimerPanel.
 * keyPressed returns to a PartySelectScreen on three codes. For slot 1, code 131072 raises a
 * message, and the next key press then rewrites the quest entry.
 */
package app.screen;

import app.hero.HeroStats;
import app.story.DropTable;
import app.story.ImageBank;
import app.story.Palette;
import app.ui.LabelPanel;
import app.ui.TimerPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import javax.microedition.lcdui.Graphics;

/**
 * Shows one HeroStats entry as a task. Only slot 1 offers the give-up prompt and the
 * alternate left label.
 */
public class TaskScreen extends GameScreen {
	/**
	 * Set by the constructor and read in onLoad, draw and keyPressed, so it must not be null.
	 */
	private HeroStats task;
	private LabelPanel leftButtonPanel, rightButtonPanel, titlePanel, headerPanel;
	private TimerPanel descriptionPanel;

	public TaskScreen(MapScreen game, HeroStats task) {
		super(game);
		this.task = task;
	}

	public void update() {
		descriptionPanel.update();
	}

	public void draw(Graphics g) {
		headerPanel.draw(g);
		titlePanel.draw(g);
		leftButtonPanel.draw(g);
		rightButtonPanel.draw(g);
		if (task.getSlot() == 1) {
			leftButtonPanel.draw(g);
		}
		rightButtonPanel.draw(g);
		descriptionPanel.draw(g);
		g.setColor(Palette.colors[SaveData.colorTheme][0]);
		// The title is anchored bottom-right, 8 px above the panel's bottom and 8 px left of x =
		// panel width.
		g.drawString(task.getTitle(),
				descriptionPanel
						.getWidth() - 8, descriptionPanel.getY()
						+ descriptionPanel.getHeight() - 8,
				Graphics.RIGHT | Graphics.BOTTOM);
		super.draw(g);
	}

	public void keyPressed(int keyCode) {
		// a shown prompt resets the quest entry and returns to the party screen
		if (hasMessage()) {
			// The copy needs at least 7 values in both the source row and questData[questCursor].
			SaveData.questIndex[1] = 0;
			// Copies DropTable.questTable[1][0] into questData at index SaveData.questCursor.
			System.arraycopy(DropTable.questTable[1][SaveData.questIndex[1]], 0, SaveData.questData[SaveData.questCursor], 0, 7);
			getGameHost().setSubScene(new PartySelectScreen(getGameHost()));
			showMessage(null);
		}
		switch (keyCode) {
		case 32:
		case 32768:
		case 262144:
			getGameHost()
					.setSubScene(new PartySelectScreen(getGameHost()));
			break;
		case 131072:
			// Only slot 1 raises the message, so only that task can reach the reset above.
			if (task.getSlot() == 1) {
				showMessage("\u653e\u5f03\u4e86\u8fd9\u4e2a\u4efb\u52a1");
			}
			break;
		}
	}

	public void onLoad() {
		super.onLoad();
		int titleHeight = GameCanvas.lineHeight + 8;
		int buttonHeight = GameCanvas.lineHeight + 8;
		int dividerHeight = GameCanvas.lineHeight + 8;
		// Three bars of lineHeight + 8 are taken off, so 320 px with lineHeight 16 leaves 248 px
		// for the description.
		int descriptionHeight = getHeight() - titleHeight - buttonHeight
				- dividerHeight;
		// The header sits right under the title bar, and the description starts below both.
		headerPanel = new LabelPanel(ImageBank.panelLabels[10], getX(),
				getY() + titleHeight, getWidth(), dividerHeight);
		titlePanel = new LabelPanel(task.getGiverName(), getX(),
				getY(), getWidth(), titleHeight);
		leftButtonPanel = new LabelPanel(ImageBank.buttonLabels[0],
				0, getHeight() - buttonHeight, getWidth() >> 1,
				buttonHeight);
		rightButtonPanel = new LabelPanel(ImageBank.buttonLabels[6],
				getWidth() >> 1, getHeight() - buttonHeight,
				getWidth() >> 1, buttonHeight);
		descriptionPanel = new TimerPanel(task.getFlavor(), getX(),
				getY() + titleHeight + dividerHeight, getWidth(),
				descriptionHeight,
				Palette.colors[SaveData.colorTheme][0]);
		if (task.getSlot() == 1) {
			// The label is swapped after construction, so only slot 1 shows buttonLabels[8].
			leftButtonPanel.setLabel(ImageBank.buttonLabels[8]);
		}
	}
}
