/*
 * A strike that appears after a delay and plays its animation once. On frame 6 it tests only
 * against the player instance and hits if the hitboxes overlap. It dies on the last frame. Hits
 * can be critical, which doubles the damage.
 */
package app.battle;

import app.game.CombatCalc;
import engine.screen.MapScreen;

/** 
 * 追踪箭
 */
public class Seeker extends Unit {
	
	private int delay;

	public Seeker(MapScreen scene, byte id, int x, int y, int delay) {
		super(scene, id, x, y);
		this.delay = delay;
		setVisible(false);
	}

	public void update() {
		// The animation below keeps advancing during the delay, so a long delay uses up frames
		// while the Seeker is invisible.
		if (delay > 0) {
			delay--;
		} else {
			setVisible(true);
		}

		if (isLastFrame()) {
			setAlive(false);
		} else {
			// The test uses Player2.instance directly, not the target list or its layer filter.
			if (getFrameIndex() == 6) {
				Player2 player = Player2.instance;
				if (getHitbox().overlaps(player.getHitbox())) hit(player);
			}

			nextFrame();
		}
	}
	
	public void hit(Unit2 target) {
		// 命中
		if (CombatCalc.canHit(getOwner(), target)) {
			int damage = CombatCalc.damage(getPower(), target.getDefense(), getWeaponClass(), target.getArmorClass());
			boolean critical = CombatCalc.rollCrit(getOwner());
			if (critical) damage <<= 1;
			target.takeDamage(damage);
			target.setAction((byte) 3);
			if (critical) {
				getScene().addText(new FloatingText(getScene(), String.valueOf(damage), target.getX(), target.getY()));
			} else {
				getScene().addText(new DamageText(getScene(), damage, target.getX(), target.getY()));
			}
		} else {
			getScene().addText(new FloatingText(getScene(), "\u043c\u0438\u043c\u043e", target.getX(), target.getY()));
		}
		// The target is removed so it cannot be hit again by this Seeker.
		getTargets().removeChild(target);
	}

}
