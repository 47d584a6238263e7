/*
 * A projectile with a ground shadow whose body is sized from EffectTable and turned by the facing
 * value: for 0 or 1 the table width and height are used as is, for 2 or 3 they are swapped. Each
 * update moves it and applies hits while its timer is above 2, then hides and deactivates it.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public class AuraEffect extends Projectile {
	private int effectWidth;
	private int effectHeight;

	public AuraEffect(engine.scene.MapScene scene, byte kind, int x, int y, int angle, byte offset) {
		super(scene, kind, x, y);
		setFacing(offset);
		setOffset(engine.resource.TileUtil.randomUpTo(offset));
		setDuration(angle);
		switch (offset) {
			case 0:
			case 1: {
				getBody().setWidth(app.data.EffectTable.effectOffsets[kind][0]);
				getBody().setHeight(app.data.EffectTable.effectOffsets[kind][1]);
				// The shadow is a quarter of the body width and half its height in this
				// orientation; a facing outside 0 to 3 leaves the shadow size 0.
				effectWidth = getBody().getWidth() >> 2;
				effectHeight = getBody().getHeight() >> 1;
				break;
			}
			case 2:
			case 3: {
				getBody().setWidth(app.data.EffectTable.effectOffsets[kind][1]);
				getBody().setHeight(app.data.EffectTable.effectOffsets[kind][0]);
				effectWidth = getBody().getWidth() >> 1;
				effectHeight = getBody().getHeight() >> 2;
				break;
			}
		}
		setZ(10);
	}

	public void update() {
		if (getTimer() > 2) {
			stepX(getTimer());
			stepY(getTimer());
			applyHits();
			setTimer(getTimer() - 1);
		} else {
			setAlive(false);
			setActive(false);
			setVisible(false);
		}
	}

	public void draw(Graphics g) {
		if (engine.main.GameData.soundEffects != 0) {
			g.setColor(0);
			g.fillArc(getX() - getOffsetX() - (effectWidth >> 1), getY() -
				getOffsetY() - (effectHeight >> 1), effectWidth, effectHeight, 0, 360);
		}
		super.draw(g);
	}
}
