/*
 * Shows a damage number as outlined characters drawn one by one, rising at a slowing speed,
 * drifting sideways by a fixed jitter, and squeezing together until it removes itself after 16
 * frames.
 */
package app.battle;

import app.story.Palette;
import engine.main.GameCanvas;
import engine.screen.MapScreen;
import engine.util.MathUtil;
import engine.util.UiPainter;
import javax.microedition.lcdui.Graphics;

/**
 * Анимация всплывающего урона над юнитом
 * 
 */
public class DamageText extends FloatingText {
	
	/** тайминг */
	private int frame;
	
	/** интервал */
	private int charSpacing;
	
	/** скорость подъема */
	private int riseSpeed;
	
	/** дрожание */
	private int jitter;

    public DamageText(MapScreen scene, int value, int x, int y) {
        super(scene, String.valueOf(value), x, y);
        // Depth holds the digit count, which is the loop bound in draw and the multiplier for
        // centring.
        setDepth(getText().length());
        
        // старт позиции
		charSpacing = GameCanvas.charWidth;
		setPosX(x);
		setPosX(y);
        
        // случайный разлет
        riseSpeed = 8 + MathUtil.randomBelow(4);
		jitter = -4 + MathUtil.randomBelow(9);
    }

    public void update() {

        addZ(riseSpeed);
		addX(jitter);
		
		// замедление подъема
		if (getZ() > 0) {
			riseSpeed -= 1;
		}

		// сближение букв
		if (frame < 16) {
			// Spacing drops on even frames only, eight times over 16 frames, and is floored at 0;
			// a charWidth of 6 reaches 0 at frame 10.
			if ((frame % 2) == 0) {
				charSpacing = Math.max(0, charSpacing - 1);
			}
			frame += 1;
		} else {
			setAlive(false);
		}
		
		// центровка по ширине текста
		setOffsetX(getDepth() * charSpacing >> 1);
    }
    
    public void draw(Graphics g) {
    	
    	for (int i = 0; i < getDepth(); i++) {
    		UiPainter.drawOutlinedChar(g,
    	    		getText().charAt(i),
    	    		getX() - getOffsetX() - getParentX() + i * charSpacing,
    	    		getY() - getOffsetY() - getParentY() - getZ(),
    	    		Graphics.LEFT | Graphics.TOP,
    	    		Palette.colors[0][0],
    	    		Palette.colors[0][1]);
    	}
    }
}
