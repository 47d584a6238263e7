/*
 * Presents a quest offer: the giver's name, a title, the flavour text in a timed text panel, and
 * the exp reward beside an animated coin. Confirm asks SaveData.acceptQuest and shows its answer;
 * the following key marks the quest's slot as status 1 and closes the sub-scene, while back closes
 * it without accepting.
 */
package app.screen;

import app.hero.HeroStats;
import app.story.ImageBank;
import app.story.Palette;
import app.ui.LabelPanel;
import app.ui.TimerPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.ResourceLoader;
import engine.util.UiPainter;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Окно описания
 *
 */
public class SkillScreen extends GameScreen {
	
	private LabelPanel namePanel;
	
	private LabelPanel leftPanel;
	private LabelPanel rightPanel;

	private LabelPanel titlePanel;
	
	private TimerPanel textPanel;
	
	private HeroStats quest;
    private Image goldIcon;
	
	/**
	 * Конструктор
	 */
	public SkillScreen(MapScreen owner, HeroStats quest) {
		super(owner);
		this.quest = quest;
	}
	
	/**
	 * Обновление кадра
	 */
	public void update() {
		// Only the text panel animates; onLoad must have run first, since it creates the panel.
		textPanel.update();
	}
	
	/**
	 * Рисование на холсте
	 * @param g графика
	 */
	public void draw(Graphics g) {
		
		titlePanel.draw(g);
		namePanel.draw(g);
		
		leftPanel.draw(g);
		rightPanel.draw(g);
		
		textPanel.draw(g);
		
		// The coin strip has four 12-pixel frames chosen by frameCount modulo 4; a frame count of
		// 7 picks the source at x 36.
		UiPainter.drawClippedImage(g,
				//image
				goldIcon,
				//position
				textPanel.getWidth() - 22, textPanel.getY() + textPanel.getHeight() - 22,
				// source
				12, 12,
				(GameCanvas.frameCount % 4) * 12, 0);
		
		g.setColor(Palette.colors[SaveData.colorTheme][0]);
		// The exp reward is right-aligned just left of the coin at the bottom of the text panel.
		g.drawString(String.valueOf(quest.getExpReward()), textPanel.getWidth() - 24, textPanel.getY() + textPanel.getHeight() - 8, Graphics.RIGHT | Graphics.BOTTOM);
		
		
		super.draw(g);
	}
	
	/**
	 * Обработка ввода
	 * @param key код кнопки
	 */
	public void keyPressed(int key) {

		// The key after accepting sets quest status 1 for this quest's slot, returns to state 0 and
		// closes the sub-scene.
		if (super.hasMessage()) {
			SaveData.questStatus[quest.getSlot()] = 1;
			
			getGameHost().setState(MapScreen.STATE_NONE);
			
			for (int i=0; i < 7; i += 1) {
				System.out.println(SaveData.questData[0][i]);
			}
			getGameHost().setSubScene(null);
			super.showMessage(null);
		} else {
			switch (key) {
				case 32:
				case 32768:
			    case 131072:
					// The acceptance result is only shown here; the status change waits for the
					// key that dismisses it.
					super.showMessage(SaveData.acceptQuest(quest, quest.getSlot()));
					break;
					
			    // Back returns the map to state 0 and drops the sub-scene with no quest change.
			    case 262144:
			    	getGameHost().setState(MapScreen.STATE_NONE);
			    	getGameHost().setSubScene(null);
			        break;
			}
		}
	}
	

	/**
	 * Разметка панелей окна
	 */
	public void onLoad() {
		super.onLoad();
		
		int headerHeight = GameCanvas.lineHeight + 8;
		int footerHeight = GameCanvas.lineHeight + 8;
		int headlineHeight = GameCanvas.lineHeight + 8;
		// The text area gets what the three 8-padded bars leave; at height 320 and lineHeight 12
		// that is 320 - 60 = 260.
		int descriptHeight = getHeight() - headerHeight - footerHeight - headlineHeight;
		
		titlePanel = new LabelPanel(ImageBank.titleLabels[8], getX(), getY() + headerHeight, getWidth(), headlineHeight);
		namePanel = new LabelPanel(quest.getGiverName(), getX(), getY(), getWidth(), headerHeight);
		leftPanel = new LabelPanel(ImageBank.footerLabels[2], 0, getHeight() - footerHeight, getWidth() >> 1, footerHeight);
		rightPanel = new LabelPanel(ImageBank.footerLabels[6], getWidth() >> 1, getHeight() - footerHeight, getWidth() >> 1, footerHeight);
		
		// The text panel sits below both the name bar and the title bar, which is placed under the
		// name bar.
		textPanel = new TimerPanel(quest.getFlavor(), getX(), getY() + headerHeight + headlineHeight, getWidth(), descriptHeight, Palette.colors[SaveData.colorTheme][0]);

		// монета
		goldIcon = ResourceLoader.loadImage("/res/image/other/gold");
	}
}
