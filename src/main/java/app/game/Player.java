/*
 * The controllable hero turns key codes into movement, NPC talk, potion use, skill selection and
 * casting, and a hold-to-charge attack. It keeps its hit points, mana and position mirrored in
 * GameData fields. applyStats computes stats from GameData attributes and the static item
 * factories. The constructor runs it either with a full refill on the first build, or by reloading
 * hp and mana from GameData.coins and stamina, which setHp and setMana wrote. Each update refills
 * skill cooldown counters, regenerates, and drives the charge: holding the charge key in skill
 * mode shows the aura and builds spirit, and releasing it hides the aura so the state-2 branch
 * spawns a fireball.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public class Player extends Actor implements engine.control.InputHandler, app.data.LevelData {
	/**
	 * Mirrored into GameData.stamina by setMana.
	 */
	public int mana;
	public int targetMana;
	// offsets from the actor's position per facing direction
	private static final int[][] spriteOffsets = {{4, -18}, {-4, 10}, {-10, 0}, {10, 0}};
	public static final app.item.WeaponFactory weaponFactory = new app.item.WeaponFactory(engine.main.GameData.slots[engine.main.GameData.taskIds[1]]);
	public static final app.item.ArmorFactory armorFactory = new app.item.ArmorFactory(engine.main.GameData.slots[engine.main.GameData.taskIds[2]]);
	public static final app.item.PotionFactory potionFactory = new app.item.PotionFactory(engine.main.GameData.slots[engine.main.GameData.taskIds[3]]);
	public static final app.item.SlotFactory slotFactory = new app.item.SlotFactory(engine.main.GameData.slots[engine.main.GameData.taskIds[0]]);
	/**
	 * Set by each constructor call to the Player built most recently.
	 */
	public static Player instance;
	private boolean skillMode;
	private boolean showAura;
	/**
	 * Charge level shared by all Player instances, raised in update up to maxSpirit, reset to 0
	 * when a charge starts and fed to calcSpiritGain.
	 */
	public static int spirit = 0;
	public static int maxSpirit = 32;

	public Player(engine.scene.MapScene game, byte kind) {
		super(game, kind);
		instance = this;
		setSpeed(4);
		setDirection((byte) 1);
		// Mode 0 means no stats have been loaded yet; it is set to 1 so later builds reload hp and
		// mana instead of refilling them.
		if (engine.main.GameData.mode == 0) {
			applyStats(true);
			engine.main.GameData.mode = 1;
		} else {
			applyStats(false);
		}
	}

	public void restoreMana(int amount) {
		setMana(Math.min(getMaxMana(), getMana() + amount));
	}

	public void update() {
		super.update();
		// Cooldown counters for the five skills count up by one per update until they reach the
		// cooldown for the skill's level inventory[i]; useSkill resets the chosen one to 0.
		for (int i = 0; i < 5; i++) {
			if (engine.main.GameData.itemCounts[i] < app.data.LevelData.skillCooldowns[i][engine.main.GameData.inventory[i]])
				engine.main.GameData.itemCounts[i]++;
		}
		// Every 8th frame a living player heals by inventory[11], capped at max hp by heal.
		if (getHp() > 0 && engine.main.GameCanvas.frameCount % 8 == 0)
			heal(engine.main.GameData.inventory[11]);
		switch (getState()) {
			case 0: {
				// Mana regenerates by inventory[10] only in state 0 and once that animation has
				// finished.
				if (isAnimationDone()) {
					restoreMana(engine.main.GameData.inventory[10]);
				}
				break;
			}
			case 2: {
				// While the aura shows, the charge grows by up to musicOn points of spirit per
				// update, each adding a Burst; the break skips the fireball so it cannot fire
				// mid-charge.
				if (isShowingAura()) {
					tickAura();
					if (spirit < maxSpirit) {
						for (int i = 0; i < engine.main.GameData.musicOn; i++) {
							spirit = Math.min(maxSpirit, spirit + 1);
							int size = engine.resource.TileUtil.randomBetween(1, 4);
							getScene().visitGroupC(new Burst(getScene(), getDrawX(), getDrawY(),
								size, size, engine.resource.TileUtil.randomBetween(4, 5)));
						}
					}
					break;
				}
				// Once release has hidden the aura, the fireball spawns on the update where
				// getAction() is 4, with damage from slotFactory.
				if (getAction() == 4) {
					Projectile fireball = new Fireball(getScene(), (byte) 0,
						getDrawX(), getDrawY(), 16, getDirection());
					fireball.setOwner(this);
					fireball.setAngle(app.Geometry.angleOf(this));
					fireball.setDamage(slotFactory.getDamage());
					getScene().visitGroupA(fireball);
				}
				break;
			}
			default: {
				break;
			}
		}
	}

	public void draw(Graphics g) {
		super.draw(g);
		if (showAura) {
			g.setColor(0xfafafa);
			int size = 0;
			// Aura diameter flickers between half and a quarter of spirit on even and odd frames,
			// e.g. spirit 32 gives 16 then 8, centred 10 pixels above the draw point.
			if(engine.main.GameCanvas.frameCount % 2 == 0)
				size = spirit >> 1;
			else
				size = spirit >> 2;
			g.fillArc(getDrawX() - getScene().getX() - (size >> 1), getDrawY() - getScene().getY() -
				(size >> 1) - 10, size, size, 0, 360);
		}
	}

	/**
	 * Casts the skill chosen by GameData.bonus at level inventory[bonus]. Checks run in order:
	 * level above 0, cooldown counter at its limit, then enough mana. Each failure shows floating
	 * text and returns before any mana is spent.
	 */
	public void useSkill() {
		if (!skillMode) return;
		if (engine.main.GameData.inventory[engine.main.GameData.bonus] <= 0) {
			getScene().visitGroupB(new FloatText(getScene(), "无法释放技能",
				getX(), getY() - 32));
			return;
		}
		if (engine.main.GameData.itemCounts[engine.main.GameData.bonus] <
			app.data.LevelData.skillCooldowns[engine.main.GameData.bonus][engine.main.GameData.inventory[engine.main.GameData.bonus]]) {
			getScene().visitGroupB(new FloatText(getScene(), "技能冷却中",
				getX(), getY() - 32));
			return;
		}
		if (getMana() >= app.data.LevelData.skillCosts[engine.main.GameData.bonus]
			[engine.main.GameData.inventory[engine.main.GameData.bonus]]) {
			System.out.println(app.data.LevelData.skillCosts[engine.main.GameData.bonus]
				[engine.main.GameData.inventory[engine.main.GameData.bonus]]);
			consumeMana(app.data.LevelData.skillCosts[engine.main.GameData.bonus]
				[engine.main.GameData.inventory[engine.main.GameData.bonus]]);
		} else {
			getScene().visitGroupB(new FloatText(getScene(), "气力值不够",
				getX(), getY() - 32));
			return;
		}
		// Spark count is musicOn times 4 plus the skill level, e.g. musicOn 1 and level 2 give 6.
		for (int i = 0; i < (engine.main.GameData.musicOn << 2) +
			engine.main.GameData.inventory[engine.main.GameData.bonus]; i++) {
			int size = engine.resource.TileUtil.randomBetween(8, 8);
			getScene().visitGroupC(new Spark(getScene(), getDrawX(), getDrawY(),
				size, size, engine.resource.TileUtil.randomBetween(16, 16)));
		}
		switch (engine.main.GameData.bonus) {
			case 0: {
				changeState((byte) 5);
				Projectile thunder = new ThunderBolt(getScene(), (byte) 1,
					getDrawX() + engine.resource.TileUtil.randomUpTo(9) - 8,
					getDrawY() + engine.resource.TileUtil.randomUpTo(9) - 8, 16, getDirection(), 4);
				thunder.setOwner(this);
				thunder.setAngle(app.Geometry.angleOf(this) + engine.main.GameData.inventory[0] * 50);
				thunder.setDamage(slotFactory.getDamage());
				getScene().visitGroupA(thunder);
				break;
			}
			case 1: {
				changeState((byte) 5);
				// Fires one more dart than the skill level, e.g. level 3 gives 4.
				for (int i = 0; i < 1 + engine.main.GameData.inventory[1]; i++) {
					Projectile dart = new Dart(getScene(), (byte) 0,
						getDrawX() + engine.resource.TileUtil.randomUpTo(9) - 8,
						getDrawY() + engine.resource.TileUtil.randomUpTo(9) - 8, 16, getDirection(), i + 4);
					dart.setOwner(this);
					dart.setAngle(app.Geometry.angleOf(this));
					dart.setDamage(slotFactory.getDamage());
					getScene().visitGroupA(dart);
				}
				break;
			}
			case 2: {
				changeState((byte) 5);
				Projectile iceShard = new IceShard(getScene(), (byte) 2,
					getDrawX(), getDrawY(), 16, getDirection(), 4);
				iceShard.setOwner(this);
				iceShard.setAngle(app.Geometry.angleOf(this) + engine.main.GameData.inventory[2] * 25);
				iceShard.setDamage(slotFactory.getDamage());
				getScene().visitGroupA(iceShard);
				break;
			}
			case 3: {
				for (int i = 0; i < 8; i++) {
					Projectile dart = new Dart(getScene(), (byte) 0,
						getDrawX(), getDrawY(), 16, getDirection(), 4);
					dart.setOwner(this);
					// Fans the eight darts by -35, -25 and so on up to 35 from each dart's own
					// offset.
					dart.setOffset(dart.getOffset() - 35 + i * 10);
					dart.setAngle(app.Geometry.angleOf(this) + engine.main.GameData.inventory[3] * 10);
					dart.setDamage(slotFactory.getDamage());
					getScene().visitGroupA(dart);
				}
				break;
			}
			case 4: {
				Projectile projectile = new Blast(getScene(), (byte) 4, getX(), getY());
				getScene().visitGroupA(projectile);
				break;
			}
			default: {
				break;
			}
		}
		// Restarts this skill's cooldown; update counts it back up.
		engine.main.GameData.itemCounts[engine.main.GameData.bonus] = 0;
	}

	public void changeState(byte state) {
		// After the base rules settle the state, entering state 2 shows the aura and states 3 and
		// 4 hide it.
		super.changeState(state);
		switch (getState()) {
			case 2: {
				setShowAura(true);
				break;
			}
			case 3:
			case 4: {
				if (!isState((byte) 2))
					setShowAura(false);
				break;
			}
			default: {
				break;
			}
		}
	}

	private int calcSpiritGain() {
		return engine.resource.TileUtil.scaledGain(spirit, maxSpirit, slotFactory.getGainBase());
	}

	public int getMana() {
		return mana;
	}

	public int getMaxMana() {
		return engine.main.GameData.attributes[3] * 10;
	}

	public int getDrawX() {
		return getX() + spriteOffsets[getDirection()][0];
	}

	public int getDrawY() {
		return getY() + spriteOffsets[getDirection()][1];
	}

	public boolean isShowingAura() {
		return showAura;
	}

	public void keyPressed(int keyCode) {
		switch (keyCode) {
			// Key code 2 selects the previous skill and 8 the next, wrapping within 0 to 4.
			case 2: {
				if (engine.main.GameData.bonus > 0)
					engine.main.GameData.bonus--;
				else
					engine.main.GameData.bonus = 4;
				break;
			}
			case 4:
			case 4096: {
				// Movement keys are ignored while charging, and Actor.changeState only starts
				// walking from state 0.
				if (!isState((byte) 2)) {
					setFacing((byte) 0);
					changeState((byte) 1);
				}
				break;
			}
			case 8: {
				if (engine.main.GameData.bonus < 4)
					engine.main.GameData.bonus++;
				else
					engine.main.GameData.bonus = 0;
				break;
			}
			case 16:
			case 16384: {
				if (!isState((byte) 2)) {
					setFacing((byte) 2);
					changeState((byte) 1);
				}
				break;
			}
			case 32:
			case 32768: {
				// In skill mode this key starts a charge and clears spirit; otherwise it opens the
				// dialog of the first NPC whose body overlaps the player's.
				if (skillMode) {
					changeState((byte) 2);
					spirit = 0;
					break;
				}
				Npc[] npcs = getScene().getActors();
				for (int i = 0; i < npcs.length; i++) {
					if (npcs[i].getBody().overlaps(getBody())) {
						getScene().handleKey((byte) 2);
						getScene().setMenu(npcs[i].getDialog());
						return;
					}
				}
				break;
			}
			case 64:
			case 65536: {
				if (!isState((byte) 2)) {
					setFacing((byte) 3);
					changeState((byte) 1);
				}
				break;
			}
			case 128: {
				potionFactory.rollDrop();
				// rollDrop runs before the count check; with no potions left, nothing is applied.
				if (potionFactory.getCount() <= 0)
					return;
				switch (potionFactory.getKind()) {
					case 0: {
						heal(100);
						getScene().visitGroupB(new FloatText(getScene(), "生命值+100", getX(), getY()));
						break;
					}
					case 1: {
						restoreMana(50);
						getScene().visitGroupB(new FloatText(getScene(), "魔力值+50", getX(), getY()));
						break;
					}
					case 2: {
						heal(500);
						getScene().visitGroupB(new FloatText(getScene(), "生命值+500", getX(), getY()));
						break;
					}
					case 3: {
						restoreMana(250);
						getScene().visitGroupB(new FloatText(getScene(), "魔力值+250", getX(), getY()));
						break;
					}
					case 4: {
						heal(150);
						restoreMana(150);
						getScene().visitGroupB(new FloatText(getScene(), "生命和魔力+150", getX(), getY()));
						break;
					}
					case 5: {
						heal(400);
						restoreMana(400);
						getScene().visitGroupB(new FloatText(getScene(), "生命和魔力+400", getX(), getY()));
						break;
					}
					case 6: {
						// A full restore passes the maximums, which heal and restoreMana cap.
						heal(getMaxHp());
						restoreMana(getMaxMana());
						getScene().visitGroupB(new FloatText(getScene(), "生命和魔力全满", getX(), getY()));
						break;
					}
					default: {
						break;
					}
				}
				break;
			}
			case 256:
			case 8192: {
				if (!isState((byte) 2)) {
					setFacing((byte) 1);
					changeState((byte) 1);
				}
				break;
			}
			case 512: {
				useSkill();
				break;
			}
			case 1024: {
				// Toggles whether the charge key charges and whether useSkill casts at all.
				skillMode = !skillMode;
				break;
			}
			case 262144: {
				getScene().setMenu(new app.menu.ShopMenu(getScene()));
				getScene().handleKey((byte) 1);
				break;
			}
			default: {
				break;
			}
		}
	}

	public void keyReleased(int keyCode) {
		switch (keyCode) {
			case 4:
			case 16:
			case 64:
			case 256:
			case 4096:
			case 8192:
			case 16384:
			case 65536: {
				// Releasing a movement key stops walking by setting state 0 directly, bypassing
				// changeState's rules.
				if (isState((byte) 1))
					setState((byte) 0);
				break;
			}
			case 32:
			case 32768: {
				// Hiding the aura ends the charge, so the state-2 branch of update can fire the
				// fireball.
				if (isState((byte) 2))
					setShowAura(false);
				break;
			}
			default: {
				break;
			}
		}
	}

	public void keyRepeated(int keyCode) {
	}

	/**
	 * Rebuilds derived stats from GameData attributes and the item factories. Max hp is
	 * attributes[1]*10 and max mana attributes[3]*10, e.g. 12 gives 120. fullHeal refills both to
	 * max; otherwise they reload from GameData.coins and stamina.
	 */
	public void applyStats(boolean fullHeal) {
		setMaxHp(engine.main.GameData.attributes[1] * 10);
		setTargetMana(engine.main.GameData.attributes[3] * 10);
		setBaseAttack(engine.main.GameData.attributes[0] + slotFactory.getOffsetX() + calcSpiritGain());
		setAttack(getBaseAttack() + armorFactory.getYOffset());
		setPower(slotFactory.getDamage());
		setBodyHeight(weaponFactory.getBodyHeight());
		setBodyWidth(weaponFactory.getBodyWidth());
		setAnchorY((engine.main.GameData.attributes[2] << 1) + armorFactory.getAnchorSpan());
		setAnchorX(engine.main.GameData.attributes[2] + (engine.main.GameData.attributes[4] >> 1) + weaponFactory.getAnchorOffset());
		setAnchorH(slotFactory.getAnchorOffset() + (engine.main.GameData.attributes[4] >> 1) +
			(engine.main.GameData.inventory[7] << 1));
		if (fullHeal) {
			setHp(getMaxHp());
			setMana(getMaxMana());
		} else {
			setHp(engine.main.GameData.coins);
			setMana(engine.main.GameData.stamina);
		}
	}

	public void resetStats() {
		changeState((byte) 0);
	}

	public void setHp(int value) {
		super.setHp(value);
		// Hit points are mirrored into GameData.coins, which applyStats(false) reads back when a
		// new Player is built.
		engine.main.GameData.coins = getHp();
	}

	public void setSkillMode(boolean skillMode) {
		this.skillMode = skillMode;
	}

	public void setShowAura(boolean showAura) {
		this.showAura = showAura;
	}

	public void setMana(int value) {
		mana = value;
		engine.main.GameData.stamina = mana;
	}

	public void setTargetMana(int targetMana) {
		this.targetMana = targetMana;
	}

	public void setX(int x) {
		super.setX(x);
		// Position is mirrored into GameData.initialX; Actor.revertX calls the base setter and
		// skips this override.
		engine.main.GameData.initialX = x;
	}

	public void setY(int y) {
		super.setY(y);
		engine.main.GameData.initialY = y;
	}

	public void damage(int amount) {
		super.damage(amount);
		// Reaching 0 hp starts a switch to the game-over scene.
		if (getHp() <= 0)
			new engine.control.SceneSwitch(getScene(), new engine.scene.GameOverScene(getScene().getGame()));
	}

	public void consumeMana(int amount) {
		// Mana floors at 0.
		setMana(Math.max(0, getMana() - amount));
		System.out.println(getMana());
	}
}
