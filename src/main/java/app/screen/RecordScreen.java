/*
 * Stores progress in one of four slots. onLoad splits the area above the button row into four
 * equal slot panels. draw prints each slot's stored time, or an empty-slot text, and puts a hand
 * icon on the selected slot. keyPressed moves the selection, saves, or swaps in the character
 * screen. The selection lives in the shared SaveData.recordCursor, so it carries over between
 * visits.
 */
package app.screen;

import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.MathUtil;
import engine.util.ResourceLoader;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Save screen with four slot panels. SaveData.recordCursor is the selected slot.
 */
public class RecordScreen extends GameScreen {
	private BasePanel[] slots;
	private LabelPanel leftButton;
	private LabelPanel rightButton;
	private Image handImage;
	
	public RecordScreen(final MapScreen mapScreen) {
		super(mapScreen);
	}
	
	public void draw(final Graphics graphics) {
		leftButton.draw(graphics);
		rightButton.draw(graphics);
		for (int i = 0; i < 4; ++i) {
			slots[i].draw(graphics);
			graphics.setColor(Palette.colors[SaveData.colorTheme][0]);
			// A play time of zero or less marks an empty slot, and saving stores the current time
			// in milliseconds.
			if (SaveData.playTimes[i] > 0L) {
				// The text is centred vertically because minus binds tighter than the shift: a 40
				// pixel slot with 16 pixel lines gives an offset of (40 - 16) >> 1 = 12.
				graphics.drawString("记录时间：" + "< " + MathUtil.formatClock(SaveData.playTimes[i]) + " >",
						slots[i].getX() + 32, slots[i].getY() + (slots[i].getHeight() - GameCanvas.lineHeight >> 1),
						Graphics.LEFT | Graphics.TOP);
			}
			else {
				graphics.drawString("没有记录", slots[i].getX() + 32, slots[i].getY()
						+ (slots[i].getHeight() - GameCanvas.lineHeight >> 1), Graphics.LEFT | Graphics.TOP);
			}
		}
		// recordCursor indexes slots. The keys keep it between 0 and 3.
		graphics.drawImage(handImage, slots[SaveData.recordCursor].getX() + 8, slots[SaveData.recordCursor].getY()
				+ (slots[SaveData.recordCursor].getHeight() - 16 >> 1), Graphics.LEFT | Graphics.TOP);
		super.draw(graphics);
	}
	
	public void keyPressed(final int key) {
		// While a message is shown, any key only dismisses it, so the cursor cannot move under the
		// save notice.
		if (hasMessage()) {
			showMessage(null);
			return;
		}
		switch (key) {
			case 4:
			case 4096:
				// The cursor stops at slot 0 and slot 3 instead of wrapping.
				if (SaveData.recordCursor > 0) {
					--SaveData.recordCursor;
					break;
				}
				break;
			case 256:
			case 8192:
				if (SaveData.recordCursor < 3) {
					++SaveData.recordCursor;
					break;
				}
				break;
			case 32:
			case 32768:
			case 131072:
				// Saving overwrites the selected slot without a prompt.
				showMessage("记录已保存");
				SaveData.playTimes[SaveData.recordCursor] = System.currentTimeMillis();
				SaveData.saveSlot(SaveData.recordCursor);
				SaveData.saveSystem();
				break;
			case 262144:
				// This replaces the sub-scene with a new CharacterScreen rather than closing it.
				getGameHost().setSubScene(new CharacterScreen(getGameHost()));
				break;
		}
	}
	
	public void onLoad() {
		super.onLoad();
		final int btnHeight = GameCanvas.lineHeight + 8;
		// For example, a height of 200 and a button height of 24 give (200 - 24) / 4 = 44. Integer
		// division can leave up to 3 pixels unused above the buttons.
		final int splitH = (getHeight() - btnHeight) / 4;
		leftButton = new LabelPanel(ImageBank.buttonLabels[11], 0, getHeight() - btnHeight, getWidth() >> 1, btnHeight);
		rightButton = new LabelPanel(ImageBank.buttonLabels[6], getWidth() >> 1, getHeight() - btnHeight,
				getWidth() >> 1, btnHeight);
		this.slots = new BasePanel[4];
		for (int i = 0; i < 4; ++i) {
			this.slots[i] = new BasePanel(getX(), getY() + i * splitH, getWidth(), splitH);
		}
		this.handImage = ResourceLoader.loadImage("/res/image/other/handright");
	}
}
