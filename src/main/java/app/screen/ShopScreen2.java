/*
 * Upgrades one stat of the player's sword in exchange for gold and one kind of material. Costs
 * come from UpgradeTables, indexed by the sword's subtype. A hand cursor picks one of three stat
 * rows; confirming checks, in order, getValue3(), gold, material count and the stat limit, and
 * charges gold and materials only when the stat is actually raised. draw lists each stat with its
 * limit label, the material icon with the needed count, and an animated coin with the gold price.
 */
package app.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.battle.Player2;
import app.item.Item;
import app.item.SwordItem;
import app.story.ImageBank;
import app.story.Palette;
import app.story.UpgradeTables;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.ResourceLoader;
import engine.util.UiPainter;

public class ShopScreen2 extends GameScreen implements UpgradeTables {

	public ShopScreen2(MapScreen host) {
		super(host);
	}

	/**
	 * selectedRow is clamped to 0..2 by the key handler rather than wrapping.
	 */
	private int rowHeight, selectedRow;
	private Image handIcon, goldIcon;
	private LabelPanel titlePanel, leftPanel, rightPanel;
	private BasePanel goldPanel, listPanel;
	private SwordItem sword;// 设备

	public void draw(Graphics graphics) {

		titlePanel.draw(graphics);
		goldPanel.draw(graphics);
		listPanel.draw(graphics);
		leftPanel.draw(graphics);
		rightPanel.draw(graphics);

		graphics.setColor(Palette.colors[SaveData.colorTheme][0]);

		for (int i = 0; i < ImageBank.itemLabels[1].length; i++) {
			graphics.drawString(ImageBank.itemLabels[1][i],
					listPanel.getX() + 32, listPanel.getY() + rowHeight
							+ rowHeight * i - (GameCanvas.lineHeight >> 1),
					Graphics.LEFT | Graphics.TOP);

			// The displayed stats start at index 4 of getStats(). Each label comes from the
			// swordLimitLabels row for this subtype.
			graphics.drawString(String.valueOf(sword.getStats()[i + 4])
					+ "<" + UpgradeTables.swordLimitLabels[sword.getSubtype()][i]
					+ ">", listPanel.getX() + listPanel.getWidth() - 8,
					listPanel.getY() + rowHeight + rowHeight * i
							- (GameCanvas.lineHeight >> 1), Graphics.RIGHT
							| Graphics.TOP);

		}
		// The hand icon marks the selected row, centred 16 px in from the list panel's left edge.
		graphics.drawImage(handIcon, listPanel.getX() + 16,
				listPanel.getY() + rowHeight + rowHeight * selectedRow
						- (GameCanvas.lineHeight >> 1), Graphics.HCENTER | Graphics.TOP);
		// upgradeMaterials[0][subtype] holds the material's id at [0] and the required count at
		// [1]; the same 5 is passed to SaveData.removeItem when charging.
		Item.drawIcon(graphics, 5,
				UpgradeTables.upgradeMaterials[0][sword.getSubtype()][0],
				goldPanel.getX() + 4, goldPanel.getY() + 4);
		graphics.setColor(Palette.colors[SaveData.colorTheme][0]);
		graphics.drawString(
				" x "
						+ String.valueOf(UpgradeTables.upgradeMaterials[0][sword
								.getSubtype()][1]), goldPanel.getX() + 24,
				goldPanel.getY() + (goldPanel.getHeight() - GameCanvas.lineHeight

				>> 1), Graphics.LEFT | Graphics.TOP);

		// The coin sheet is cut into 12 px frames and frameCount % 4 picks one; at frameCount 6
		// the source x is 2 * 12 = 24.
		UiPainter.drawClippedImage(graphics, goldIcon, goldPanel.getWidth()
				- 16, goldPanel.getY()
				+ (goldPanel.getHeight() - 12 >> 1), 12, 12,

		GameCanvas.frameCount % 4 * 12, 0);
		graphics.setColor(Palette.colors[SaveData.colorTheme][0]);
		graphics.drawString(String.valueOf(UpgradeTables.upgradePrices[0][sword
				.getSubtype()]), goldPanel.getWidth() - 18, goldPanel.getY()
				+ (goldPanel.getHeight() - GameCanvas.lineHeight >> 1),
				Graphics.RIGHT | Graphics.TOP);

		super.draw(graphics);
	}

	public void keyPressed(int keyCode) {
		if (hasMessage()) {
			showMessage(null);
			return;
		}
		switch (keyCode) {

		case 4:
		case 4096:
			if (selectedRow > 0) {
				selectedRow--;
			}
			break;

		case 256:
		case 8192:
			// Row 2 is the last selectable row, whatever the number of labels drawn.
			if (selectedRow < 2) {
				selectedRow++;
			}
			break;

		case 32:
		case 32768:
		case 131072:
			// Each check returns or stops early, so a failed check costs nothing; hitting the stat
			// limit also leaves gold and materials untouched.
			if (sword.getValue3() > 0) {
				if (SaveData.gold < UpgradeTables.upgradePrices[0][sword.getSubtype()]) {
					showMessage("не хватает денег");
					return;
				}
				if (SaveData.getMaterialCount(UpgradeTables.upgradeMaterials[0][sword
						.getSubtype()][0]) < UpgradeTables.upgradeMaterials[0][sword
						.getSubtype()][1]) {
					showMessage("отсутств.");
					return;
				}
				if (sword.isAtLimit(selectedRow)) {
					showMessage(ImageBank.itemLabels[1][selectedRow]
							+ "макс.");

				} else {
					// Raises the selected stat by one and lowers getValue3() by one, so upgrades
					// stop once it reaches zero.
					sword.setStatAt(sword.getStat(selectedRow) + 1,
							selectedRow);
					sword.setValue3(sword.getValue3() - 1);
					showMessage("изменить оружие?"
							+ ImageBank.itemLabels[1][selectedRow]);
					// Charged from the same subtype row whose price and material count were
					// checked above.
					SaveData.gold -= UpgradeTables.upgradePrices[0][sword.getSubtype()];
					SaveData.removeItem(5, UpgradeTables.upgradeMaterials[0][sword
							.getSubtype()][0], UpgradeTables.upgradeMaterials[0][sword
							.getSubtype()][1]);
				}

			} else {
				showMessage("任性不够");
			}
			break;

		case 262144:
			 // Closing clears the sub-scene before resetting the host state, as CharacterScreen
			 // does.
			 getGameHost().setSubScene(null);
			 getGameHost().setState(MapScreen.STATE_NONE);
			break;
		}
	}

	public void onLoad() {

		super.onLoad();
		// Taken fresh from Player2 on each load, so the screen always works on the sword held when
		// it opens.
		sword = Player2.swordItem;
		int hdrH = GameCanvas.lineHeight + 8;
		int footH = GameCanvas.lineHeight + 8;
		int infoH = GameCanvas.lineHeight + 8;
		titlePanel = new LabelPanel(ImageBank.panelLabels[1], getX(), getY(),
				getWidth(), hdrH);
		goldPanel = new BasePanel(getX(), getHeight() - footH - infoH,
				getWidth(), infoH);
		listPanel = new BasePanel(getX(), getY() + hdrH, getWidth(),
				getHeight() - hdrH - infoH - footH);
		leftPanel = new LabelPanel(ImageBank.frameLabels[9], 0, getHeight()
				- footH, getWidth() >> 1, footH);
		rightPanel = new LabelPanel(ImageBank.frameLabels[6], getWidth() >> 1,
				getHeight() - footH, getWidth() >> 1, footH);

		handIcon = ResourceLoader.loadImage("/res/image/other/handright");
		goldIcon = ResourceLoader.loadImage("/res/image/other/gold");
		// Rows are centred at rowHeight * (i + 1); with a 100 px list panel rowHeight is 20 and
		// the three rows sit at 20, 40 and 60.
		rowHeight = listPanel.getHeight() / 5;
	}
}
