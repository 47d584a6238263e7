package app.screen;

import app.skill.SkillIcon;
import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import app.ui.TimerPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import javax.microedition.lcdui.Graphics;

/**
 * Окно статистики
 *
 */
public class StatsScreen extends GameScreen {

	private SkillIcon skill;
	
	private LabelPanel leftPanel;
	private LabelPanel rightPanel;
	
	private BasePanel expPanel;

	private BasePanel statsPanel;
	private TimerPanel textPanel;
	private LabelPanel headerPanel;
	
	/**
	 * Конструктор
	 */
	public StatsScreen(MapScreen owner, SkillIcon skill) {

		super(owner);
		this.skill = skill;
	}
	
	/**
	 * Обновление кадра
	 */
	public void update() {
		// textPanel is created in onLoad, which must run before update or draw.
		textPanel.update();
	}
	
	/**
	 * Рисование на холсте
	 * @param g графика
	 */
	public void draw(Graphics g) {

		headerPanel.draw(g);
		statsPanel.draw(g);
		
		leftPanel.draw(g);
		rightPanel.draw(g);
		
		statsPanel.draw(g);
		expPanel.draw(g);
		textPanel.draw(g);
		
		// The text colour comes from the palette row chosen by SaveData.colorTheme.
		g.setColor(Palette.colors[SaveData.colorTheme][0]);
		
		// One label per line; the values below are right-aligned on rows 0 to 3 to pair with
		// the first four lines.
		for (int i=0; i < skill.getLineLabels().length; i += 1) {
			g.drawString(skill.getLineLabels()[i], statsPanel.getX() + 8, statsPanel.getY() + 4 + (i * GameCanvas.lineHeight), Graphics.LEFT | Graphics.TOP);
		}
		
		g.drawString(String.valueOf(skill.getLevel()), statsPanel.getX() + statsPanel.getWidth() - 8, statsPanel.getY() + 4 + (0 * GameCanvas.lineHeight), Graphics.RIGHT | Graphics.TOP);
		
		// From level 5 the cost row shows text instead of a number, matching keyPressed, which
		// refuses to level past 5 (SkillIcon.levelUp's cap).
		if (skill.getLevel() < 5) {
			g.drawString(String.valueOf(skill.getLevelUpExp()), statsPanel.getX() + statsPanel.getWidth() - 8, statsPanel.getY() + 4 + (1 * GameCanvas.lineHeight), Graphics.RIGHT | Graphics.TOP);
		} else {
			g.drawString("крупн.", statsPanel.getX() + statsPanel.getWidth() - 8, statsPanel.getY() + 4 + (1 * GameCanvas.lineHeight), Graphics.RIGHT | Graphics.TOP);
		}
		g.drawString(String.valueOf(skill.getStrength()), statsPanel.getX() + statsPanel.getWidth() - 8, statsPanel.getY() + 4 + (2 * GameCanvas.lineHeight), Graphics.RIGHT | Graphics.TOP);
		g.drawString(String.valueOf(skill.getCost()), statsPanel.getX() + statsPanel.getWidth() - 8, statsPanel.getY() + 4 + (3 * GameCanvas.lineHeight), Graphics.RIGHT | Graphics.TOP);
		
		g.setColor(Palette.colors[SaveData.colorTheme][0]);
		g.drawString("опыт:", expPanel.getX() + 8, expPanel.getY() + ((expPanel.getHeight() - GameCanvas.lineHeight) >> 1), Graphics.LEFT | Graphics.TOP);
		g.drawString(String.valueOf(SaveData.exp), expPanel.getX() + expPanel.getWidth() - 8, expPanel.getY() + ((expPanel.getHeight() - GameCanvas.lineHeight) >> 1), Graphics.RIGHT | Graphics.TOP);
		super.draw(g);
	}
	
	/**
	 * Обработка ввода
	 * @param key код кнопки
	 */
	public void keyPressed(int key) {
		// While a message is open, any key only closes it.
		if (super.hasMessage()) {
			super.showMessage(null);
		} else {
			switch (key) {
				case 32:
				case 32768:
			    case 131072:
					if (skill.getLevel() < 5) {
						// A level-up costs getLevelUpExp() in exp, taken before levelUp so the old
						// cost is paid; 500 exp with a cost of 120 leaves 380.
						if (SaveData.exp >= skill.getLevelUpExp()) {
							super.showMessage(skill.getName() + "повышение уровня");
							SaveData.exp -= skill.getLevelUpExp();
							skill.levelUp();
						} else {
							super.showMessage("хватает опыта");	
						}
					} else {
						super.showMessage("высокий уровень");
					}
					break;
					
			    // The back key opens SkillScreen2 as a popup instead of closing this screen.
			    case 262144:
			    	this.getGameHost().setSubScene(new SkillScreen2(this.getGameHost()));
			        break;
			        
			}
		}
	}
	

	/**
	 * All panels are created here; draw and update dereference them.
	 */
	public void onLoad() {
		super.onLoad();
		
		int headerHeight = GameCanvas.lineHeight + 8;
		int footerHeight = GameCanvas.lineHeight + 8;
		int detailHeight = GameCanvas.lineHeight + 8;
		// Each description line is lineHeight tall, plus 8 padding; 4 lines at 12 give 56.
		int descriptHeight = (GameCanvas.lineHeight * skill.getLineLabels().length) + 8;
		
		headerPanel = new LabelPanel(ImageBank.titleLabels[9], getX(), getY(), getWidth(), headerHeight);
		// The footer halves start at x 0, not getX(), and each take half the width.
		leftPanel = new LabelPanel(ImageBank.footerLabels[7], 0, getHeight() - footerHeight, getWidth() >> 1, footerHeight);
		rightPanel = new LabelPanel(ImageBank.footerLabels[6], getWidth() >> 1, getHeight() - footerHeight, getWidth() >> 1, footerHeight);
		statsPanel = new BasePanel(getX(), getY() + headerHeight, getWidth(), descriptHeight);
		// textPanel fills what is left between the stats and exp panels; at height 320 and
		// lineHeight 12 that is 320-20-20-20-56 = 204.
		textPanel = new TimerPanel(skill.getText(), getX(), getY() + headerHeight + descriptHeight, getWidth(), getHeight() - headerHeight - footerHeight - detailHeight - descriptHeight, Palette.colors[SaveData.colorTheme][0]);
		expPanel = new BasePanel(getX(), getY() + getHeight() - detailHeight - footerHeight, getWidth(), detailHeight);
	}
}
