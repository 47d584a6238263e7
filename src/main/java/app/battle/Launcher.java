/*
 * A projectile that stays hidden for a delay. After that, on every update it drops a Mine at its
 * position, moves on like a Walker, and strikes the first enemy it overlaps, without critical
 * hits.
 */
package app.battle;

import app.game.CombatCalc;
import engine.screen.MapScreen;

public class Launcher extends Walker {
	
	private int revealTimer;

	public Launcher(MapScreen scene, byte id, int x, int y, int speed, byte direction, int delay) {
		super(scene, id, x, y, speed, direction);
		// While the delay runs the launcher neither moves nor drops mines. It turns visible on the
		// update that reaches zero and starts acting on the next one.
		revealTimer = delay;
		setVisible(false);
		setZ(10);
	}

	public void update() {
		if (revealTimer > 0) {
			revealTimer--;
			if(revealTimer <= 0) setVisible(true); 
		} else {
			Unit mine = new Mine(getScene(), (byte) 8, getX(), getY(), 2);
			mine.setOwner(getOwner());
			// Mines carry half the launcher's power, so 100 gives 50, and the same owner and
			// weapon class.
			mine.setPower(getPower() >> 1);
			mine.setWeaponClass(getWeaponClass());
			getScene().addUnit(mine);
			
			super.update();

			Unit2 target = findTarget();
			if (target != null) hit(target);
		}
	}

	public void hit(Unit2 target) {
		System.out.println(getOwner().getAccuracy());
		// 命中
		if (CombatCalc.canHit(getOwner(), target)) {
			int damage = CombatCalc.damage(getPower(), target.getDefense(), getWeaponClass(), target.getArmorClass());
			target.takeDamage(damage);
			target.setAction((byte) 3);
			getScene().addText(new DamageText(getScene(), damage, target.getX(), target.getY()));
		} else {
			// Shows a miss text at the target.
			getScene().addText(new FloatingText(getScene(), "未击中", target.getX(), target.getY()));
		}
		// The target is removed from the list so this launcher cannot hit it again.
		getTargets().removeChild(target);
	}

}
