/*
 * Shows a fixed list of help lines in a clipped, scrollable panel above two button labels, opened
 * from the title screen. keyPressed sets scroll flags that keyReleased clears, and update moves
 * scrollOffset by half a line per frame while a flag is set. draw shifts every line up by
 * scrollOffset and skips lines outside the panel. Key 262144 returns the title screen to its
 * no-state.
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

/**
 * Scrolling help text screen. onLoad builds the panels that update and draw use, so it has to
 * run before either of them.
 */
public class StoryScreen extends EngineScreen {
	private BasePanel textArea;
	private LabelPanel leftButton;
	private LabelPanel rightButton;
	/**
	 * Each entry is one drawn line, and empty strings give blank spacer lines. contentHeight is
	 * derived from the length of this array.
	 */
	private final String[] helpLines = new String[]{"< 剧 情 简 介 >",
		"Управление:",
		"Вам предстоит играть за династию", "时期的孤儿", "为了寻找自己", "的亲人来到了",
		"当时的京城,", "当时有一种", "很危险的职业", "<赏金猎人>", "专门为别人解决",
		"他人无法完成的任务", "从而收取报酬", "虽然充满危险", "但因为报酬丰厚当",
		"时的人们趋之若骛", "女主角也加", "入了这个行列", "凭着从小练就的弓术",
		"很快在京城小有名声", "故事就这样开始了..", "", "< меню >",
		"(управление -2 4 6 8)", "(или стрелки)", "Выбор в меню",
		"5", "(стрелки- клавиши просмотра)", "(левая софт кн.)", "Выбор",
		"实现各菜单左下命令", "(правая софт кн.)", "Вернуться",
		"实现各菜单右下命令", "", "< игра >",
		"(управление -2 4 6 8)", "(или стрелки)", "控制主角的移动", "5",
		"(стрелки- клавиши просмотра)", "实行普通攻击",
		"长按为蓄力攻击", "在城市里时为", "调查身边的情况",
		"和附近的人对话", "(правая софт кн.)", "打开游戏菜",
		"(数字键 - 9)", "释放技能", "(数字键 - 1 3)", "切换技能",
		"(数字键 - 7)", "使用药物", "", "< об ... >",
		"Сила руки-сила удара", "Физика-влияет на кол-во жизней",
		"Защита-влияет на защиту", "Внутренние способн. - влияет на кол-во энергии",
		"幸运 - 影响爆击", "", "< оружие >", "Сила", "Твердость",
		"Взрыв", "Вязкость", "Острота", "Точность", "Прокол", "Защита",
		"Избежание", "Уменьшение риска взрыва"};
	/**
	 * Pixels by which the text is shifted up, kept between zero and about contentHeight minus the
	 * panel height.
	 */
	private int scrollOffset;
	private int contentHeight;
	private boolean scrollUp;
	private boolean scrollDown;
	
	public StoryScreen(final TitleScreen titlescreen) {
		super(titlescreen);
	}
	
	public void update() {
		textArea.update();
		// scroll by half a line per frame while an arrow key is held
		if (scrollUp) {
			// The offset moves from zero in steps of lineHeight >> 1, so the up test stops exactly
			// at 0. If both flags are set, up wins.
			if (scrollOffset > 0) {
				scrollOffset -= GameCanvas.lineHeight >> 1;
			}
		}
		else if (scrollDown && scrollOffset < contentHeight - textArea.getHeight()) {
			// The down limit can be passed by less than one step. When the text is shorter than
			// the panel, the limit is negative and no scrolling happens.
			scrollOffset += GameCanvas.lineHeight >> 1;
		}
	}
	
	public void draw(final Graphics graphics) {
		leftButton.draw(graphics);
		rightButton.draw(graphics);
		textArea.draw(graphics);
		// The clip leaves a 4 pixel border inside the panel. applyClip replaces it after the loop,
		// before super.draw.
		graphics.setClip(textArea.getX() + 4, textArea.getY() + 4, textArea.getWidth() - 8, textArea.getHeight() - 8);
		// SaveData.colorTheme picks the palette row, so it must stay a valid index into
		// Palette.colors.
		graphics.setColor(Palette.colors[SaveData.colorTheme][0]);
		for (int i = 0; i < helpLines.length; ++i) {
			final int textY = textArea.getY() + 4 + i * GameCanvas.lineHeight - scrollOffset;
			if (textY >= textArea.getY() - GameCanvas.lineHeight) {
				if (textY > textArea.getY() + textArea.getHeight()) {
					break;
				}
				graphics.drawString(helpLines[i], getWidth() >> 1, textArea.getY() + 4 + i * GameCanvas.lineHeight
						- scrollOffset, Graphics.HCENTER | Graphics.TOP);
			}
		}
		applyClip(graphics);
		super.draw(graphics);
	}
	
	public void keyPressed(final int key) {
		switch (key) {
			case 4:
			case 4096:
				scrollUp = true;
				break;
			case 256:
			case 8192:
				scrollDown = true;
				break;
			case 262144:
				getMenuHost().setState(TitleScreen.STATE_NONE);
				break;
		}
	}
	
	public void keyReleased(final int key) {
		switch (key) {
			case 4:
			case 4096:
				scrollUp = false;
				break;
			case 256:
			case 8192:
				scrollDown = false;
				break;
		}
	}
	
	public void onLoad() {
		super.onLoad();
		final int btnHeight = GameCanvas.lineHeight + 8;
		leftButton = new LabelPanel(ImageBank.buttonLabels[0], 0, getHeight() - btnHeight, getWidth() >> 1, btnHeight);
		rightButton = new LabelPanel(ImageBank.buttonLabels[6], getWidth() >> 1, getHeight() - btnHeight,
				getWidth() >> 1, btnHeight);
		textArea = new BasePanel(0, 0, getWidth(), getHeight() - btnHeight);
		// The total text height, with one lineHeight for each entry including the blank ones, sets
		// the scroll limit in update.
		contentHeight = helpLines.length * GameCanvas.lineHeight;
	}
}
