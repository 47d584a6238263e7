/*
 * Runs a boss that alternates between active phases and hidden phases. While activeTimer lasts, it
 * runs the inherited update, counts attackTimer down and requests action 2 when it expires. On
 * frame 5 of state 2 it fires one of two attacks and resets attackTimer. When activeTimer runs
 * out, it hides and leaves a Rest at its spot, waits hideTimer updates, then reappears at a random
 * place with a fresh activeTimer. While it is visible, it adds an Idle near itself every other
 * frame.
 */
package app.battle;

import engine.main.GameCanvas;
import engine.screen.MapScreen;
import engine.sprite.Sprite;
import engine.util.MathUtil;

public class Boss extends Monster {

	/**
	 * Updates left in the current active phase. When it reaches zero, the boss hides.
	 */
	private int activeTimer;
	/**
	 * Updates to stay hidden before reappearing. It is only counted down while the boss is
	 * invisible.
	 */
	private int hideTimer;
	private int attackTimer;

	public Boss(MapScreen room, byte id) {
		super(room, id);
		setMode(MODE_HUNT);
		activeTimer = MathUtil.addRandom(128, 128);
		attackTimer = MathUtil.addRandom(32, 32);
	}

	public void update() {
		if (isVisible()) {
			
			if(GameCanvas.frameCount % 2 == 0) {
				// Placement: the x offset is randomBelow(48) minus 24 and the y offset is
				// randomBelow(48) minus 44. The y range is shifted up, so these particles sit
				// mostly above the boss.
				getScene().addProjectile(new Idle(getScene(), (byte) 13, getX() + MathUtil.randomBelow(48) - 24, getY() + MathUtil.randomBelow(48) - 44));
			}
		}

		// 攻击
		if (activeTimer > 0) {
			activeTimer--;
			super.update();

			switch (getState()) {
				case 2:
					// The attack choice is only made on this frame, and attackTimer is reset at
					// the same time.
					if (getFrameIndex() == 5) {
						if (MathUtil.randomBelow(100) < 50) {
							fire(0);
						} else {
							fire(1);
						}
						attackTimer = MathUtil.addRandom(32, 32);
					}
					break;
			}

			if (attackTimer > 0) {
				attackTimer--;
			} else {
				// Once attackTimer is zero, action 2 is requested on every update until the frame
				// 5 branch resets the timer.
				setAction((byte) 2);
			}
		} else {
			if(isVisible()) {
				setVisible(false);
				getScene().addUnit(new Rest(getScene(), (byte) 12, getX(), getY()));
				// The hide delay starts only on the update that hides the boss. Later updates take
				// the invisible branch.
				hideTimer = MathUtil.addRandom(8, 8);
			} else {
				if(hideTimer > 0) hideTimer--;
				else {
					setVisible(true);
					activeTimer = MathUtil.addRandom(64, 64);
					// Both coordinates come from addRandom(112, 272), so the boss reappears within
					// the same range on each axis.
					setX(MathUtil.addRandom(112, 272));
					setY(MathUtil.addRandom(112, 272));
					getScene().addUnit(new Rest(getScene(), (byte) 12, getX(), getY()));
				}
			}
		}
	}
	
	public void fire(int type) {
		switch (type) {
			case 0:
				// The Seeker is placed on the player's position at the moment of firing. With a
				// delay of 0 it becomes visible on its first update.
				Sprite hero = Player2.instance;
				Seeker seeker = new Seeker(getScene(), (byte) 9, hero.getX(), hero.getY(), 0);
				seeker.setLayer(getLayer());
				seeker.setOwner(this);
				seeker.setPower(getMinAttack());
				seeker.setWeaponClass(6);
				getScene().addUnit(seeker);
				break;
			case 1:
				Strike strike;
				// Eight Strikes are spaced 45 degrees apart (0, 45 … 315), which gives one full
				// ring around the boss.
				for (int n = 0; n < 8; n++) {
					strike = new Strike(getScene(), (byte) 11, getX(), getY(), n * 45);
					strike.setLayer(getLayer());
					strike.setOwner(this);
					strike.setPower(getMinAttack());
					strike.setWeaponClass(6);
					getScene().addUnit(strike);
				}
				break;
		}
	}

	public void onDefeat() {
	}

}
