/*
 * Lets the player spend free points on five attributes without touching the saved values until
 * confirmed. onLoad copies SaveData.attributes and SaveData.attributePoints into draftValues and
 * freePoints and lays out the panels. Key presses move the shared SaveData.attributeCursor and
 * shift single points between freePoints and the selected draft value. Confirming writes the draft
 * back to SaveData, and the cancel key swaps in a new CharacterScreen. draw marks each edited
 * value and shows arrows only for the moves that addPoint and refundPoint would allow.
 */
package app.screen;

import javax.microedition.lcdui.Graphics;

import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.UiPainter;

/**
 * Edits five values on a draft copy. SaveData.attributes and SaveData.attributePoints change only
 * when the player confirms.
 */
public class AttributeScreen extends GameScreen {

	public AttributeScreen(MapScreen host) {
		super(host);
	}

	private LabelPanel leftButtonPanel, rightButtonPanel, titlePanel;
	private BasePanel statsPanel, infoPanel;

	/**
	 * Unspent points in the draft; addPoint and refundPoint each move exactly one point between
	 * this and the selected value, so freePoints plus the sum of draftValues stays constant.
	 */
	private int freePoints;
	private int[] draftValues;
	/**
	 * Spacing between attribute rows, set in onLoad; row i is centred at rowHeight * (i + 1) below
	 * the stats panel top.
	 */
	private int rowHeight;

	public void draw(Graphics graphics) {
		titlePanel.draw(graphics);
		leftButtonPanel.draw(graphics);
		rightButtonPanel.draw(graphics);

		statsPanel.draw(graphics);
		infoPanel.draw(graphics);
		// ImageBank.attributeNames must have no more entries than draftValues, which always has
		// five.
		for (int i = 0; i < ImageBank.attributeNames.length; i++) {

			graphics.setColor(Palette.colors[SaveData.colorTheme][0]);
			graphics.drawString(ImageBank.attributeNames[i],
					statsPanel.getX() + 8, statsPanel.getY() + rowHeight
							+ rowHeight * i - (GameCanvas.lineHeight >> 1),
					Graphics.LEFT | Graphics.TOP);

			// Values that differ from the saved ones are drawn outlined, so the player can see
			// which edits are still pending.
			if (draftValues[i] != SaveData.attributes[i]) {
				UiPainter.drawOutlinedString(graphics,
						String.valueOf(draftValues[i]), getX() + getWidth()
								- 48, statsPanel.getY() + rowHeight + rowHeight
								* i - (GameCanvas.lineHeight >> 1), Graphics.HCENTER
								| Graphics.TOP,
						Palette.colors[SaveData.colorTheme][0],
						Palette.colors[SaveData.colorTheme][1]);

			} else {
				graphics.setColor(Palette.colors[SaveData.colorTheme][0]);
				graphics.drawString(String.valueOf(draftValues[i]), getX()
						+ getWidth() - 48, statsPanel.getY() + rowHeight
						+ rowHeight * i - (GameCanvas.lineHeight >> 1),
						Graphics.HCENTER | Graphics.TOP);
			}

		}
		graphics.setColor(Palette.colors[SaveData.colorTheme][0]);

		// Subtraction binds tighter than the shift, so the offset is (height - lineHeight) / 2;
		// with infoH = lineHeight + 8 the text sits 4 px down.
		graphics.drawString("очки", infoPanel.getX() + 8, infoPanel.getY()
				+ (infoPanel.getHeight() - GameCanvas.lineHeight >> 1),
				Graphics.LEFT | Graphics.TOP);
		graphics.drawString(String.valueOf(freePoints), infoPanel.getX()
				+ getWidth() - 8, infoPanel.getY()
				+ (infoPanel.getHeight() - GameCanvas.lineHeight >> 1),
				Graphics.RIGHT | Graphics.TOP);
		// Direction-2 arrow sits 28 px left of the value column and appears under the same
		// condition refundPoint checks.
		if (draftValues[SaveData.attributeCursor] > SaveData.attributes[SaveData.attributeCursor]) {
			UiPainter.drawArrow(graphics, getX() + getWidth() - 48 - 24 - 4,
					statsPanel.getY() + rowHeight + rowHeight
							* SaveData.attributeCursor
							- (GameCanvas.lineHeight >> 1) + 4, 2);

		}
		// Direction-3 arrow sits 20 px right of the value column and appears under the same
		// condition addPoint checks.
		if (freePoints > 0) {
			UiPainter.drawArrow(graphics, getX() + getWidth() - 48 + 24 - 4,
					statsPanel.getY() + rowHeight + rowHeight
							* SaveData.attributeCursor
							- (GameCanvas.lineHeight >> 1) + 4,
					3);
		}
		super.draw(graphics);
	}

	/**
	 * SaveData.attributeCursor indexes draftValues and must stay in 0..4. Because it lives in
	 * SaveData, the selection carries over between openings.
	 */
	private void selectNext() {
		if (SaveData.attributeCursor < draftValues.length - 1) {
			SaveData.attributeCursor++;
		} else {
			SaveData.attributeCursor = 0;
		}
	}

	public void keyPressed(int keyCode) {
		// While a message is showing, any key only dismisses it and the key is not otherwise
		// handled.
		if (hasMessage()) {
			showMessage(null);
			return;
		}
		switch (keyCode) {

		case 4:
		case 4096:
			selectPrev();
			break;

		case 16:
		case 16384:
			refundPoint();
			break;

		case 32:
		case 32768:
		case 131072:
			showMessage("改变了属性值");
			// After this copy the saved values equal the draft, so refundPoint can no longer take
			// these points back; they become the new floor.
			for (int i = 0; i < 5; i++) {
				SaveData.attributes[i] = draftValues[i];
			}
			SaveData.attributePoints = freePoints;

			break;

		case 64:
		case 65536:
			addPoint();
			break;
		case 256:
		case 8192:
			selectNext();
			break;
		case 262144:
			// Returning without confirming discards the draft, because onLoad rebuilds it from
			// SaveData.
			getGameHost().setSubScene(new CharacterScreen(getGameHost()));
			break;
		}
	}

	public void keyReleased(int keyCode) {
	}

	/**
	 * A value can only drop back to its saved level, so only points added since the last confirm
	 * can be refunded.
	 */
	private void refundPoint() {
		if ((draftValues[SaveData.attributeCursor] > SaveData.attributes[SaveData.attributeCursor])) {
			draftValues[SaveData.attributeCursor]--;
			freePoints++;

		}

	}

	public void onLoad() {

		super.onLoad();

		// Header, footer and info strip are each one text line plus 8 px padding; statsPanel takes
		// whatever height remains.
		int hdrH = GameCanvas.lineHeight + 8;
		int footH = GameCanvas.lineHeight + 8;
		int infoH = GameCanvas.lineHeight + 8;

		titlePanel = new LabelPanel(ImageBank.panelLabels[2], getX(), getY(),
				getWidth(), hdrH);
		leftButtonPanel = new LabelPanel(ImageBank.frameLabels[2], getX(), getY()
				+ getHeight() - footH, getWidth() >> 1, footH);
		rightButtonPanel = new LabelPanel(ImageBank.frameLabels[6], getX()
				+ (getWidth() >> 1), getY() + getHeight() - footH,
				getWidth() >> 1, footH);
		statsPanel = new BasePanel(getX(), getY() + hdrH, getWidth(),
				getHeight() - hdrH - footH - infoH);
		infoPanel = new BasePanel(getX(), getY() + getHeight() - footH - infoH,
				getWidth(), infoH);
		// With a 120 px stats panel and five names, rowHeight is 120 / 6 = 20, putting row centres
		// at 20, 40, 60, 80 and 100.
		rowHeight = statsPanel.getHeight()
				/ (ImageBank.attributeNames.length + 1);

		// The draft is rebuilt from SaveData on every load, which is why leaving without
		// confirming loses the edits.
		draftValues = new int[5];

		for (int i = 0; i < 5; i++) {
			draftValues[i] = SaveData.attributes[i];
		}
		freePoints = SaveData.attributePoints;
	}

	/**
	 * Only freePoints limits a value; there is no per-attribute maximum here.
	 */
	private void addPoint() {
		if (freePoints > 0) {

			draftValues[SaveData.attributeCursor]++;

			freePoints--;
		}

	}

	/**
	 * Wraps from the first row to the last, mirroring selectNext.
	 */
	private void selectPrev() {
		if (SaveData.attributeCursor > 0) {
			SaveData.attributeCursor--;
		} else {
			SaveData.attributeCursor = draftValues.length - 1;
		}
	}

}
