/*
 * Lets the player edit six game settings on a list with a hand cursor. onLoad copies the current
 * settings into a local byte array and lays out the panels; the arrow keys move the shared
 * settings cursor and change only the local copy. A confirm key shows a message, and the next key
 * press, whatever it is, writes the copy back to SaveData, applies the volume and saves. The back
 * key leaves for the title screen without writing.
 */
package app.screen;

import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.TitleScreen;
import engine.util.ResourceLoader;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Окно параметров игры
 * 
 */
public class OptionsScreen extends EngineScreen {

	private LabelPanel footerLeft;
	private LabelPanel footerRight;
	private LabelPanel header;
	private BasePanel list;

	/**
	 * Local copy of the settings, indexed like the option rows; each entry is an index into that
	 * row's value names.
	 */
	private byte[] values;
	/**
	 * Vertical distance between option rows, set in onLoad.
	 */
	private int rowHeight;

	private Image cursorImage;

	/**
	 * Конструктор
	 */
	public OptionsScreen(TitleScreen titleScreen) {
		super(titleScreen);
	}

	/**
	 * Рисование на холсте
	 * @param g графика
	 */
	public void draw(Graphics g) {

		header.draw(g);
		list.draw(g);

		footerLeft.draw(g);
		footerRight.draw(g);

		// параметры
		for (int i = 0; i < ImageBank.optionNames.length; i += 1) {

			// Row i is drawn rowHeight times i+1 below the list top, lifted half a line to centre
			// the text; the cursor image uses the same step.
			g.setColor(Palette.colors[SaveData.colorTheme][0]);
			// опция
			g.drawString(ImageBank.optionNames[i], list.getX() + 32,
						 list.getY() + rowHeight + (i * rowHeight) - (GameCanvas.lineHeight >> 1), Graphics.LEFT | Graphics.TOP);
			// выбор
			g.drawString(ImageBank.optionValues[i][values[i]],
					list.getX() + getWidth() - 8,
					list.getY() + rowHeight + (i * rowHeight) - (GameCanvas.lineHeight >> 1),
					Graphics.RIGHT | Graphics.TOP);
		}
		// указатель
		g.drawImage(cursorImage, list.getX() + 8, list.getY() + rowHeight + (SaveData.settingsCursor * rowHeight) - 8, Graphics.LEFT | Graphics.TOP);

		super.draw(g);
	}

	/**
	 * Обработка ввода
	 * @param key код кнопки
	 */
	public void keyPressed(int key) {
		if (super.hasMessage()) {
			// Index order is volume, textSpeed, colorTheme, sparks, shadows, monsterNames, the
			// same as in onLoad.
			SaveData.volume = values[0]; 
			SaveData.textSpeed = values[1];
			// colorTheme picks the palette row for text colour on every screen shown here.
			SaveData.colorTheme = values[2];
			SaveData.sparks = values[3];
			SaveData.shadows = values[4];
			SaveData.monsterNames = values[5];
			
			// Volume is applied to the music player at once, and then saveSystem stores all settings.
			GameCanvas.getMusicPlayer().setVolume(SaveData.volume);
			SaveData.saveSystem();
			
			super.showMessage(null);
		} else {
			// Each action has two key codes, and confirm has three.
			switch (key) {
				case 4:
			    case 4096:
			    	previousRow();
					break;
					
			    case 16:
			    case 16384:
			    	decrementValue();
					break;
					
			    case 64:
			    case 65536:
			    	incrementValue();
					break;
					
			    case 256:
			    case 8192:
			    	nextRow();
					break;
					
			    case 32:
			    case 32768:
			    case 131072:
			    	// The message only marks a pending save; the settings are written on the next
			    	// key.
			    	super.showMessage("更改了游戏设置");
					break;
					
			    case 262144:
				    	 // Leaving discards the edits held in values.
				    	 getMenuHost().setState(TitleScreen.STATE_NONE);
				        break;
			}
		}
	}
	
	/**
	 * Изменить значение параметра вниз
	 */
	private void decrementValue() {
		// Lowering stops at 0; it does not wrap.
		if (values[SaveData.settingsCursor] > 0) {
    	    values[SaveData.settingsCursor] -= 1;
    	}
	}
	
	/**
	 * Изменить значение параметра вверх
	 */
	private void incrementValue() {
		// Raising stops at the last value name of the current row.
		if (values[SaveData.settingsCursor] < ImageBank.optionValues[SaveData.settingsCursor].length - 1) {
    		values[SaveData.settingsCursor] += 1;
    	}
	}
	
	
	/**
	 * перейти к следующему параметру вниз
	 */
	private void nextRow() {
		// The cursor wraps, so moving down from the last row returns to row 0 and moving up from
		// row 0 goes to the last.
		if (SaveData.settingsCursor < values.length - 1) {
    		SaveData.settingsCursor += 1;
    	} else {
    		SaveData.settingsCursor = 0;
    	}
	}
	
	/**
	 * перейти к следующему параметру вверх
	 */
	private void previousRow() {
		if (SaveData.settingsCursor > 0) {
			SaveData.settingsCursor -= 1;
		} else {
			SaveData.settingsCursor = values.length - 1;
		}
	}

	/**
	 * Разметка панелей окна
	 */
	public void onLoad() {
		super.onLoad();

		// текущие значения параметров
		values = new byte[6];
		values[0] = SaveData.volume;
		values[1] = SaveData.textSpeed;
		values[2] = SaveData.colorTheme;
		values[3] = SaveData.sparks;
		values[4] = SaveData.shadows;
		values[5] = SaveData.monsterNames;
		
		int headerHeight = GameCanvas.lineHeight + 8;
		int footerHeight = GameCanvas.lineHeight + 8;

		header = new LabelPanel(ImageBank.titleLabels[5], getX(), getY(),
				getWidth(), headerHeight);
		footerLeft = new LabelPanel(ImageBank.footerLabels[2], getX(), getY()
				+ getHeight() - footerHeight, getWidth() >> 1, footerHeight);
		footerRight = new LabelPanel(ImageBank.footerLabels[6], getX() + (getWidth() >> 1), getY()
				+ getHeight() - footerHeight, getWidth() >> 1, footerHeight);
		list = new BasePanel(getX(), getY() + headerHeight, getWidth(),
				getHeight() - headerHeight - footerHeight);

		// Dividing by the option count plus one leaves room above the first row; a list 240 high
		// with 6 options gives rows 34 apart.
		rowHeight = list.getHeight() / (ImageBank.optionNames.length + 1);

		// указатель
		cursorImage = ResourceLoader.loadImage("/res/image/other/handright");
		}
	}
