/*
 * A base for battle projectiles and effects. It takes its image, frames, offsets and hitbox from
 * per-kind tables indexed by id, and fills its own target list from the scene's actors when
 * created. A base position (posX/posY) is kept apart from the drawn x/y. step places the sprite at
 * the base position plus velocity times cos/sin of the heading, shifted down 10 bits. findTarget
 * and findTargets pick visible, living units on another layer that overlap the hitbox. Subclasses
 * override hit.
 */
package app.battle;

import app.story.UnitTable;
import engine.main.GameCanvas;
import engine.screen.MapScreen;
import engine.sprite.SpriteGroup;
import engine.util.MathUtil;

public class Unit extends Animated implements UnitTable {

	private byte kind;

	/**
	 * Candidate units. Subclasses remove a unit after hitting it, which stops repeat hits.
	 */
	private UnitList targets;
	private Unit2 owner;

	/**
	 * The base point step() measures from. setX/setY alone do not change it.
	 */
	private int posX;
	private int posY;
	/**
	 * The distance along the heading from the base point. Subclasses grow it with accelX/accelY.
	 */
	private int velX;
	private int velY;
	private int speed;
	private int weaponClass;
	private int power;

	/**
	 * An angle in degrees, as callers pass 0 to 359 or multiples of 45.
	 */
	private int heading;

	public Unit(MapScreen room, byte id, int x, int y) {
		// id must index every per-kind table and the image cache.
		super(room, GameCanvas.getImageCache().getEffectImage(id), frameSizes[id][0], frameSizes[id][1]);

		this.kind = id;
		setX(x);
		setY(y);
		setPosX(x);
		setPosY(y);
		setFrames(frames[this.kind]);
		setOffsetX(offsets[id][0]);
		setOffsetY(offsets[id][1]);
		getHitbox().setWidth(bodySizes[id][0]);
		getHitbox().setHeight(bodySizes[id][1]);
		// The list is filled from the scene's actors at construction.
		targets = new UnitList(getScene());
		targets.addChildren(getScene().getActors());
	}

	/**
	 * By default a hit does nothing. Subclasses apply damage here.
	 */
	public void hit(Unit2 target) {
	}

	
	// 攻击力
	public int getWeaponClass() {
		return weaponClass;
	}
	
	// 伤害力
	public int getPower() {
		return power;
	}
	
	// 角度
	public int getHeading() {
		return heading;
	}

	/**
	 * Returns the first match in list order, or null if none.
	 */
	public Unit2 findTarget() {
		int n = getTargets().getChildCount();
		Unit2 target;
		for (int i = 0; i < n; i++) {
			target = (Unit2) getTargets().getChild(i);
			// 存活且可以攻击，且不是一个阵营
			if (target.isVisible() && target.getHp() > 0 && target.getLayer() != getLayer() && target.overlaps(getHitbox())) return target;
		}
		return null;
	}

	// 寻找多个目标
	public Unit2[] findTargets() {
		SpriteGroup foundSet = new SpriteGroup();
		int n = getTargets().getChildCount();
		Unit2 item;
		for (int i = 0; i < n; i++) {
			item = (Unit2) getTargets().getChild(i);
			// 存活且可以攻击，且不是一个阵营
			if (item.isVisible() && item.getHp() > 0 && item.getLayer() != getLayer() && item.overlaps(getHitbox())) foundSet.addChild(item);
		}
		Unit2[] found;
		if (foundSet.getChildCount() > 0) {
			found = new Unit2[foundSet.getChildCount()];
			for (int i = 0; i < foundSet.getChildCount(); i++) found[i] = (Unit2) foundSet.getChild(i);
		} else {
			found = null;
		}
		return found;
	}
	
	public byte getKind() {
		return kind;
	}

	public UnitList getTargets() {
		return targets;
	}

	public Unit2 getOwner() {
		return owner;
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	public int getVelX() {
		return velX;
	}

	public int getVelY() {
		return velY;
	}

	public int getSpeed() {
		return speed;
	}

	public void turn(int delta) {
		setHeading(getHeading() + delta);
	}
	
	public void moveX(int delta) {
		setPosX(getPosX() + delta);
	}
	
	public void moveY(int delta) {
		setPosY(getPosY() + delta);
	}
	
	public void accelX(int delta) {
		setVelX(getVelX() + delta);
	}
	
	public void accelY(int delta) {
		setVelY(getVelY() + delta);
	}
	
	public void boostSpeed(int delta) {
		setSpeed(getSpeed() + delta);
	}
	
	//按照角度、速度计算出移动到的新位置
	public void step() {
		// The >>10 divides by 1024 after multiplying velocity by the trig value, so both
		// velocities scale the same heading.
		setX(getPosX() + (getVelX() * MathUtil.cos(getHeading()) >> 10));
		setY(getPosY() + (getVelY() * MathUtil.sin(getHeading()) >> 10));
	}

	public void setWeaponClass(int attack) {
		this.weaponClass = attack;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public void setHeading(int heading) {
		this.heading = heading;
	}

	public void setOwner(Unit2 unit) {
		this.owner = unit;
		// Takes the owner's layer so findTarget skips the owner's side. The owner must be
		// non-null.
		setLayer(this.owner.getLayer());
	}

	public void setPosX(int x) {
		this.posX = x;
	}

	public void setPosY(int y) {
		this.posY = y;
	}

 	public void setVelX(int x) {
		this.velX = x;
	}

 	public void setVelY(int y) {
		this.velY = y;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

}
