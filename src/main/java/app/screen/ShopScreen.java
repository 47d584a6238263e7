/*
 * A shop that lists seven potions the player can buy with gold. onLoad creates the potions with
 * PotionItem.create(0..6), gives each a fixed position in the list panel and loads the icons. draw
 * paints each potion with its detail text and price, the hand beside the chosen one, and the
 * player's current gold. keyPressed moves a clamped cursor, buys the chosen potion when gold
 * covers its price, or returns to the map. While a message is showing, a key only dismisses it.
 */
package app.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import app.item.PotionItem;
import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import app.ui.LabelPanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.ResourceLoader;
import engine.util.UiPainter;

public class ShopScreen extends GameScreen {

    private int selectedIndex;
    /**
     * Built in onLoad. Each item's x and y are the anchor that draw uses for the icon, the text
     * and the hand.
     */
    private PotionItem[] shopItems;
    private Image handIcon;
    private BasePanel goldPanel;
    private Image goldIcon;
    private LabelPanel leftButtonPanel;
    private BasePanel listPanel;
    private LabelPanel rightButtonPanel;
    private LabelPanel titlePanel;

    public ShopScreen(MapScreen mapScreen) {
        super(mapScreen);
    }

    public void draw(Graphics g) {
        this.titlePanel.draw(g);
        this.leftButtonPanel.draw(g);
        this.rightButtonPanel.draw(g);
        this.listPanel.draw(g);
        this.goldPanel.draw(g);
        g.setColor(Palette.colors[SaveData.colorTheme][0]);
        for (int i = 0; i < this.shopItems.length; i++) {
            this.shopItems[i].draw(g);
            // Text is placed from each item's own stored position, which is set once in onLoad.
            g.drawString(this.shopItems[i].getDetail(), this.shopItems[i].getX() + 32, this.shopItems[i].getY() - (GameCanvas.lineHeight >> 1) + 8, Graphics.TOP | Graphics.LEFT);
            // The price is right-aligned 8 px from the list's right edge, on the same line as the
            // detail text.
            g.drawString(String.valueOf(this.shopItems[i].getPrice()), this.listPanel.getX() + this.listPanel.getWidth() - 8, this.shopItems[i].getY() - (GameCanvas.lineHeight >> 1) + 8, Graphics.RIGHT | Graphics.TOP);
        }
        // The hand sits 16 pixels left of the selected item.
        g.drawImage(this.handIcon, this.shopItems[this.selectedIndex].getX() - 16, this.shopItems[this.selectedIndex].getY(), Graphics.TOP | Graphics.LEFT);
        // Uses the same four-frame, 12 px coin strip as the upgrade screens: frameCount % 4 times
        // 12 picks the source x.
        UiPainter.drawClippedImage(g, this.goldIcon, this.goldPanel.getWidth() - 16, this.goldPanel.getY() + (this.goldPanel.getHeight() - 12 >> 1), 12, 12, 12 * (GameCanvas.frameCount % 4), 0);
        g.setColor(Palette.colors[SaveData.colorTheme][0]);
        // Unlike the upgrade screens, this panel shows the player's gold, so the number drops
        // right after a purchase.
        g.drawString(String.valueOf(SaveData.gold), this.goldPanel.getWidth() - 18, this.goldPanel.getY() + (this.goldPanel.getHeight() - GameCanvas.lineHeight >> 1), Graphics.RIGHT | Graphics.TOP);
        super.draw(g);
    }

    public void keyPressed(int keyCode) {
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
                // Gold equal to the price is enough and leaves 0. The item is added before the
                // price is deducted, and the message names the potion that was bought. For
                // example, 120 gold buying a 50-gold potion leaves 70.
                if (SaveData.gold >= this.shopItems[this.selectedIndex].getPrice()) {
                    SaveData.addItem(this.shopItems[this.selectedIndex]);
                    SaveData.gold -= this.shopItems[this.selectedIndex].getPrice();
                    showMessage("куплено" + this.shopItems[this.selectedIndex].getDetail());
                } else {
                    showMessage("не хватает денег");
                }
                break;
            case 256:
            case 8192:
                // The cursor clamps at both ends without wrapping, so it always stays a valid
                // index into shopItems.
                if (this.selectedIndex < this.shopItems.length - 1) {
                    this.selectedIndex++;
                }
                break;
            case 262144:
                getGameHost().setSubScene(null);
                getGameHost().setState(MapScreen.STATE_NONE);
                break;
        }
    }

    public void onLoad() {
        super.onLoad();
        int headerHeight = GameCanvas.lineHeight + 8;
        int footerHeight = GameCanvas.lineHeight + 8;
        int infoHeight = GameCanvas.lineHeight + 8;
        this.titlePanel = new LabelPanel(ImageBank.panelTitles[1], getX(), getY(), getWidth(), headerHeight);
        this.goldPanel = new BasePanel(getX(), (getHeight() - footerHeight) - infoHeight, getWidth(), infoHeight);
        this.listPanel = new BasePanel(getX(), getY() + headerHeight, getWidth(), (getHeight() - headerHeight) - infoHeight - footerHeight);
        this.leftButtonPanel = new LabelPanel(ImageBank.panelLabels[10], 0, getHeight() - footerHeight, getWidth() >> 1, footerHeight);
        this.rightButtonPanel = new LabelPanel(ImageBank.panelLabels[6], getWidth() >> 1, getHeight() - footerHeight, getWidth() >> 1, footerHeight);
        // One eighth of the list height per row fits the seven potions on rows 1..7. Each item's y
        // is its row line minus 8; draw then adds the 8 back and subtracts half a line, so the
        // text centres on the row line. With list y 24, height 248 and lineHeight 16, rowHeight is
        // 31 and item 0 and its text top both sit at y 47.
        int rowHeight = this.listPanel.getHeight() / 8;
        this.shopItems = new PotionItem[7];
        for (int i = 0; i < this.shopItems.length; i++) {
            this.shopItems[i] = PotionItem.create(i);
            this.shopItems[i].setX(this.listPanel.getX() + 32);
            this.shopItems[i].setY((this.listPanel.getY() + rowHeight) + (rowHeight * i) - 8);
        }
        this.goldIcon = ResourceLoader.loadImage("/res/image/other/gold");
        this.handIcon = ResourceLoader.loadImage("/res/image/other/handright");
    }
}
