/*
 * A projectile that flies straight in one of four directions. Each update it adds its remaining
 * speed to its velocity and loses one speed, and it dies once speed is 2 or less. Its hitbox uses
 * the kind's body size, swapped for directions 2 and 3, and a ground shadow sized from the hitbox
 * is drawn under it.
 */
package app.battle;

import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.MathUtil;
import javax.microedition.lcdui.Graphics;

public class Walker extends Unit {
	
    private int shadowWidth;
    
    private int shadowHeight;

	public Walker(MapScreen room, byte id, int x, int y, int speed, byte direction) {
		super(room, id, x, y);
		
		setDirection(direction);
    	setHeading(MathUtil.quadrantToAngle(direction));
    	setSpeed(speed);
        switch(direction) {
            case 0:
            case 1:
                // A body of 8x16 gives a shadow of 2x8. Directions 2 and 3 swap the sides, so the
                // hitbox is 16x8 and the shadow 8x2. Other directions leave the shadow at zero
                // size.
                getHitbox().setWidth(bodySizes[id][0]);
                getHitbox().setHeight(bodySizes[id][1]);
                shadowWidth = getHitbox().getWidth() >> 2;
                shadowHeight = getHitbox().getHeight() >> 1;
                break;
            case 2:
            case 3:
                getHitbox().setWidth(bodySizes[id][1]);
                getHitbox().setHeight(bodySizes[id][0]);
                shadowWidth = getHitbox().getWidth() >> 1;
                shadowHeight = getHitbox().getHeight() >> 2;
                break;
        }
        
		setZ(10);
	}

	public void update() {
		// Speed 6 adds 6, 5, 4 and 3 to the velocity over four updates, for a total of 18, and
		// then the walker dies.
		if(getSpeed() > 2) {
			accelX(getSpeed());
			accelY(getSpeed());
			step();
			boostSpeed(-1);
		} else {
			setVisible(false);
			setActive(false);
			setAlive(false);
		}
	}

	public void draw(Graphics g) {
		if(SaveData.shadows != 0) {
			g.setColor(0);
			// The shadow is centred on the position and ignores z, so it stays on the ground. It
			// is drawn only when shadows is nonzero.
			g.fillArc(getX() - getParentX() - (shadowWidth >> 1), getY() - getParentY() - (shadowHeight >> 1), shadowWidth, shadowHeight, 0, 360);
		}
		super.draw(g);
	}

}
