package app.battle;

import engine.screen.MapScreen;
import engine.util.MathUtil;
import javax.microedition.lcdui.Graphics;

/**
 * Расширяющаяся и гаснущая дуга-вспышка
 *
 */
public class Burst extends Mover {
	
	private int turn;
	private int life;
	
	public Burst(MapScreen scene, int x, int y, int width, int height, int spin) {
		super(scene);
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		// The constructor's last argument becomes the spin, which update adds to width
		// and height each frame and then raises by 1.
		setSpin(spin);
		setColor(0xfafafa);
		setAngle(MathUtil.randomBelow(360));
		
		life = MathUtil.addRandom(8, 8);
		// Per-frame rotation is -8 plus a value below 17, so from -8 to 8.
		turn = -8 + MathUtil.randomBelow(17);
		
		setZ(10);
	}

	public void update (){
		// life counts down the frames and is also the arc's sweep in draw, so the arc narrows
		// as it fades.
		if (life > 0) {
			life -= 1;
			
			addWidth(getSpin());
			addHeight(getSpin());
			changeSpin(1);
			rotate(turn);
			
			// затухание цвета
			setColor(getColor() - 0x050505);
		} else {
			setAlive(false);
		}
	}
	
	public void draw(Graphics g) {
        g.setColor(getColor());
        // сектор дуги
        g.fillArc(getX() - getOffsetX() - getParentX(), getY() - getOffsetY() - getParentY() - getZ(), getWidth(), getHeight(), getAngle(), life);
    }
	
	public void setHeight(int newHeight) {
        super.setHeight(newHeight);
        // The offset is half the size so x and y mark the centre; a width of 20 gives an offset of
        // 10.
        setOffsetY((newHeight) >> 1);
    }

    public void setWidth(int newWidth) {
        super.setWidth(newWidth);
        setOffsetX((newWidth) >> 1);
    }
}
