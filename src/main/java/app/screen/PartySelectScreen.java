/*
 * Shows the player's two quest entries and lets the player open one. onLoad wraps
 * SaveData.questData[0] and [1] in HeroSpecialStats objects and lays out the header, list and
 * footer panels. draw shows each entry whose SaveData.questStatus is non-zero, with an icon that
 * reflects getNumber() and isReady(). keyPressed moves a wrapping cursor, opens a TaskScreen for
 * an entry with status 1, or switches to CharacterScreen.
 */
package app.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import app.hero.HeroSpecialStats;
import app.hero.HeroStats;
import app.story.DropTable;
import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.ResourceLoader;
import engine.util.UiPainter;

/**
 * Lists the two quest entries built from SaveData.questData. The cursor lives in
 * SaveData.questCursor, so it keeps its value when the screen is left and re-entered.
 */
public class PartySelectScreen extends GameScreen implements DropTable {

    private int rowHeight;
    /**
     * Holds two entries, rebuilt from SaveData.questData on every onLoad, so they match the save
     * as it stands when the screen opens.
     */
    private HeroStats[] quests;
    private Image arrowIcon;
    private LabelPanel headerPanel;
    private LabelPanel footerLeftPanel;
    private LabelPanel footerRightPanel;
    private BasePanel listPanel;
    private Image questIcon;

    public PartySelectScreen(MapScreen mapScreen) {
        super(mapScreen);
        this.rowHeight = 0;
    }

    public void draw(Graphics g) {
        this.headerPanel.draw(g);
        this.listPanel.draw(g);
        this.footerLeftPanel.draw(g);
        this.footerRightPanel.draw(g);
        g.setColor(Palette.colors[SaveData.colorTheme][0]);
        // questStatus must have at least quests.length entries. Rows with status 0 are not drawn
        // but can still be reached by the cursor.
        for (int i = 0; i < this.quests.length; i++) {
            if (SaveData.questStatus[i] != 0) {
                g.setColor(Palette.colors[SaveData.colorTheme][0]);
                // The subtitle goes on the left after the icon column and the title is
                // right-aligned. Both are lifted by half a line so they centre on the row line.
                g.drawString(this.quests[i].getSubtitle(), this.listPanel.getX() + 48, this.listPanel.getY() + this.rowHeight + (this.rowHeight * i) - (GameCanvas.lineHeight >> 1), Graphics.TOP | Graphics.LEFT);
                g.drawString(this.quests[i].getTitle(), this.listPanel.getX() + this.listPanel.getWidth() - 8, this.listPanel.getY() + this.rowHeight + (this.rowHeight * i) - (GameCanvas.lineHeight >> 1), Graphics.RIGHT | Graphics.TOP);
                // The icon appears only when getNumber() is positive. isReady() picks the second
                // 12 px frame (source x 12) over the first, and the -6 offset centres the 12 px
                // icon on the row line.
                if (this.quests[i].getNumber() > 0) {
                    UiPainter.drawClippedImage(g, this.questIcon, this.listPanel.getX() + 32, (this.listPanel.getY() + this.rowHeight) + (this.rowHeight * i) - 6, 12, 12, quests[i].isReady() ? 12 : 0, 0);
                }
            }
        }
        // The arrow is centred on the row line, while the text rows are lifted by half a line.
        g.drawImage(this.arrowIcon, this.listPanel.getX() + 16, this.listPanel.getY() + this.rowHeight + (this.rowHeight * SaveData.questCursor), Graphics.HCENTER | Graphics.VCENTER);
        super.draw(g);
    }

    public void onRelease() {
        super.onRelease();
    }

    /**
     * Wraps to the first entry after the last, keeping questCursor within 0..quests.length-1 so it
     * stays a valid index.
     */
    private void nextItem() {
        if (SaveData.questCursor < this.quests.length - 1) {
            SaveData.questCursor++;
        } else {
            SaveData.questCursor = 0;
        }
    }

    public void keyPressed(int keyCode) {
        switch (keyCode) {
            case 4:
            case 4096:
                previousItem();
                return;
            case 32:
            case 32768:
            case 131072:
                // Only status 1 opens the task screen, which receives the HeroStats object for the
                // current row. Any other status, including hidden rows with status 0, ignores the
                // press.
                if (SaveData.questStatus[SaveData.questCursor] == 1) {
                    getGameHost().setSubScene(new TaskScreen(getGameHost(), this.quests[SaveData.questCursor]));
                    return;
                }
                return;
            case 256:
            case 8192:
                nextItem();
                return;
            case 262144:
                // Leaving from here goes to CharacterScreen rather than back to the map.
                getGameHost().setSubScene(new CharacterScreen(getGameHost()));
                return;
            default:
                return;
        }
    }

    public void onLoad() {
        super.onLoad();
        int footerHeight = GameCanvas.lineHeight + 8;
        int headerHeight = GameCanvas.lineHeight + 8;
        // The list fills the space between header and footer. With height 320 and lineHeight 16 it
        // is 272 tall, so rowHeight is 90 and the two rows fall at 90 and 180 below the list top.
        int listHeight = (getHeight() - headerHeight) - footerHeight;
        this.headerPanel = new LabelPanel(ImageBank.panelTitles[5], getX(), getY(), getWidth(), headerHeight);
        this.listPanel = new BasePanel(getX(), getY() + headerHeight, getWidth(), listHeight);
        this.footerLeftPanel = new LabelPanel(ImageBank.panelLabels[4], 0, getHeight() - footerHeight, getWidth() >> 1, footerHeight);
        this.footerRightPanel = new LabelPanel(ImageBank.panelLabels[6], getWidth() >> 1, getHeight() - footerHeight, getWidth() >> 1, footerHeight);
        this.quests = new HeroStats[2];
        for (int i = 0; i < this.quests.length; i++) {
            this.quests[i] = new HeroSpecialStats(SaveData.questData[i]);
        }
        // Dividing by 3 for two rows places them at one third and two thirds of the list height.
        this.rowHeight = this.listPanel.getHeight() / 3;
        this.arrowIcon = ResourceLoader.loadImage("/res/image/other/handright");
        this.questIcon = ResourceLoader.loadImage("/res/image/other/quest");
    }

    private void previousItem() {
        // Works like nextItem in reverse: stepping back from 0 wraps to the last index. With two
        // entries, both keys simply toggle between 0 and 1.
        if (SaveData.questCursor > 0) {
            SaveData.questCursor--;
        } else {
            SaveData.questCursor = this.quests.length - 1;
        }
    }
}
