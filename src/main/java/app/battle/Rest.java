package app.battle;

import engine.screen.MapScreen;

/**
 * Одноразовая анимация, исчезает после последнего кадра
 *
 */
public class Rest extends Unit {

    /**
     * Конструктор
     */
    public Rest(MapScreen scene, byte id, int x, int y) {
        super(scene, id, x, y);
    }

    /**
     * Следующий кадр или удаление
     */
    public void update() {
        // The final frame is drawn for one update; only the next update removes the animation.
        if (isLastFrame()) {
            setAlive(false);
        } else {
            nextFrame();
        }
    }

}
