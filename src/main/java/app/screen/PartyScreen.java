/*
 * Shows one item's title and stats and lets the player equip it. onLoad sizes the list panel to
 * the number of labels for the item's type and gives the remaining height to a TimerPanel holding
 * the item title, which update advances each tick. Confirming on an item whose type is below 5
 * shows a message and calls item.use(); the next key press after that message, or the close code,
 * returns to InventoryScreen.
 */
package app.screen;

import javax.microedition.lcdui.Graphics;

import app.item.Item;
import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import app.ui.TimerPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;

public class PartyScreen extends GameScreen {

	public PartyScreen(MapScreen host, Item item) {
		super(host);
		this.item = item;
	}

	private Item item;
	private BasePanel listPanel;
	private LabelPanel titlePanel, leftPanel, rightPanel;
	private TimerPanel detailPanel;

	/**
	 * Forwards each tick to detailPanel.
	 */
	public void update() {
		detailPanel.update();
	}

	public void draw(Graphics graphics) {
		titlePanel.draw(graphics);
		listPanel.draw(graphics);
		leftPanel.draw(graphics);
		rightPanel.draw(graphics);

		listPanel.draw(graphics);
		detailPanel.draw(graphics);
		graphics.setColor(Palette.colors[SaveData.colorTheme][0]);

		// Label i is paired with getStats()[i + 4], so getStats() must have at least four more
		// entries than the label row for this type.
		for (int i = 0; i < ImageBank.itemLabels[item.getType()].length; i++) {
			graphics.drawString(ImageBank.itemLabels[item.getType()][i],
					listPanel.getX() + 8, listPanel.getY() + 4 + i
							* GameCanvas.lineHeight, Graphics.LEFT
							| Graphics.TOP);

			graphics.drawString(String.valueOf(item.getStats()[i + 4]),
					listPanel.getX() + listPanel.getWidth() - 8, listPanel
							.getY() + 4 + i * GameCanvas.lineHeight,
					Graphics.RIGHT | Graphics.TOP);

		}
		super.draw(graphics);
	}

	public void keyPressed(int keyCode) {

		// Once the equip message is up, any key both dismisses it and leaves for the inventory, so
		// the screen shows only one confirmation.
		if (hasMessage()) {
			showMessage(null);
			getGameHost().setSubScene(new InventoryScreen(getGameHost()));
			return;
		}

		switch (keyCode) {

		case 32:
		case 32768:
		case 131072:
			// Items of type 5 or above cannot be equipped here; confirming on them does nothing.
			if (item.getType() < 5) {

				showMessage("надет" + item.getDetail());
				item.use();

			}
			break;

		case 262144:
			getGameHost().setSubScene(new InventoryScreen(getGameHost()));
			break;
		}
	}

	public void onLoad() {
		super.onLoad();

		int hdrH = GameCanvas.lineHeight + 8;
		int footH = GameCanvas.lineHeight + 8;
		// One text line per label plus 8 px padding, so the list grows with the item type's label
		// count.
		int listH = GameCanvas.lineHeight * ImageBank.itemLabels[item.getType()].length + 8;
		titlePanel = new LabelPanel(ImageBank.panelLabels[8], getX(), getY(),
				getWidth(), hdrH);
		leftPanel = new LabelPanel(ImageBank.typeLabels[item.getType()], 0,
				getHeight() - footH, getWidth() >> 1, footH);
		rightPanel = new LabelPanel(ImageBank.frameLabels[6], getWidth() >> 1,
				getHeight() - footH, getWidth() >> 1, footH);
		listPanel = new BasePanel(getX(), getY() + hdrH, getWidth(), listH);
		detailPanel = new TimerPanel(item.getTitle(), getX(), getY() + hdrH
				+ listH, getWidth(), getHeight() - hdrH - footH - listH,
				Palette.colors[SaveData.colorTheme][0]);
	}
}
