/*
 * Moves a projectile that speeds up on both axes each frame and, only on animation frame 6,
 * damages the shared player if their hitboxes overlap; it disappears once its x velocity reaches
 * 256.
 */
package app.battle;

import app.game.CombatCalc;
import engine.screen.MapScreen;

/**
 * Снаряд, наносящий урон игроку
 *
 */
public class Strike extends Unit {


    /**
     * Конструктор
     */
    public Strike(MapScreen scene, byte id, int x, int y, int angle) {
        super(scene, id, x, y);
        setHeading(angle);
        setSpeed(8);
    }

    /**
     * Действие, которое выполняется в каждом кадре
     */
    public void update() {
        // пока не разогнался до предела
        if (getVelX() < 256) {
            // ускорение
        	accelX(getSpeed());
            // Both axes gain the speed each frame, 8 as set in the constructor, so from a velocity
            // of 0 it takes 32 frames to reach 256.
            accelY(getSpeed());

            // двигается
            step();
            
            if (getFrameIndex() == 6) {
            	Player2 player = Player2.instance;
            	if (getHitbox().overlaps(player.getHitbox())) {
            		hit(player);
                }
            }

            // следующий кадр анимации
            nextFrame();
        } else {
            setAlive(false);
        }
    }

    /**
     * Попадание
     * @param target Цель
     */
    public void hit(Unit2 target) {
    	int tempDmg;
		
		// в цель 
        if (CombatCalc.canHit(getOwner(), target)) {

            // урон
            tempDmg = CombatCalc.damage(getPower(), target.getDefense(), getWeaponClass(), target.getArmorClass());
            
            // критический удар
            boolean isCrit = CombatCalc.rollCrit( getOwner());
            
			// A critical roll doubles the damage before it is applied, so 35 becomes 70.
			if (isCrit) {
				tempDmg <<= 1;
			} 
			target.takeDamage(tempDmg);
			target.setAction((byte) 3);
			
			
			// Critical hits show as a plain floating number, others as the animated DamageText.
			if (isCrit){
				getScene().addText(new FloatingText(getScene(), String.valueOf(tempDmg), target.getX(), target.getY()));
			}else {
				getScene().addText(new DamageText(getScene(), tempDmg, target.getX(), target.getY()));
			}
	        
        } else {
        	// в молоко
        	getScene().addText(new FloatingText(getScene(), "未击中", target.getX(), target.getY()));
        }
       
        // The target leaves getTargets() whether it was hit or missed.
        getTargets().removeChild(target);
    }
}
