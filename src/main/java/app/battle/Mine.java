/*
 * A ground effect that waits a delay, then plays its animation once. It looks for one overlapping
 * enemy only on frame 5 and dies on its last frame.
 */
package app.battle;

import app.game.CombatCalc;
import engine.screen.MapScreen;

public class Mine extends Unit {
	
	private int delay;

	public Mine(MapScreen scene, byte id, int x, int y, int delay) {
		super(scene, id, x, y);
		this.delay = delay;
		// A negative z places it below ground-level sprites.
		setZ(-4);
	}
	
	public void update() {
		if(delay > 0) {
			delay--;
		} else {
			if(isLastFrame()) setAlive(false);
			else {
				nextFrame();
				// The target check runs only on this frame, so each mine strikes at most one unit.
				if(getFrameIndex() == 5) {
					Unit2 target = findTarget();
					if(target != null) hit(target);
				}
			}
		}
	}

	public void hit(Unit2 target) {
		// 命中
		if (CombatCalc.canHit(getOwner(), target)) {
			int damage = CombatCalc.damage(getPower(), target.getDefense(), getWeaponClass(), target.getArmorClass());
			target.takeDamage(damage);
			target.setAction((byte) 3);
			getScene().addText(new DamageText(getScene(), damage, target.getX(), target.getY()));
		} else {
			getScene().addText(new FloatingText(getScene(), "\u043c\u0438\u043c\u043e", target.getX(), target.getY()));
		}
	}

}
