/*
 * An impact effect that strikes once, during construction, at the first enemy it overlaps, then
 * plays its animation and dies on the last frame. Power is skill level 4 times 100, so level 3
 * gives 300, and a critical doubles the damage.
 */
package app.battle;

import app.game.CombatCalc;
import engine.main.SaveData;
import engine.screen.MapScreen;

public class Turret extends Unit {

	public Turret(MapScreen scene, byte id, int x, int y) {
		super(scene, id, x, y);
		// The hail's impact strikes for the hero with the hail's power (see Shower) and the
		// sword's tier, as the hero's other projectiles do.
		setOwner(Player2.instance);
		setPower(SaveData.skillLevels[4] * 100);
		setWeaponClass(Player2.swordItem.getTier());
		// setOwner must come first because it sets the layer that findTarget compares. The list
		// checked is the one Unit's constructor filled.
		Unit2 target = findTarget();
		if (target != null) hit(target);
	}

	public void update() {
		// Ends on the last frame, otherwise advances one frame per update.
		if (isLastFrame()) setAlive(false);
		else nextFrame();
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
		// The target is removed so the same unit is not hit twice.
		getTargets().removeChild(target);
	}

}
