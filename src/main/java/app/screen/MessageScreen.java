/*
 * A full-screen layer that shows one short message centred in a framed band, with a blinking
 * arrow, while a message is set. showMessage sets or clears the text, and hasMessage reports
 * whether one is pending; draw paints only in that case. onLoad builds the band, so it must run
 * before any message is drawn. Key events are received but ignored.
 */
package app.screen;

import javax.microedition.lcdui.Graphics;
import app.story.ImageBank;
import app.story.Palette;
import app.ui.BasePanel;
import engine.main.GameCanvas;
import engine.main.SaveData;
import engine.screen.BaseScreen;
import engine.screen2.KeyListener;
import engine.sprite.SpriteGroup;
import engine.util.UiPainter;

public class MessageScreen extends SpriteGroup implements ImageBank, Palette, KeyListener {

    private String message;
    private BasePanel messagePanel;

    public MessageScreen(BaseScreen baseScreen) {
        setParent(baseScreen);
        setX(0);
        setY(0);
        setWidth(GameCanvas.screenWidth);
        setHeight(GameCanvas.screenHeight);
    }

    public void draw(Graphics g) {
        if (hasMessage()) {
            messagePanel.draw(g);
            g.setColor(Palette.colors[SaveData.colorTheme][0]);
            g.drawString(this.message, messagePanel.getX() + (messagePanel.getWidth() >> 1), messagePanel.getY() + (messagePanel.getHeight() - GameCanvas.lineHeight >> 1), Graphics.HCENTER | Graphics.TOP);
            // frameCount % 8 > 4 holds on three frames out of every eight (5, 6 and 7), which
            // makes the arrow blink.
            if (GameCanvas.frameCount % 8 > 4) {
                UiPainter.drawArrow(g, messagePanel.getX() + messagePanel.getWidth() - 16, messagePanel.getY() + 8, 1);
            }
        }
    }

    public void onRelease() {
        // Marks itself not alive when released; onLoad sets it alive again.
        setAlive(false);
    }

    public void drawFrame(Graphics g, int x, int y, int width, int height) {
        // Draws one rectangle per frameColors entry, each inset one more pixel. For width 100,
        // ring 0 gets width 99 and ring 1 starts at x + 1 with width 97, so the rings nest without
        // overlapping.
        for (int i = 0; i < Palette.frameColors.length; i++) {
            g.setColor(Palette.frameColors[i]);
            g.drawRect(x + i, y + i, (width - (i << 1)) - 1, (height - (i << 1)) - 1);
        }
        // Corner pieces sit 8 px in from the right and bottom edges. The last argument 0, 1, 2 or
        // 3 goes with top-left, top-right, bottom-left and bottom-right in that order.
        UiPainter.drawCorner(g, x, y, 0);
        UiPainter.drawCorner(g, (x + width) - 8, y, 1);
        UiPainter.drawCorner(g, x, (y + height) - 8, 2);
        UiPainter.drawCorner(g, (x + width) - 8, (y + height) - 8, 3);
    }

    public void keyPressed(int keyCode) {
    }

    public void keyRepeated(int keyCode) {
    }

    public void keyReleased(int keyCode) {
    }

    public String getMessage() {
        return this.message;
    }

    public BaseScreen getOwner() {
        // The cast works only while the parent set in the constructor is a BaseScreen.
        return (BaseScreen) getParent();
    }

    public void onLoad() {
        setAlive(true);
        // The band is lineHeight + 8 tall, 8 px in from each side and centred vertically. With
        // height 320 and lineHeight 16, it spans y 148..172.
        this.messagePanel = new BasePanel(getX() + 8, getY() + (getHeight() - (GameCanvas.lineHeight + 8) >> 1), getWidth() - 16, GameCanvas.lineHeight + 8);
    }

    public boolean hasMessage() {
        return this.message != null;
    }

    public void showMessage(String message) {
        this.message = message;
    }
}
