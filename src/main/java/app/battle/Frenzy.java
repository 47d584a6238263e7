package app.battle;

import app.game.CombatCalc;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.sprite.Sprite;
import engine.util.MathUtil;

/**
 * Снаряд, появляющийся с задержкой и поражающий первую цель
 * 
 */
public class Frenzy extends Walker {
	
	/** таймер видимости */
	private int delay;

    /**
     * Конструктор
     */
    public Frenzy(MapScreen scene, byte id, int x, int y, int speed, byte direction, int delay) {
        super(scene, id, x, y, speed, direction);
        
        // With a delay of 0 or less the countdown is skipped, and setVisible(true) is never reached.
        this.delay = delay;
        
        setVisible(false);
    }

    /**
     * Действие, которое выполняется в каждом кадре
     */
    public void update() {    
    	
		if (delay > 0) {
			delay -= 1;
			if (delay <= 0) {
				setVisible(true);
			}
		} else {
		
			super.update();
			
			int tempSize;
	    	
	    	// эффект
	    	for (int i=0; i < (SaveData.sparks << 1); i++) {
	    		// Vibration times 2 sparks, offset from -4 to 0 on each axis and aimed along the
	    		// heading.
	    		tempSize = MathUtil.addRandom(2,3);
				Sprite spark = new Flash(getScene(),
						getX() + MathUtil.randomBelow(5) - 4,
						getY() + MathUtil.randomBelow(5) - 4,
						tempSize, tempSize,
						0xfafafa, MathUtil.addRandom(1, 4), getHeading());
		        getScene().addEffect(spark);
			}
	    	
	    	Unit2 targetInZone = findTarget();
	        if (targetInZone != null) {
	        	// Only the first target in the zone is struck; hit then ends the projectile.
	        	hit(targetInZone);
	        }
		}
    }
    

	/**
	 * There is no crit roll here, and the target stays in the target list.
	 */
	@Override
	public void hit(Unit2 target) {
		
    	int tempDmg;
		
		// в цель 
        if (CombatCalc.canHit(getOwner(), target)) {

            // урон
            tempDmg = CombatCalc.damage(getPower(), target.getDefense(), getWeaponClass(), target.getArmorClass());
			target.takeDamage(tempDmg);
			target.setAction((byte) 3);
			getScene().addText(new DamageText(getScene(), tempDmg, target.getX(), target.getY()));
	        
        } else {
        	// в молоко
        	getScene().addText(new FloatingText(getScene(), "мимо", target.getX(), target.getY()));
        }

		// эффект попадания
		int tempSize;
		// The sparks setting shifted by 4 gives 16 sparks per step, e.g. 32 at sparks 2, all at the
		// target.
		for (int i=0; i < SaveData.sparks << 4; i++) {
			tempSize = MathUtil.addRandom(4,5);
			Sprite tempEffect = new Spark(getScene(), target.getX(), target.getY(), tempSize, tempSize, 0xfafafa, MathUtil.addRandom(4, 5));
	    	tempEffect.setZ(getZ());
	        getScene().addEffect(tempEffect);
		}
		
		// Visibility, activity and life are cleared together, so the projectile cannot hit twice.
		setVisible(false);
        setActive(false);
        setAlive(false);
	}
}
