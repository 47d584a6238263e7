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
public class Charger extends Walker {
	
	/** таймер видимости */
	private int delay;

    /**
     * Конструктор
     */
    public Charger(MapScreen scene, byte id, int x, int y, int speed, byte direction, int delay) {
        super(scene, id, x, y, speed, direction);
        
        // delay is the number of hidden frames; with 0 or less the countdown branch is skipped and
        // setVisible(true) is never reached.
        this.delay = delay;
        
        setVisible(false);
    }

    /**
     * Действие, которое выполняется в каждом кадре
     */
    public void update() {    
    	
		if (delay > 0) {
			delay -= 1;
			// The charger becomes visible on the update where the countdown hits zero, and moves
			// from the next update on.
			if (delay <= 0) {
				setVisible(true);
			}
		} else {
			super.update();
			
			int tempSize;
	    	
	    	// эффект
	    	for (int i=0; i < (SaveData.sparks << 2); i++) {
	    		// Vibration times 4 sparks per frame, aimed within 15 degrees either side of the
	    		// heading.
	    		tempSize = MathUtil.addRandom(3,3);
				Sprite spark = new Spinner(getScene(),
						getX() + MathUtil.randomBelow(17) - 8,
						getY() + MathUtil.randomBelow(17) - 8,
						tempSize, tempSize,
						0xfac800, MathUtil.addRandom(0, 3),
						getHeading() + 15 - MathUtil.randomBelow(31));
		        getScene().addEffect(spark);
			}
	    	
	    	// Only the first target found is struck, because hit ends the charger.
	    	Unit2 targetInZone = findTarget();
	        if (targetInZone != null) {
	        	hit(targetInZone);
	        }
		}
    }
    

    /**
     * Unlike Strike, there is no crit roll, and the target is not removed from the target list.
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
        	getScene().addText(new FloatingText(getScene(), "未击中", target.getX(), target.getY()));
        }
			
		// эффект попадания
        Sprite tempEffect;
		// Impact effects, the sparks setting times 4 of them, sit at the target at this projectile's
		// height.
		for (int i=0; i < SaveData.sparks << 2; i++) {
			tempEffect = new Finisher(getScene(), (byte) 6, target.getX(), target.getY());
			tempEffect.setZ(getZ());
	        getScene().addEffect(tempEffect);
		}
			
		// Hidden, inactive and dead all at once, so it neither draws nor hits again before
		// removal.
		setVisible(false);
        setActive(false);
        setAlive(false);
	}
}
