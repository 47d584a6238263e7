package app.battle;

import app.item.Item;
import engine.main.SaveData;
import engine.screen.MapScreen;
import engine.util.MathUtil;

/**
 * Выпавший предмет: подпрыгивает и подбирается при касании игрока
 *
 */
public class Hunter extends Item {

	private MapScreen owner;
	private int startLen;
	
	public Hunter(MapScreen owner, Item stat, int x, int y) {
		this(owner, stat.getStats(), x, y);
	}
	
	public Hunter(MapScreen owner, int[] stat, int x, int y) {
		super(stat);
		
		this.owner = owner;

		setOffsetX(8);
		setOffsetY(8);
		setX(x);
		setY(y);
		
		startLen = MathUtil.addRandom(8, 8);
		// startLen is the upward speed: update lowers it by 1 and then adds it to z, giving a hop;
		// 10 gives z 10, 19, 27 and so on until it falls.
		addZ(startLen);
	}
	
	
	public void update() {
		if (getZ() > 0) {
			startLen -= 1;
			addZ(startLen);
		} else {
			// Pickup only happens after landing; the string from addItem is shown as floating
			// text.
			if (overlaps(Player2.instance)) {
				setAlive(false);
				getOwner().addText(new FloatingText(getOwner(),
						SaveData.addItem(this),
						getX(), getY()));
			}
		}
	}
	
	public MapScreen getOwner() {
		return owner;
	}
}
