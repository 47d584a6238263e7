/*
 * Lays out the saved inventory as an 8 × 5 grid like the inventory screen, but here the confirm
 * codes sell from the selected slot instead of opening another screen. onLoad rebuilds Items from
 * SaveData.inventory and places them in WidgetPanels. draw shows the detail and count of the slot
 * under SaveData.inventoryCursor, the hand image and a '+' on the slots in SaveData.equippedRows.
 * keyPressed moves the cursor within 0 to 39, pays gold and lowers counts through the selected
 * widget, and writes a cleared slot back with SaveData.setInventoryRow.
 */
package app.screen;

import app.item.BowItem;
import app.item.Item;
import app.item.PotionItem;
import app.item.ShieldItem;
import app.item.SwordItem;
import app.item.Trinket;
import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import app.ui.WidgetPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.ResourceLoader;
import engine.util.UiPainter;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ItemUseScreen extends GameScreen {
	/**
	 * Index i sits in column i % 8 and row i / 8.
	 */
	public static final int COLUMNS = 8;
	private LabelPanel titlePanel, leftButtonPanel, rightButtonPanel;
	private BasePanel gridPanel, infoPanel;
	private WidgetPanel[] itemSlots;
	private Image handUpImage;

	public ItemUseScreen(MapScreen game) {
		super(game);
	}

	public void draw(Graphics g) {
		super.draw(g);
		titlePanel.draw(g);
		gridPanel.draw(g);
		infoPanel.draw(g);
		leftButtonPanel.draw(g);
		rightButtonPanel.draw(g);
		for (int i = 0; i < itemSlots.length; i++) {
			itemSlots[i].draw(g);
		}

		g.setColor(Palette.colors[SaveData.colorTheme][0]);
		// The detail is left-aligned 8 px in and the count right-aligned 8 px from the right edge,
		// both centred vertically in the info row.
		g.drawString(itemSlots[SaveData.inventoryCursor].getWidget().getDetail(),
				infoPanel.getX() + 8,
				infoPanel.getY()
						+ ((infoPanel.getHeight() - GameCanvas.lineHeight) >> 1),
				Graphics.TOP | Graphics.LEFT);
		g.drawString("x "
				+ itemSlots[SaveData.inventoryCursor].getWidget().getCount(),
				infoPanel.getX() + getWidth() - 8,
				infoPanel.getY()
						+ ((infoPanel.getHeight() - GameCanvas.lineHeight) >> 1),
				Graphics.TOP | Graphics.RIGHT);
		g.drawImage(handUpImage, itemSlots[SaveData.inventoryCursor].getX() + 2,
				itemSlots[SaveData.inventoryCursor].getY() + 10, Graphics.TOP
						| Graphics.LEFT);
		// Puts a '+' at the bottom-right corner of each slot named in the first four equippedRows
		// entries, so each entry must be an index from 0 to 39.
		for (int i = 0; i < 4; i++) {
			UiPainter.drawOutlinedString(g, "+",
					itemSlots[SaveData.equippedRows[i]].getRight(),
					itemSlots[SaveData.equippedRows[i]].getBottom(),
					Graphics.RIGHT | Graphics.BOTTOM,
					Palette.colors[SaveData.colorTheme][0],
					Palette.colors[SaveData.colorTheme][1]);
		}

		super.draw(g);
	}

	public void onRelease() {
		super.onRelease();
		for (int i = 0; i < itemSlots.length; i++) {
			itemSlots[i] = null;
		}
		infoPanel = null;
		titlePanel = null;
		leftButtonPanel = null;
		rightButtonPanel = null;
		handUpImage = null;
	}

	private void moveDown() {
		// Index 31 is the last one that can step down, and it lands on 39.
		if (SaveData.inventoryCursor < 32) {
			SaveData.inventoryCursor += COLUMNS;
		}
	}

	private void moveLeft() {
		// The column is index % 8, and the cursor stops at column 0 instead of wrapping to the row
		// above.
		if ((SaveData.inventoryCursor % COLUMNS) > 0) {
			SaveData.inventoryCursor--;
		}
	}

	private void moveRight() {
		if ((SaveData.inventoryCursor % COLUMNS) < 7) {
			SaveData.inventoryCursor++;
		}
	}

	private void moveUp() {
		if (SaveData.inventoryCursor > 7) {
			SaveData.inventoryCursor -= COLUMNS;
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
			// A slot whose type is 0 ignores the confirm codes.
			if (itemSlots[SaveData.inventoryCursor].getWidget().getType() > 0) {
				// the first slots listed in equippedRows are not sold
				for (int i = 0; i < 3; ++i) {
					if (SaveData.inventoryCursor == SaveData.equippedRows[i]) {
						return;
					}
				}
				// Gold is paid for each count taken off; a slot whose count is 0 is only cleared
				// (type 0).
				if (itemSlots[SaveData.inventoryCursor].getWidget().getCount() > 0) {
					// Example: count 2, price 15 and gold 100 give gold 115 and count 1. A second
					// press gives 130 and count 0, and a third press clears the slot without
					// paying.
					SaveData.gold += itemSlots[SaveData.inventoryCursor].getWidget()
							.getPrice();
					itemSlots[SaveData.inventoryCursor]
							.getWidget()
							.setCount(
									itemSlots[SaveData.inventoryCursor].getWidget()
											.getCount() - 1);
				} else {
					// Clearing sets type 0 and stores the widget's stats in the saved row, so the
					// next onLoad builds a plain Item for that slot.
					itemSlots[SaveData.inventoryCursor].getWidget().setType(0);
					SaveData.setInventoryRow(SaveData.inventoryCursor,
							itemSlots[SaveData.inventoryCursor].getWidget().getStats());
				}
			}
			break;
		case 262144:
			// Puts the map back to STATE_NONE and removes its popup.
			getGameHost().setState(MapScreen.STATE_NONE);
			getGameHost().setPopup(null);
			break;
		}
	}

	public void keyReleased(int keyCode) {
		switch (keyCode) {
		}
	}

	public void onLoad() {
		super.onLoad();
		int titleHeight = GameCanvas.lineHeight + 8;
		int buttonHeight = GameCanvas.lineHeight + 8;
		int infoHeight = GameCanvas.lineHeight + 8;
		int gridHeight = getHeight() - titleHeight - buttonHeight - infoHeight;
		titlePanel = new LabelPanel(ImageBank.panelLabels[1], getX(), getY(),
				getWidth(), titleHeight);
		gridPanel = new BasePanel(getX(), getY() + titleHeight, getWidth(),
				gridHeight);
		infoPanel = new BasePanel(getX(), getHeight() - buttonHeight
				- infoHeight, getWidth(), infoHeight);
		leftButtonPanel = new LabelPanel(ImageBank.buttonLabels[13], 0,
				getHeight() - buttonHeight, getWidth() >> 1, buttonHeight);
		rightButtonPanel = new LabelPanel(ImageBank.buttonLabels[6],
				getWidth() >> 1, getHeight() - buttonHeight,
				getWidth() >> 1, buttonHeight);

		// Slot centres are spaced by width / 9 and gridHeight / 6, leaving one spacing of margin
		// around the grid. For example, width 180 puts slot 0 at x = 20 - 10 = 10.
		int columnWidth = getWidth() / 9;
		int rowHeight = gridHeight / 6;
		itemSlots = new WidgetPanel[40];
		Item[] items = new Item[40];
		for (int i = 0; i < items.length; i++) {
			// The first value of each row must be 0 to 5, because setSlot is called on the result
			// of this switch.
			switch (SaveData.inventory[i][0]) {
			case 0:
				items[i] = new Item(
						SaveData.inventory[i]);
				break;
			case 1:
				items[i] = new SwordItem(SaveData.inventory[i]);
				break;
			case 2:
				items[i] = new ShieldItem(SaveData.inventory[i]);
				break;
			case 3:
				items[i] = new BowItem(SaveData.inventory[i]);
				break;
			case 4:
				items[i] = new PotionItem(SaveData.inventory[i]);
				break;
			case 5:
				items[i] = new Trinket(SaveData.inventory[i]);
				break;
			}
			// The slot index matches the row in SaveData.inventory and the value of
			// inventoryCursor, which the sell branch and equippedRows use.
			items[i].setSlot(i);
			itemSlots[i] = new WidgetPanel(items[i], getX() + columnWidth
					+ ((i % COLUMNS) * columnWidth) - 10, getY() + titleHeight
					+ rowHeight + ((i / COLUMNS) * rowHeight) - 10, 20, 20);
		}
		handUpImage = ResourceLoader.loadImage("/res/image/other/handup");
	}
}
