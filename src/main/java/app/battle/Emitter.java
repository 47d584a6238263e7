/*
 * Moves a projectile in a straight line through Walker, trailing white flashes behind it, and hits
 * the first enemy it overlaps. A hit rolls accuracy and damage through CombatCalc, doubles damage
 * on a critical, may stun the target, bursts sparks at the target and removes it from this
 * projectile's list. The projectile then either carries on or ends, with a chance set by skill
 * level 9 plus a bow value.
 */
package app.battle;

import app.game.CombatCalc;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.sprite.Sprite;
import engine.util.MathUtil;

public class Emitter extends Walker {

	public Emitter(final MapScreen scene, final byte id, final int x, final int y, final int speed, final byte direction) {
		super(scene, id, x, y, speed, direction);
	}

	public void update() {
		super.update();

		// 发射光点
		int n = SaveData.sparks << 1;
		// Flashes per update are twice the sparks setting, so a setting of 0 adds none.
		int m;
		for(int i = 0; i < n; i++) {
			m = MathUtil.addRandom(2, 3);
			// Each flash is a square of size m. Its spin is addRandom(1, 4) and its angle is this
			// projectile's heading.
			getScene().addEffect(new Flash(getScene(),
				getX() + MathUtil.randomBelow(5) - 4, getY() + MathUtil.randomBelow(5) - 4, m, m, 0xFAFAFA, MathUtil.addRandom(1, 4), getHeading())); 
		}
		
		Unit2 target = findTarget();
		if (target != null) hit(target);
	}

	public void hit(Unit2 target) {
		// 命中
		if (CombatCalc.canHit(getOwner(), target)) {
			int damage = CombatCalc.damage(getPower(), target.getDefense(), getWeaponClass(), target.getArmorClass());
			boolean critical = CombatCalc.rollCrit(getOwner());
			// A critical doubles the damage by a left shift, so 35 becomes 70.
			if (critical) damage <<= 1;
			target.takeDamage(damage);
			target.setAction((byte) 3);
			if (critical) {
				getScene().addText(new FloatingText(getScene(), String.valueOf(damage), target.getX(), target.getY()));
			} else {
				getScene().addText(new DamageText(getScene(), damage, target.getX(), target.getY()));
			}
			// This is a percent roll, so a skill level of 25 stuns about a quarter of the hits for
			// 30 updates.
			if (MathUtil.randomBelow(100) < SaveData.skillLevels[9]) target.setStun(30);
		} else {
			getScene().addText(new FloatingText(getScene(), "\u043c\u0438\u043c\u043e", target.getX(), target.getY()));
		}
		// Removing the target from the list keeps later updates of this projectile from hitting
		// the same unit again.
		getTargets().removeChild(target);

		// There are eight times as many sparks as flashes: a sparks setting of 2 gives 32.
		for(int i = 0; i < (SaveData.sparks << 4); i++) {
			int k = MathUtil.addRandom(4, 5);
			Sprite spark = new Spark(getScene(), target.getX(), target.getY(), k, k, 0xFAFAFA, MathUtil.addRandom(4, 5));
			// Each spark copies the projectile's z so the burst appears at its height.
			spark.setZ(getZ());
			getScene().addEffect(spark);
		}
	
		// The projectile ends unless the roll is below the skill level plus the bow's
		// getImageOffsetY. For example, 20 plus 10 lets it continue about 30% of the time.
		if(MathUtil.randomBelow(100) >= SaveData.skillLevels[9] + Player2.bowItem.getImageOffsetY()) {
			setVisible(false);
			setActive(false);
			setAlive(false);
		}
	}

}
