/*
 * Actor is a map entity whose state picks its animation row from ActorTable, and which carries hit
 * points, combat stats and its previous position. Each update either advances the state machine
 * or, while invulnerable, only counts down and spins the flash dots. In the state machine, walking
 * moves the actor and asks the scene's map overlay to check passage, one-shot animations return to
 * state 0, and state 4 deactivates the actor. setX and setY record the old coordinate before
 * moving, so the map layers can call revertX or revertY to undo a blocked step on one axis.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public class Actor extends Entity implements app.data.ActorTable {
	private int power;
	private int attack;
	private int baseAttack;
	/**
	 * Current state: 1 moves each update, 2, 3 and 5 play once and return to 0, and 4 ends in
	 * deactivation, as handled in update.
	 */
	private byte state;
	private int bodyWidth;
	private int spriteWidth;
	private int spriteHeight;
	private int bodyHeight;
	private int hp;
	private int maxHp;
	private int speed;
	private int anchorX;
	private int anchorY;
	private int anchorH;
	private int savedX;
	private int savedY;
	private byte kind;
	/**
	 * While positive, update skips the normal logic and only counts this down, and draw adds the
	 * orbiting dots.
	 */
	private int invulnerableTicks;
	private int flashTimer;

	public Actor(engine.scene.MapScene scene, byte kind) {
		super(scene, engine.main.GameCanvas.getImageLoader().loadImage(kind), app.data.ActorTable.actorSizes[kind][0],
			app.data.ActorTable.actorSizes[kind][1]);
		this.kind = kind;
		setState((byte) 0);
		setOffsetX(app.data.ActorTable.actorOffsets[kind][0]);
		setOffsetY(app.data.ActorTable.actorOffsets[kind][1]);
		getBody().setWidth(app.data.ActorTable.actorBodySizes[kind][0]);
		getBody().setHeight(app.data.ActorTable.actorBodySizes[kind][1]);
		spriteWidth = getBody().getWidth();
		// The shadow ellipse is as wide as the body and half as tall, e.g. a 16x20 body casts a
		// 16x10 shadow.
		spriteHeight = getBody().getHeight() >> 1;
	}

	public void heal(int amount) {
		setHp(Math.min(getHp() + amount, getMaxHp()));
	}

	public void update() {
		if (invulnerableTicks <= 0) {
			super.update();
			switch (getState()) {
				case 1: {
					// Movement is the per-direction unit step times the speed factor, applied one
					// axis at a time so each axis gets its own passage check.
					moveHorizontal(app.data.ActorTable.actorMoveSpeeds[getDirection()][0] * getSpeedFactor());
					moveVertical(app.data.ActorTable.actorMoveSpeeds[getDirection()][1] * getSpeedFactor());
					break;
				}
				// One-shot states go back to state 0 once their animation finishes.
				case 2:
				case 3:
				case 5: {
					if (isAnimationDone())
						setState((byte) 0);
					break;
				}
				case 4: {
					if (isAnimationDone()) {
						setAlive(false);
						setActive(false);
					}
					break;
				}
				default:
					break;
			}
		} else {
			// Animation and movement are frozen while invulnerable; flashTimer feeds the dot angle
			// used in draw.
			invulnerableTicks--;
			flashTimer += 10;
		}
	}

	public void draw(Graphics g) {
		// shadow under the actor
		if (engine.main.GameData.soundEffects != 0) {
			g.setColor(0);
			g.fillArc(getX() - getOffsetX() - (spriteWidth >> 1), getY() - getOffsetY() -
				(spriteHeight >> 1), spriteWidth, spriteHeight, 0, 360);
		}
		super.draw(g);
		if (invulnerableTicks > 0) {
			g.setColor(0xfafafa);
			for (int i = 0; i < 3; i++) {
				// Three 4x4 dots, 120 apart in the angle argument, circle above the sprite; the
				// sin and cos results are scaled by half and quarter width and shifted right by
				// 10, and the scene origin is subtracted here.
				g.fillArc(getX() - getScene().getX() + ((getWidth() >> 1) * engine.resource.TileUtil.sin(flashTimer * 10 + i * 120) >> 10) - 2,
					getY() - getScene().getY() + ((getWidth() >> 2) * engine.resource.TileUtil.cos(flashTimer * 10 + i * 120) >> 10) - 2 - getHeight(),
					4, 4, 0, 360);
			}
		}
	}

	/**
	 * Requests only apply from allowed states: 0, 2 and 5 from state 0 or 1, 1 only from state 0,
	 * 3 from anything but 4, and 4 always; a refused request leaves the state untouched.
	 */
	public void changeState(byte state) {
		switch (state) {
			case 0: {
				if (isState((byte) 0) || isState((byte) 1)) {
					setState(state);
					setAttacking(true);
				}
				break;
			}
			case 1: {
				if (isState((byte) 0)) {
					setState(state);
					setAttacking(true);
				}
				break;
			}
			case 2: {
				if (isState((byte) 0) || isState((byte) 1)) {
					setState(state);
					setAttacking(false);
				}
				break;
			}
			case 3: {
				if (!isState((byte) 4)) {
					setState(state);
					setAttacking(false);
				}
				break;
			}
			case 4: {
				setState(state);
				setAttacking(false);
				break;
			}
			case 5: {
				if (isState((byte) 0) || isState((byte) 1)) {
					setState(state);
					setAttacking(false);
				}
				break;
			}
			default: {
				break;
			}
		}
	}

	public boolean isState(byte state) {
		return getState() == state;
	}

	public boolean overlaps(engine.sprite.Sprite sprite) {
		return getBody().overlaps(sprite);
	}

	public int getPower() {
		return power;
	}

	public int getAttack() {
		return attack;
	}

	public int getBaseAttack() {
		return baseAttack;
	}

	public byte getState() {
		return state;
	}

	public int getBodyWidth() {
		return bodyWidth;
	}

	public int getBodyHeight() {
		return bodyHeight;
	}

	public int getHp() {
		return hp;
	}

	public int getMaxHp() {
		return maxHp;
	}

	public int getSpeedFactor() {
		return speed;
	}

	public int getAnchorX() {
		return anchorX;
	}

	public int getAnchorY() {
		return anchorY;
	}

	public int getAnchorH() {
		return anchorH;
	}

	public byte getKind() {
		return kind;
	}

	public void revertX() {
		// Goes through super.setX so savedX is not overwritten, letting a blocked move return to
		// the position before the last setX.
		super.setX(savedX);
	}

	public void revertY() {
		super.setY(savedY);
	}

	public void moveHorizontal(int delta) {
		// The overlay check may call revertX or revertY on this actor, so it must run after the
		// move; the direction passed picks which axis is reverted.
		moveX(delta);
		getScene().getMapOverlay().checkPassage(this, getDirection());
	}

	public void moveVertical(int delta) {
		moveY(delta);
		getScene().getMapOverlay().checkPassage(this, getDirection());
	}

	public void onHitWall() {
	}

	public void setPower(int power) {
		this.power = power;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public void setBaseAttack(int baseAttack) {
		this.baseAttack = baseAttack;
	}

	public void setState(byte state) {
		this.state = state;
		// Changing state also swaps the animation frames, so each state index used needs a row in
		// actorFrames for this kind.
		setSprite(app.data.ActorTable.actorFrames[kind][state]);
	}

	public void setBodyWidth(int width) {
		bodyWidth = width;
	}

	public void setBodyHeight(int height) {
		bodyHeight = height;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public void setMaxHp(int maxHp) {
		this.maxHp = maxHp;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setAnchorX(int anchorX) {
		this.anchorX = anchorX;
	}

	public void setAnchorY(int anchorY) {
		this.anchorY = anchorY;
	}

	public void setAnchorH(int anchorH) {
		this.anchorH = anchorH;
	}

	public void setInvulnerableTicks(int ticks) {
		invulnerableTicks = ticks;
	}

	public void setX(int x) {
		// Remember the current x before moving so revertX can undo it.
		savedX = getX();
		super.setX(x);
	}

	public void setY(int y) {
		savedY = getY();
		super.setY(y);
	}

	public void damage(int amount) {
		// Hit points floor at 0, just as heal caps them at max hp.
		setHp(Math.max(0, getHp() - amount));
	}
}
