package app.battle;

import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.sprite.Sprite;
import engine.util.MathUtil;

/**
 * Поднимается вверх и рассыпается градом
 * 
 */
public class Storm extends Unit {

	/**
	 * Конструктор
	 */
    public Storm(MapScreen scene, byte id, int x, int y) {
        super(scene, id, x, y);
        setZ(16);
        setSpeed(4);
        setDirection(FACING_UP);
    }

    /**
     * Действие, которое выполняется в каждом кадре
     */
    public void update() {
    	// набрал высоту
    	if (getZ() > 320) {
    		// Above height 320 the storm releases 8 + 2 * skillLevels[14] hailstones, all starting
    		// at that height; level 2 gives 12.
    		setAlive(false);
    		
    		// град
	    	for (int i=0; i < 8 + (SaveData.skillLevels[14] << 1); i++) {
	        	getScene().addProjectile(new Shower(getScene(),
	            		(byte) 3, getX(), getY(), getZ()));
			}
		} else {
			// эффект
			int tempSize;
			// The sparks setting times 4 sparks per frame; with sparks 0 there are none.
			for (int i=0; i < SaveData.sparks << 2; i++) {
				tempSize = (4 + MathUtil.randomBelow(5)) << 1;
				Sprite spark = new Ring(getScene(),
						getX() + MathUtil.randomBelow(33) - 16,
						getY() + MathUtil.randomBelow(33) - 16,
						tempSize, tempSize);
				spark.setZ(getZ());
		        getScene().addEffect(spark);
			}
			
			// взлет
			addZ(getSpeed());
			// Speed rises after it is applied, so the climb starts at 4 and then speeds up.
			boostSpeed(1);
		}
    }
}
