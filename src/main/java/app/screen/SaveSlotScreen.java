/*
 * Lists the four save records from SaveData.playTimes, each in its own panel, with a hand image
 * beside the selected one. A record whose play time is above 0 counts as used and shows its
 * formatted clock; the others show a fixed text. keyPressed either answers an open message or
 * handles the cursor, the load prompt, delete and exit codes. Loading reads the slot with
 * SaveData.loadSlot and starts a ScreenSwitch to a new MapScreen.
 */
package app.screen;

import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.screen.TitleScreen;
import engine.screen2.ScreenSwitch;
import engine.util.MathUtil;
import engine.util.ResourceLoader;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Lists four save records stacked vertically. SaveData.recordCursor selects one, and the up and
 * down keys keep it in 0..3.
 */
public class SaveSlotScreen extends EngineScreen {
	private LabelPanel leftButtonPanel, rightButtonPanel;
	private BasePanel[] recordSlots;
		/**
		 * Loaded in onLoad; draw centres it as if it were 16 px tall.
		 */
		private Image handRightImage;

	public SaveSlotScreen(TitleScreen game) {
		super(game);
	}

	public void draw(Graphics g) {
		leftButtonPanel.draw(g);
		rightButtonPanel.draw(g);
		for (int i = 0; i < recordSlots.length; i++) {
			recordSlots[i].draw(g);
			g.setColor(Palette.colors[SaveData.colorTheme][0]);
			if (SaveData.playTimes[i] > 0) {
				g.drawString("\u8bb0\u5f55\u65f6\u95f4\uff1a< "
						+ MathUtil.formatClock(SaveData.playTimes[i])
						+ " >", recordSlots[i].getX() + 32,
						recordSlots[i].getY()
								+ ((recordSlots[i].getHeight() - GameCanvas.lineHeight) >> 1),
						Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawString("нет записи",
						recordSlots[i].getX() + 32,
						recordSlots[i].getY()
								+ ((recordSlots[i].getHeight() - GameCanvas.lineHeight) >> 1),
						Graphics.TOP | Graphics.LEFT);
			}
		}
		// The hand sits 8 px in and is centred vertically, so a 74 px slot places it (74 - 16) >>
		// 1 = 29 px down.
		g.drawImage(handRightImage, recordSlots[SaveData.recordCursor]
				.getX() + 8, recordSlots[SaveData.recordCursor].getY()
				+ ((recordSlots[SaveData.recordCursor].getHeight() - 16) >> 1),
				Graphics.LEFT | Graphics.TOP);
		super.draw(g);
	}

	public void keyPressed(int keyCode) {
		// While a message is shown, any key closes it and the switch below is skipped. Only the
		// message set by the confirm branch also loads the record and switches to the map.
		if (hasMessage()) {
			if (getMessage()
					.equals("загрузить")) {
				SaveData.loadSlot(SaveData.recordCursor);
				new ScreenSwitch(getMenuHost(), new MapScreen(getMenuHost()
						.getGame()));
			}
			showMessage(null);
			return;
		}
		switch (keyCode) {
		case 4:
		case 4096:
			if (SaveData.recordCursor > 0) {
				SaveData.recordCursor--;
			}
			break;
		case 256:
		case 8192:
			if (SaveData.recordCursor < 3) {
				SaveData.recordCursor++;
			}
			break;
		case 32:
		case 32768:
		case 131072:
			if (SaveData.playTimes[SaveData.recordCursor] > 0) {
				showMessage("загрузить");
			}
			break;
		case 2:
			// Code 2 deletes a record by zeroing its play time, so draw and the confirm branch
			// then treat the slot as unused, and saveSystem stores the change.
			if (SaveData.playTimes[SaveData.recordCursor] > 0) {
				showMessage("\u8bb0\u5f55\u5df2\u5220\u9664");
				SaveData.playTimes[SaveData.recordCursor] = 0;
				SaveData.saveSystem();
			}
			break;
		case 262144:
			getMenuHost().setState(TitleScreen.STATE_NONE);
			break;
		}
	}

	public void onLoad() {
		super.onLoad();
		int titleHeight = GameCanvas.lineHeight + 8;
		// The four slots split the height above the button bar equally; 320 px with a 24 px bar
		// gives 74 px each.
		int slotHeight = (getHeight() - titleHeight) / 4;
		leftButtonPanel = new LabelPanel(ImageBank.buttonLabels[12], 0,
				getHeight() - titleHeight, getWidth() >> 1, titleHeight);
		rightButtonPanel = new LabelPanel(ImageBank.buttonLabels[6],
				getWidth() >> 1, getHeight() - titleHeight,
				getWidth() >> 1, titleHeight);
		recordSlots = new BasePanel[4];
		for (int i = 0; i < recordSlots.length; i++) {
			recordSlots[i] = new BasePanel(getX(), getY() + (i * slotHeight),
					getWidth(), slotHeight);
		}
		handRightImage = ResourceLoader.loadImage("/res/image/other/handright");
	}
}
