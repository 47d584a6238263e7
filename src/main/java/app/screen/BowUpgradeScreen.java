/*
 * Lets the player spend gold and materials to raise one stat of the bow held in Player2.bowItem.
 * onLoad picks up that bow, lays out the header, list, info and two footer panels, and sets
 * rowHeight. draw and keyPressed use all of these, so onLoad must run first. draw lists each stat
 * next to its limit and shows the cost for the bow's subtype. keyPressed moves the cursor, applies
 * an upgrade once every check passes, or returns to the map.
 */
package app.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import app.battle.Player2;
import app.item.BowItem;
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
 * Upgrade screen for Player2.bowItem. Price and material both come from index 2 of upgradePrices
 * and upgradeMaterials, for the display as well as the cost.
 */
public class BowUpgradeScreen extends GameScreen implements UpgradeTables {

    /**
     * Vertical spacing of the list rows: one fifth of the list panel's height, set in onLoad. Row
     * i is drawn on the line rowHeight * (i + 1) below the list top.
     */
    private int rowHeight;
    /**
     * Refers to the same object as Player2.bowItem, so upgrades made here change the player's bow
     * directly.
     */
    private BowItem bow;
    /**
     * Cursor row, kept within 0..2 by keyPressed; a new instance starts at 0.
     */
    private int selectedIndex;
    private LabelPanel footerLeftPanel;
    private LabelPanel footerRightPanel;
    private BasePanel infoPanel;
    private BasePanel listPanel;
    private Image goldIcon;
    private LabelPanel headerPanel;
    private Image handIcon;

    public BowUpgradeScreen(MapScreen mapScreen) {
        super(mapScreen);
    }

    public void draw(Graphics g) {
        this.headerPanel.draw(g);
        this.infoPanel.draw(g);
        this.listPanel.draw(g);
        this.footerLeftPanel.draw(g);
        this.footerRightPanel.draw(g);
        g.setColor(Palette.colors[SaveData.colorTheme][0]);
        for (int i = 0; i < ImageBank.itemLabels[3].length; i++) {
            // The label starts 32 px in, which leaves room for the hand drawn at +16. The value is
            // right-aligned 8 px from the panel's right edge on the same row.
            g.drawString(ImageBank.itemLabels[3][i], this.listPanel.getX() + 32, this.listPanel.getY() + this.rowHeight + (this.rowHeight * i) - (GameCanvas.lineHeight >> 1), Graphics.TOP | Graphics.LEFT);
            // Stats are read from getStats() starting at index 4; the limits come from
            // bowLimitLabels for the bow's subtype.
            g.drawString(this.bow.getStats()[i + 4] + "<" + UpgradeTables.bowLimitLabels[this.bow.getSubtype()][i] + ">", this.listPanel.getX() + this.listPanel.getWidth() - 8, this.listPanel.getY() + this.rowHeight + (this.rowHeight * i) - (GameCanvas.lineHeight >> 1), Graphics.RIGHT | Graphics.TOP);
        }
        // The hand is centred horizontally on x, with its top at the row line.
        g.drawImage(this.handIcon, this.listPanel.getX() + 16, this.listPanel.getY() + this.rowHeight + (this.rowHeight * this.selectedIndex) - (GameCanvas.lineHeight >> 1), Graphics.HCENTER | Graphics.TOP);
        // upgradeMaterials[2][subtype] holds the material in entry 0 and the amount needed in
        // entry 1. The icon uses the same first argument, 5, that keyPressed passes to
        // SaveData.removeItem.
        Item.drawIcon(g, 5, UpgradeTables.upgradeMaterials[2][this.bow.getSubtype()][0], this.infoPanel.getX() + 4, this.infoPanel.getY() + 4);
        g.setColor(Palette.colors[SaveData.colorTheme][1]);
        // (height - lineHeight) >> 1 shifts the whole difference, because minus binds tighter than
        // the shift, and this centres the text vertically. With the panel lineHeight + 8 tall, the
        // text sits 4 px below the panel top.
        g.drawString(" x " + UpgradeTables.upgradeMaterials[2][this.bow.getSubtype()][1], this.infoPanel.getX() + 24, this.infoPanel.getY() + (this.infoPanel.getHeight() - GameCanvas.lineHeight >> 1), Graphics.TOP | Graphics.LEFT);
        // The gold icon is a strip of 12 px frames, and frameCount % 4 picks one of them. For
        // example, frame count 6 draws the slice starting at source x 24, so the coin cycles
        // through four frames.
        UiPainter.drawClippedImage(g, this.goldIcon, this.infoPanel.getWidth() - 16, this.infoPanel.getY() + (this.infoPanel.getHeight() - 12 >> 1), 12, 12, 12 * (GameCanvas.frameCount % 4), 0);
        g.setColor(Palette.colors[SaveData.colorTheme][0]);
        // Shows the price of one upgrade for this subtype, not the player's gold.
        g.drawString(String.valueOf(upgradePrices[2][this.bow.getSubtype()]), this.infoPanel.getWidth() - 18, this.infoPanel.getY() + (this.infoPanel.getHeight() - GameCanvas.lineHeight >> 1), Graphics.RIGHT | Graphics.TOP);
        // Called last so the base screen's drawing lands on top of the panels.
        super.draw(g);
    }

    public void keyPressed(int keyCode) {
        // While a message is showing, any key only dismisses it, so the same press never also
        // moves the cursor or buys an upgrade.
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
                // The checks run in a fixed order: getValue3() must be positive, gold must cover
                // the price, the material count must reach the required amount, and the chosen
                // stat must be below its limit. The first check that fails only shows its message
                // and changes nothing.
                if (this.bow.getValue3() > 0) {
                    if (SaveData.gold < upgradePrices[2][this.bow.getSubtype()]) {
                        showMessage("не хватает денег");
                        break;
                    } else if (SaveData.getMaterialCount(upgradeMaterials[2][this.bow.getSubtype()][0]) < upgradeMaterials[2][this.bow.getSubtype()][1]) {
                        showMessage("отсутств.");
                        break;
                    } else if (!this.bow.isAtLimit(this.selectedIndex)) {
                        // Reached only after every check passes. The stat rises by one and
                        // getValue3() drops by one, then the price and materials are taken. For
                        // example, gold 150 and a price of 100 leave 50.
                        this.bow.setStatAt(this.bow.getStat(this.selectedIndex) + 1, this.selectedIndex);
                        this.bow.setValue3(this.bow.getValue3() - 1);
                        showMessage("изменить лук?" + ImageBank.itemLabels[3][this.selectedIndex]);
                        SaveData.gold -= upgradePrices[2][this.bow.getSubtype()];
                        SaveData.removeItem(5, upgradeMaterials[2][this.bow.getSubtype()][0], upgradeMaterials[2][this.bow.getSubtype()][1]);
                        break;
                    } else {
                        showMessage(ImageBank.itemLabels[3][this.selectedIndex] + "Макс.");
                        break;
                    }
                } else {
                    showMessage("任性不够");
                    break;
                }
            case 256:
            case 8192:
                // The cursor stops at index 2 without wrapping, so only rows 0..2 can be chosen
                // even if itemLabels[3] has more entries.
                if (this.selectedIndex < 2) {
                    this.selectedIndex++;
                    break;
                }
                break;
            case 262144:
                // Clearing the sub-scene and then resetting the host state hands control back to
                // the map screen.
                getGameHost().setSubScene(null);
                getGameHost().setState(MapScreen.STATE_NONE);
                break;
        }
    }

    public void onLoad() {
        super.onLoad();
        this.bow = Player2.bowItem;
        // All three bands are one text line plus 8 px tall. With getY() 0, height 320 and
        // lineHeight 16, the header spans 0..24, the list 24..272 (248 tall, so rowHeight is 49),
        // the info panel 272..296 and the footers 296..320.
        int footerHeight = GameCanvas.lineHeight + 8;
        int headerHeight = GameCanvas.lineHeight + 8;
        int infoHeight = GameCanvas.lineHeight + 8;
        this.headerPanel = new LabelPanel(ImageBank.panelTitles[1], getX(), getY(), getWidth(), headerHeight);
        this.infoPanel = new BasePanel(getX(), (getHeight() - footerHeight) - infoHeight, getWidth(), infoHeight);
        this.listPanel = new BasePanel(getX(), getY() + headerHeight, getWidth(), ((getHeight() - headerHeight) - footerHeight) - infoHeight);
        this.footerLeftPanel = new LabelPanel(ImageBank.panelLabels[9], 0, getHeight() - footerHeight, getWidth() >> 1, footerHeight);
        this.footerRightPanel = new LabelPanel(ImageBank.panelLabels[6], getWidth() >> 1, getHeight() - footerHeight, getWidth() >> 1, footerHeight);
        this.handIcon = ResourceLoader.loadImage("/res/image/other/handright");
        this.goldIcon = ResourceLoader.loadImage("/res/image/other/gold");
        this.rowHeight = this.listPanel.getHeight() / 5;
    }
}
