/*
 * Declares the pointer press, drag and release callbacks, each given the event's two int values.
 */
package engine.screen2;

public interface PointerListener {

    void pointerPressed(int i, int j);

    void pointerDragged(int i, int j);

    void pointerReleased(int i, int j);
}
