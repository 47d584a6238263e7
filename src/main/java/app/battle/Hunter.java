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
	private int hopSpeed;
	
	public Hunter(MapScreen owner, Item item, int x, int y) {
		this(owner, item.getStats(), x, y);
	}
	
	public Hunter(MapScreen owner, int[] stats, int x, int y) {
		super(stats);
		
		this.owner = owner;

		setOffsetX(8);
		setOffsetY(8);
		setX(x);
		setY(y);
		
		hopSpeed = MathUtil.addRandom(8, 8);
		// hopSpeed is the upward speed: update lowers it by 1 and then adds it to z, giving a hop;
		// 10 gives z 10, 19, 27 and so on until it falls.
		addZ(hopSpeed);
	}
	
	
	public void update() {
		if (getZ() > 0) {
			hopSpeed -= 1;
			addZ(hopSpeed);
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
