/*
 * An empty marker interface; KeyListener extends it, so key handlers also count as screens.
 */
package engine.screen2;

public interface Screen {
}
