/*
 * A base for full-screen views. It is a sprite at the origin, sized to the canvas, that fills
 * itself with one colour. It also holds a byte state and the owning GameCanvas, and offers empty
 * onLoad, onRelease, pause and resume hooks that subclasses override.
 */
package engine.screen;

import engine.main.GameCanvas;
import engine.sprite.Sprite;

import javax.microedition.lcdui.Graphics;

public class BaseScreen extends Sprite {

    private byte state;
    public static final byte STATE_NONE = 0;
    private GameCanvas game;
    private int color;

    public BaseScreen(GameCanvas g) {
        this.game = g;
        setX(0);
        setY(0);
        setWidth(GameCanvas.screenWidth);
        setHeight(GameCanvas.screenHeight);
    }

    /**
     * Fills the whole screen area with the current colour. Subclasses call this first so that
     * their own drawing lands on top.
     */
    public void draw(Graphics g) {
        g.setColor(getColor());
        g.fillRect(getX(), getY(), getWidth(), getHeight());
    }

    // releases the screen's resources
    public void onRelease() {
    }

    public int getColor() {
        return color;
    }

    public GameCanvas getGame() {
        return game;
    }

    public byte getState() {
        return state;
    }

    // loads resources and sets the screen up
    public void onLoad() {
    }

    public void pause() {
    }

    
    public void resume() {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setState(byte state) {
        this.state = state;
    }
}
