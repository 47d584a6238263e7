/*
 * Shows the saved inventory as a cursor-driven grid with a title bar, an info row and two button
 * labels, under a MapScreen owner. onLoad wraps each SaveData.inventory row in an Item subclass
 * chosen by the row's first value and places it in a WidgetPanel. draw reads the panel under
 * SaveData.inventoryCursor for the info text and the hand image. keyPressed moves the cursor,
 * opens a PartyScreen for the selected item or opens a CharacterScreen, and onRelease drops most
 * of what onLoad built.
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

/**
 * Shows the 40 rows of SaveData.inventory as an 8-column, 5-row grid. SaveData.inventoryCursor is
 * the cursor index, kept in 0..39 by the move methods.
 */
public class InventoryScreen extends GameScreen {
	/**
	 * Cursor index i sits in column i % 8 and row i / 8, so index 19 is column 3, row 2.
	 */
	public static final int COLUMNS = 8;
	private LabelPanel titlePanel, leftButtonPanel, rightButtonPanel;
	private BasePanel gridPanel, infoPanel;
	private WidgetPanel[] itemSlots;
	private Image handUpImage;

	public InventoryScreen(MapScreen game) {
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
		// The detail is drawn 8 px in from the left. The y offset centres one text line in the
		// info row, which comes to 4 px because infoHeight is lineHeight + 8.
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
		// The hand goes 2 px right of and 10 px below the slot's top-left corner, over the lower
		// half of the 20 px slot.
		g.drawImage(handUpImage, itemSlots[SaveData.inventoryCursor].getX() + 2,
				itemSlots[SaveData.inventoryCursor].getY() + 10, Graphics.TOP
						| Graphics.LEFT);
		// Marks the first four slots named in SaveData.equippedRows. Each of those entries must be a
		// valid index, 0..39.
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

	/**
	 * Drops the panels and the hand image. draw dereferences these fields, so it cannot run again
	 * until onLoad rebuilds them.
	 */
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
		// Only rows 0 to 3 end below 32, so only they can step down by 8; index 31 lands on 39,
		// the last slot.
		if (SaveData.inventoryCursor < 32) {
			SaveData.inventoryCursor += COLUMNS;
		}
	}

	private void moveLeft() {
		// inventoryCursor % COLUMNS is the column. The cursor stops at the edge instead of
		// wrapping to the next row.
		if ((SaveData.inventoryCursor % COLUMNS) > 0) {
			SaveData.inventoryCursor--;
		}
	}

	private void moveRight() {
		// Column 7 is the right edge, so index 15 stays put while index 14 moves to 15.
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
			// Only an item whose type is above 0 opens a PartyScreen, which receives that item's
			// widget.
			if (itemSlots[SaveData.inventoryCursor].getWidget().getType() > 0) {
				getGameHost().setSubScene(
						new PartyScreen(getGameHost(), itemSlots[SaveData.inventoryCursor]
								.getWidget()));
			}
			break;
		case 262144:
			getGameHost().setSubScene(new CharacterScreen(getGameHost()));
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
		// The grid gets the height left after three bars of lineHeight + 8; with lineHeight 16 on
		// a 320 px screen, that is 320 - 3 × 24 = 248.
		int gridHeight = getHeight() - titleHeight - buttonHeight - infoHeight;
		titlePanel = new LabelPanel(ImageBank.panelLabels[1], getX(), getY(),
				getWidth(), titleHeight);
		gridPanel = new BasePanel(getX(), getY() + titleHeight, getWidth(),
				gridHeight);
		infoPanel = new BasePanel(getX(), getHeight() - buttonHeight
				- infoHeight, getWidth(), infoHeight);
		leftButtonPanel = new LabelPanel(ImageBank.buttonLabels[4], 0,
				getHeight() - buttonHeight, getWidth() >> 1, buttonHeight);
		rightButtonPanel = new LabelPanel(ImageBank.buttonLabels[6],
				getWidth() >> 1, getHeight() - buttonHeight,
				getWidth() >> 1, buttonHeight);

		// Slot centres sit at columnWidth × (column + 1) and rowHeight × (row + 1). Dividing by 9
		// and 6 leaves one spacing of margin around the 8 × 5 grid.
		int columnWidth = getWidth() / 9;
		int rowHeight = gridHeight / 6;
		itemSlots = new WidgetPanel[40];
		Item[] items = new Item[40];
		for (int i = 0; i < items.length; i++) {
			// Each row's first value must be 0 to 5, because setSlot is called on the result of
			// this switch. The whole row is passed to the chosen constructor.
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
			items[i].setSlot(i);
			// Each panel is a 20 × 20 box centred on its grid point, hence the -10 offsets. For
			// example, width 180 gives columnWidth 20, so slot 10 (column 2) gets x = 20 + 40 - 10
			// = 50.
			itemSlots[i] = new WidgetPanel(items[i], getX() + columnWidth
					+ ((i % COLUMNS) * columnWidth) - 10, getY() + titleHeight
					+ rowHeight + ((i / COLUMNS) * rowHeight) - 10, 20, 20);
		}
		handUpImage = ResourceLoader.loadImage("/res/image/other/handup");
	}
}
