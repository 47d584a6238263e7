/*
 * A scaled, framed image sprite whose parent is the map scene and which carries a separate hitbox
 * sprite.
 */
package app.battle;

import engine.screen.MapScreen;
import engine.sprite.ScaledImageSprite;
import engine.sprite.Sprite;
import javax.microedition.lcdui.Image;

public class Unit3 extends ScaledImageSprite {

    private Sprite hitbox;

	public Unit3(MapScreen scene, Image image, int frameWidth, int frameHeight) {
		super(image, frameWidth, frameHeight);
		setParent(scene);
		
		hitbox = new Sprite();
	}

	public Sprite getHitbox() {
		return hitbox;
	}
	
	public MapScreen getScene() {
        return (MapScreen) getParent();
    }

	/**
	 * setX and setY move the hitbox too, keeping its position equal to the sprite's.
	 */
	public void setX(int newX) {
		super.setX(newX);
		hitbox.setX(newX);
	}

	public void setY(int newY) {
		super.setY(newY);
		hitbox.setY(newY);
	}
}
