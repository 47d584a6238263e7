package app.battle;

import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.sprite.Sprite;
import engine.util.MathUtil;

/**
 * Падающая градина
 * 
 */
public class Shower extends Unit {

	/** задержка перед падением */
	private int delay;
	
    /**
     * Конструктор
     */
    public Shower(MapScreen scene, byte id, int x, int y, int height) {
        super(scene, id, x, y);
        setHeading(MathUtil.randomBelow(360));
        setSpeed(0);
        setZ(height);
        setDirection(FACING_DOWN);
        
        // Each hailstone waits up to 31 frames, hidden, so a volley does not land all at once.
        delay = MathUtil.randomBelow(32);
        setVelX(MathUtil.randomBelow(128));
        setVelY(MathUtil.randomBelow(128));

        // One step with random velocities scatters the stone from the spawn point before it
        // appears.
        step();
        
        // Power scales with skillLevels[4]; level 3 gives 300.
        setPower(SaveData.skillLevels[4] * 100);
        setVisible(false);
    }

    /**
     * Действие, которое выполняется в каждом кадре
     */
    public void update() {    
    	
		if (delay > 0) {
			delay -= 1;
		} else {
			setVisible(true);

			// гравитация
	    	boostSpeed(1);
	    	// Speed grows by 1 each frame, so the fall speeds up; height is clamped so it never
	    	// goes below 0.
	    	setZ(Math.max(0, getZ() - getSpeed()));
	    	
	    	int tempSize;
	    	
	    	// эффект
	    	for (int i=0; i < SaveData.sparks << 1; i++) {
				// There are sparks setting times 2 sparks per frame, each an even size from 8 to 16.
				tempSize = (4 + MathUtil.randomBelow(5)) << 1;
				Sprite spark = new Ring(getScene(),
						getX() + MathUtil.randomBelow(33) - 16,
						getY() + MathUtil.randomBelow(33) - 16,
						tempSize, tempSize);
				spark.setZ(getZ() );
		        getScene().addEffect(spark);
			}
	    	
	    	// эффект достижения пола
	        if (getZ() <= 0) {
	            setAlive(false);
	            // Landing leaves a Turret of type 7 at the impact point.
	            getScene().addProjectile(new Turret(getScene(), (byte) 7, getX(), getY()));
	        }
		}
    }
}
