/*
 * Lets the player spend gold and materials to raise one stat of the shield held in
 * Player2.shieldItem. onLoad picks up that shield, lays out the header, list, info and footer
 * panels, and sets rowHeight. draw lists each stat from getStats(), beginning at index 4, next to
 * its limit from shieldLimitLabels. It also shows the material and price taken from index 1 of
 * upgradeMaterials and upgradePrices. keyPressed moves the cursor, applies an upgrade once all
 * checks pass, or returns to the map.
 */
package app.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import app.battle.Player2;
import app.item.ShieldItem;
import app.item.Item;
import app.story.ImageBank;
import app.story.Palette;
import app.story.UpgradeTables;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.ResourceLoader;
import engine.util.UiPainter;

/**
 * Upgrade screen for Player2.shieldItem: three stat rows, each upgrade costing gold plus a stack
 * of items. Every field is filled in onLoad, which must run before draw or keyPressed.
 */
public class WeaponUpgradeScreen extends GameScreen implements UpgradeTables {

    /**
     * One fifth of the list height. The three rows the cursor can reach sit at rowHeight, 2 *
     * rowHeight and 3 * rowHeight below the list top, which leaves the lower part of the list
     * empty.
     */
    private int rowHeight;
    /**
     * Refers to the same object as Player2.shieldItem, so upgrades change the player's shield
     * directly. The field is not refreshed until onLoad runs again.
     */
    private ShieldItem shield;
    /**
     * Cursor row, clamped to 0..2 by keyPressed.
     */
    private int selectedIndex;
    private LabelPanel headerPanel;
    private LabelPanel footerRightPanel;
    private Image goldIcon;
    private Image handIcon;
    private LabelPanel footerLeftPanel;
    private BasePanel infoPanel;
    private BasePanel listPanel;

    public WeaponUpgradeScreen(MapScreen mapScreen) {
        super(mapScreen);
    }

    @Override
    public void draw(Graphics g) {
        headerPanel.draw(g);
        infoPanel.draw(g);
        listPanel.draw(g);
        footerLeftPanel.draw(g);
        footerRightPanel.draw(g);
        g.setColor(Palette.colors[SaveData.colorTheme][0]);
        for (int i = 0; i < ImageBank.itemLabels[2].length; i++) {
            // Row i sits at rowHeight * (i + 1) below the list top, lifted by half a line.
            g.drawString(ImageBank.itemLabels[2][i], this.listPanel.getX() + 32, this.listPanel.getY() + this.rowHeight + (this.rowHeight * i) - (GameCanvas.lineHeight >> 1), Graphics.TOP | Graphics.LEFT);
            g.drawString(this.shield.getStats()[i + 4] + "<" + UpgradeTables.shieldLimitLabels[this.shield.getSubtype()][i] + ">", this.listPanel.getX() + this.listPanel.getWidth() - 8, this.listPanel.getY() + this.rowHeight + (this.rowHeight * i) - (GameCanvas.lineHeight >> 1), Graphics.RIGHT | Graphics.TOP);
        }
        // The hand's top lines up with the row text's top, half a line above the row line, and the
        // hand is centred 16 px from the list's left edge.
        g.drawImage(this.handIcon, this.listPanel.getX() + 16, this.listPanel.getY() + this.rowHeight + (this.rowHeight * this.selectedIndex) - (GameCanvas.lineHeight >> 1), Graphics.HCENTER | Graphics.TOP);
        // Entry 0 of upgradeMaterials[1][subtype] is the material drawn here and later passed to
        // getMaterialCount and removeItem. Entry 1 is the amount, shown after the x sign.
        Item.drawIcon(g, 5, UpgradeTables.upgradeMaterials[1][this.shield.getSubtype()][0], this.infoPanel.getX() + 4, this.infoPanel.getY() + 4);
        g.setColor(Palette.colors[SaveData.colorTheme][0]);
        g.drawString(" x " + UpgradeTables.upgradeMaterials[1][this.shield.getSubtype()][1], this.infoPanel.getX() + 24, this.infoPanel.getY() + (this.infoPanel.getHeight() - GameCanvas.lineHeight >> 1), Graphics.TOP | Graphics.LEFT);
        // Animated coin: frameCount % 4 selects one of four 12 px frames, so frame count 7 shows
        // the slice at source x 36.
        UiPainter.drawClippedImage(g, this.goldIcon, this.infoPanel.getWidth() - 16, this.infoPanel.getY() + (this.infoPanel.getHeight() - 12 >> 1), 12, 12, 12 * (GameCanvas.frameCount % 4), 0);
        g.setColor(Palette.colors[SaveData.colorTheme][0]);
        // Shows the cost of one upgrade for the shield's subtype.
        g.drawString(String.valueOf(upgradePrices[1][this.shield.getSubtype()]), this.infoPanel.getWidth() - 18, this.infoPanel.getY() + (this.infoPanel.getHeight() - GameCanvas.lineHeight >> 1), Graphics.RIGHT | Graphics.TOP);
        super.draw(g);
    }

    public void keyPressed(int keyCode) {
        // While a message is pending, a key press only clears it and nothing else happens.
        if (hasMessage()) {
            showMessage(null);
            return;
        }
        switch (keyCode) {
            case 4:
            case 4096:
                if (this.selectedIndex > 0) {
                    this.selectedIndex--;
                }
                break;
            case 32:
            case 32768:
            case 131072:
                // The checks run in order: getValue3() must be positive, gold must be enough,
                // material must be enough, and the stat must be below its limit. Each failure only
                // sets a message. The single break below ends every branch, so nothing falls
                // through into the cursor cases.
                if (this.shield.getValue3() > 0) {
                    if (SaveData.gold < upgradePrices[1][this.shield.getSubtype()]) {
                        showMessage("не хватает денег");
                    } else if (SaveData.getMaterialCount(upgradeMaterials[1][this.shield.getSubtype()][0]) < upgradeMaterials[1][this.shield.getSubtype()][1]) {
                        showMessage("отсутствие");
                    } else if (!this.shield.isAtLimit(this.selectedIndex)) {
                        // On success the stat rises by one and getValue3() falls by one, then gold
                        // and materials are taken. With getValue3() at 1, one upgrade leaves 0,
                        // and the next press shows the message for a zero count instead.
                        this.shield.setStatAt(this.shield.getStat(this.selectedIndex) + 1, this.selectedIndex);
                        this.shield.setValue3(this.shield.getValue3() - 1);
                        showMessage("изменить оружие?" + ImageBank.itemLabels[2][this.selectedIndex]);
                        SaveData.gold -= upgradePrices[1][this.shield.getSubtype()];
                        SaveData.removeItem(5, upgradeMaterials[1][this.shield.getSubtype()][0], upgradeMaterials[1][this.shield.getSubtype()][1]);
                    } else {
                        showMessage(ImageBank.itemLabels[2][this.selectedIndex] + "макс.");
                    }
                } else {
                    showMessage("任性不够");
                }
                break;
            case 256:
            case 8192:
                // The upper bound is the fixed index 2, not the label count.
                if (this.selectedIndex < 2) {
                    this.selectedIndex++;
                }
                break;
            case 262144:
                // Clearing the sub-scene and resetting the host state returns control to the map
                // screen.
                getGameHost().setSubScene(null);
                getGameHost().setState(MapScreen.STATE_NONE);
                break;
        }
    }

    public void onLoad() {
        super.onLoad();
        this.shield = Player2.shieldItem;
        int infoHeight = GameCanvas.lineHeight + 8;
        int footerHeight = GameCanvas.lineHeight + 8;
        int headerHeight = GameCanvas.lineHeight + 8;
        this.headerPanel = new LabelPanel(ImageBank.panelTitles[1], getX(), getY(), getWidth(), headerHeight);
        // All bands are lineHeight + 8 tall, and the list takes what is left. With height 320 and
        // lineHeight 16 the list is 248 tall, so rowHeight is 49.
        this.infoPanel = new BasePanel(getX(), (getHeight() - footerHeight) - infoHeight, getWidth(), infoHeight);
        this.listPanel = new BasePanel(getX(), getY() + headerHeight, getWidth(), (getHeight() - headerHeight) - infoHeight - footerHeight);
        this.footerLeftPanel = new LabelPanel(ImageBank.panelLabels[9], 0, getHeight() - footerHeight, getWidth() >> 1, footerHeight);
        this.footerRightPanel = new LabelPanel(ImageBank.panelLabels[6], getWidth() >> 1, getHeight() - footerHeight, getWidth() >> 1, footerHeight);
        this.handIcon = ResourceLoader.loadImage("/res/image/other/handright");
        this.goldIcon = ResourceLoader.loadImage("/res/image/other/gold");
        this.rowHeight = this.listPanel.getHeight() / 5;
    }
}
