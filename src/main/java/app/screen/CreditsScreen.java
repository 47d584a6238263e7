/*
 * Scrolls a fixed block of credit lines inside a bordered viewport above two label buttons, under
 * a TitleScreen owner. onLoad builds the panels and measures the text, so it must run before
 * update or draw. keyPressed and keyReleased set two flags, update turns them into a pixel offset
 * each frame, and draw subtracts that offset from every line's y.
 */
package app.screen;

import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.TitleScreen;
import javax.microedition.lcdui.Graphics;

public class CreditsScreen extends EngineScreen {
	/**
	 * Drawn one per line in array order; the array length sets contentHeight in onLoad, and an
	 * empty string leaves a blank line.
	 */
	private final String[] creditLines = { "< \u8fd0 \u8425 \u5546 >",
			"示例运营商", "网络服务部", " - \u7f51\u5740 -", "www.operator.example",
			"- \u5ba2\u670d\u7535\u8bdd -", "000-00000000", "- E-mail -",
			"translator@mail.example", "", "< \u5f00 \u53d1 \u5546 >",
			"示例工作室", "- \u7f51\u5740 -",
			"перевод translator для fansite.example",
			"- \u5ba2\u670d\u7535\u8bdd -",
			"при помощи alpha и beta", "- E-mail -",
			"support@developer.example"
	};

	/**
	 * Each flag stays set from press to release, so the offset keeps moving every frame while a
	 * key is held; if both are set, up wins.
	 */
	private boolean scrollingDown, scrollingUp;
	private int scrollOffset, contentHeight;
	private BasePanel viewport;
	private LabelPanel leftButtonPanel, rightButtonPanel;

	public CreditsScreen(TitleScreen game) {
		super(game);
	}

	public void update() {
		viewport.update();
		if (scrollingUp) {
			if (scrollOffset > 0) {
				// The offset moves half a line per frame, so a lineHeight of 16 gives an 8 px
				// step. The check runs before the step.
				scrollOffset -= GameCanvas.lineHeight >> 1;
			}
		} else if (scrollingDown) {
			// The limit is the text height minus the viewport height; text shorter than the
			// viewport makes the limit negative, so down never moves.
			if (scrollOffset < contentHeight - viewport.getHeight()) {
				scrollOffset += GameCanvas.lineHeight >> 1;
			}
		}
	}

	public void draw(Graphics g) {
		leftButtonPanel.draw(g);
		rightButtonPanel.draw(g);
		viewport.draw(g);
		// A 4 px inset keeps text off the viewport border. applyClip gives the full screen back
		// before the message overlay draws.
		g.setClip(viewport.getX() + 4, viewport.getY() + 4, viewport.getWidth() - 8,
				viewport.getHeight() - 8);
		g.setColor(Palette.colors[SaveData.colorTheme][0]);
		for (int i = 0; i < creditLines.length; i++) {
			g.drawString(creditLines[i], getWidth() >> 1, viewport.getY() + 4
					+ (i * GameCanvas.lineHeight) - scrollOffset,
					Graphics.TOP | Graphics.HCENTER);
		}
		applyClip(g);
		super.draw(g);
	}

	public void keyPressed(int keyCode) {
		switch (keyCode) {
		case 4:
		case 4096:
			scrollingUp = true;
			break;
		case 256:
		case 8192:
			scrollingDown = true;
			break;
		case 262144:
			getMenuHost().setState(TitleScreen.STATE_NONE);
			break;
		}
	}

	public void keyReleased(int keyCode) {
		switch (keyCode) {
		case 4:
		case 4096:
			scrollingUp = false;
			break;
		case 256:
		case 8192:
			scrollingDown = false;
			break;
		}
	}

	public void onLoad() {
		super.onLoad();
		// The button bar is one line plus 8 px, so lineHeight 16 gives 24 px and leaves 296 px of
		// a 320 px screen for the viewport.
		int totalHeight = GameCanvas.lineHeight + 8;
		leftButtonPanel = new LabelPanel(ImageBank.buttonLabels[0], 0,
				getHeight() - totalHeight, getWidth() >> 1, totalHeight);
		rightButtonPanel = new LabelPanel(ImageBank.buttonLabels[6],
				getWidth() >> 1, getHeight() - totalHeight,
				getWidth() >> 1, totalHeight);
		viewport = new BasePanel(0, 0, getWidth(), getHeight()
				- totalHeight);
		contentHeight = creditLines.length * GameCanvas.lineHeight;
	}
}
