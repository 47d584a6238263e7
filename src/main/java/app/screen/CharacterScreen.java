/*
 * Shows the hero's level, three filled bars and four equipment descriptions, and acts as a menu
 * hub. Pressing a confirm code opens the sub-screen matching the menu selection through the host's
 * setSubScene, and the close code clears the sub-scene and returns the host to
 * MapScreen.STATE_NONE. The stats rows are laid out from rowHeight and drawn in a fixed order:
 * level, the bars from the hero's HP, MP and experience, then sword, shield, bow and potion
 * details.
 */
package app.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.battle.Player2;
import app.story.GameTables;
import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import app.ui.OptionPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.MathUtil;
import engine.util.ResourceLoader;

/**
 * Character status screen: a stats panel with a menu column on its right, a header above and two
 * footer labels below. Every panel and size is set in onLoad, so draw and keyPressed assume it
 * has already run.
 */
public class CharacterScreen extends GameScreen {

	public CharacterScreen(MapScreen host) {
		super(host);
	}

	private LabelPanel headerPanel, leftPanel, rightPanel;
	private BasePanel statsPanel;
	private OptionPanel menu;
	/**
	 * Read once when the screen is constructed; draw uses it for the HP and MP bar values and the
	 * equipment details.
	 */
	private Player2 hero = Player2.instance;// 主角
	private Image faceImage;
	/**
	 * All three are computed in onLoad from the stats panel size; barHeight is fixed at 12 px.
	 */
	private int barHeight, rowHeight, barWidth;

	public void draw(Graphics graphics) {
		headerPanel.draw(graphics);
		leftPanel.draw(graphics);
		rightPanel.draw(graphics);

		menu.draw(graphics);

		statsPanel.draw(graphics);
		// The face image takes the panel's top-left corner, and the header label sits 32 px in
		// beside it; the stat rows start 32 px down so they clear both.
		graphics.drawImage(faceImage , statsPanel.getX() + 4 , statsPanel.getY() + 4 , Graphics.LEFT | Graphics.TOP);
		graphics.setColor(Palette.colors[SaveData.colorTheme][0]);
		graphics.drawString(ImageBank.headerLabels[0] , statsPanel.getX() + 32 , statsPanel.getY() + 4, Graphics.LEFT | Graphics.TOP);
		
		graphics.setColor(Palette.colors[SaveData.colorTheme][0]);
		// Row i is centred at panel top + 32 + rowHeight * (i + 1); the values below use the same
		// formula with fixed row numbers 0 to 7, so statNames must list its rows in that order.
		for(int i = 0 ;  i < ImageBank.statNames.length; i++){
			graphics .drawString(ImageBank.statNames[i] , statsPanel.getX() + 8, statsPanel.getY() + 32 + rowHeight + i* rowHeight - (GameCanvas.lineHeight >> 1), Graphics.LEFT | Graphics.TOP);
		}
		graphics.drawString(String.valueOf(SaveData.level) , statsPanel.getX() +statsPanel.getWidth() - 8, statsPanel.getY() + 32 + rowHeight + 0* rowHeight - (GameCanvas.lineHeight >> 1), Graphics.RIGHT | Graphics.TOP);
		graphics.setColor(0xAB1703);
		// The three dark bars are backgrounds, drawn first so the lighter fills painted next sit
		// on top of them.
		graphics.fillRoundRect(statsPanel.getX() + statsPanel.getWidth() - barWidth -8, statsPanel.getY() + 32 + rowHeight + 1* rowHeight - (barHeight >> 1) , barWidth, barHeight, 8, 8);
		graphics.setColor(0x035EAA);
		graphics.fillRoundRect(statsPanel.getX() + statsPanel.getWidth() - barWidth - 8, statsPanel.getY() + 32 + rowHeight + 2* rowHeight - (barHeight >> 1) , barWidth, barHeight, 8, 8);
		graphics.setColor(0xAB6703);
		graphics.fillRoundRect(statsPanel.getX() + statsPanel.getWidth() - barWidth - 8, statsPanel.getY() + 32 + rowHeight + 3* rowHeight - (barHeight >> 1) , barWidth, barHeight, 8, 8);
		
		
		graphics.setColor(0xFF7D6C);
		// Each fill is inset 2 px on every side of its background; its width comes from
		// MathUtil.scale with the current value, the maximum and the inner width barWidth - 4.
		graphics.fillRoundRect(statsPanel.getX() + statsPanel.getWidth() - barWidth -6, statsPanel.getY() + 32 + rowHeight + 1* rowHeight - (barHeight >> 1) + 2, MathUtil.scale(hero.getHp(), hero.getMaxHp(), barWidth - 4), barHeight - 4, 8, 8);
		graphics.setColor(0x6CBCFE);
		graphics.fillRoundRect(statsPanel.getX() + statsPanel.getWidth() - barWidth -6, statsPanel.getY() + 32 + rowHeight + 2* rowHeight - (barHeight >> 1) + 2, MathUtil.scale(hero.getMp(), hero.getMaxMp(), barWidth - 4), barHeight -4, 8, 8);
		graphics.setColor(0xFFC36C);
		// SaveData.level must be a valid index into GameTables.expTable.
		graphics.fillRoundRect(statsPanel.getX() + statsPanel.getWidth() - barWidth -6, statsPanel.getY() + 32 + rowHeight + 3* rowHeight - (barHeight >> 1) + 2, MathUtil.scale(SaveData.exp, GameTables.expTable[SaveData.level], barWidth - 4), barHeight -4, 8, 8);
		graphics .setColor(Palette.colors[SaveData.colorTheme][0]);
		// Equipment descriptions are right-aligned 8 px from the panel edge on rows 4 to 7.
		graphics.drawString(hero .swordItem.getDetail(), statsPanel.getX() + statsPanel.getWidth() - 8, statsPanel.getY() + 32 + rowHeight + 4* rowHeight - (GameCanvas.lineHeight >> 1), Graphics.RIGHT | Graphics.TOP);
		graphics.drawString(hero .shieldItem.getDetail(), statsPanel.getX() + statsPanel.getWidth() - 8, statsPanel.getY() + 32 + rowHeight + 5* rowHeight - (GameCanvas.lineHeight >> 1), Graphics.RIGHT | Graphics.TOP);
		graphics.drawString(hero .bowItem.getDetail(), statsPanel.getX() + statsPanel.getWidth() - 8, statsPanel.getY() + 32 + rowHeight + 6* rowHeight - (GameCanvas.lineHeight >> 1), Graphics.RIGHT | Graphics.TOP);
		graphics.drawString(hero .potionItem.getDetail(), statsPanel.getX() + statsPanel.getWidth() - 8, statsPanel.getY() + 32 + rowHeight + 7* rowHeight - (GameCanvas.lineHeight >> 1), Graphics.RIGHT | Graphics.TOP);
		
		super.draw(graphics);
	}

	public void onRelease() {
		super.onRelease();
	}

	public void keyPressed(int keyCode) {
		switch (keyCode) {

		case 4:
		case 4096:
			menu.selectPrevious();
			break;

		case 32:
		case 32768:
		case 131072:
			// The menu's selected index picks the screen; a selection outside 0 to 6 does nothing.
			switch (menu.getSelected()) {
			case 0:
				getGameHost().setSubScene(new InventoryScreen(getGameHost()));
				break;
			case 1: // 属性值
				getGameHost().setSubScene(new AttributeScreen(getGameHost()));
				break;
			case 2:
				getGameHost().setSubScene(new SkillScreen2(getGameHost()));
				break;
			case 3:
				getGameHost().setSubScene(new PartySelectScreen(getGameHost()));
				break;
			case 4: // 设置
				getGameHost().setSubScene(new SettingsScreen(getGameHost()));
				break;
			case 5: // 记录
				getGameHost().setSubScene(new RecordScreen(getGameHost()));
				break;
			case 6: // 退出
				getGameHost().setSubScene(new ExitConfirmScreen(getGameHost()));
				break;
			}
			break;

		case 256:
		case 8192:
			menu.selectNext();
			break;
		// Closing clears the sub-scene first and then resets the host state.
		case 262144:
			 getGameHost().setSubScene(null);
			 getGameHost().setState(MapScreen.STATE_NONE);
			break;
		}
	}

	public void keyReleased(int keyCode) {
	}

	public void keyRepeated(int keyCode) {
	}

	public void onLoad() {
		super.onLoad();
		// the menu column is as wide as its first label plus padding
		int menuW = GameCanvas.textWidth(ImageBank.tabNames[0]) + 16;

		headerPanel = new LabelPanel(ImageBank.panelLabels[0], getX(), getY(),
				getWidth() - menuW, GameCanvas.lineHeight + 8);
		// The menu is placed at y 0 rather than getY(), and its height leaves room for the footer
		// only.
		menu = new OptionPanel(ImageBank.tabNames, getWidth() - menuW, 0, menuW,
				getHeight() - (GameCanvas.lineHeight + 8));
		// Height is the screen height minus one header and one footer, each lineHeight + 8.
		statsPanel = new BasePanel(getX(), getY() + GameCanvas.lineHeight + 8,
				getWidth() - menuW, getHeight() - GameCanvas.lineHeight - 8
						- (GameCanvas.lineHeight + 8));
		leftPanel = new LabelPanel(ImageBank.frameLabels[1], 0, getHeight()
				- (GameCanvas.lineHeight + 8), getWidth() >> 1,
				GameCanvas.lineHeight + 8);

		rightPanel = new LabelPanel(ImageBank.frameLabels[6], getWidth() >> 1,
				getHeight() - (GameCanvas.lineHeight + 8), getWidth() >> 1,
				GameCanvas.lineHeight + 8);

		faceImage = ResourceLoader.loadImage("/res/image/other/face");
		// The 32 px reserved for the face is removed before dividing; a 200 px panel with eight
		// stat names gives (200 - 32) / 9 = 18 px rows.
		rowHeight = (statsPanel.getHeight() - 32)
				/ (ImageBank.statNames.length + 1);
		// Bars take the right half of the stats panel, leaving the left half for the stat names.
		barWidth = statsPanel.getWidth() >> 1;
		barHeight = 12;
	}
}
