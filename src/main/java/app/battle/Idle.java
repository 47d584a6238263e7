package app.battle;

import engine.screen.MapScreen;

/**
 * Одноразовая анимация, исчезает после последнего кадра
 * 
 */
public class Idle extends Unit {


	/**
	 * Конструктор
	 */
	public Idle (MapScreen scene, byte id, int x, int y) {
		super(scene, id, x, y);
		
		
	}
	
	
	/**
	 * Следующий кадр или удаление
	 */
	public void update() {
		// When the last frame is reached, it stays on screen for one update before removal.
		if (isLastFrame()) {
			setAlive(false);
		} else {
			nextFrame();
		}
	}
	
}
