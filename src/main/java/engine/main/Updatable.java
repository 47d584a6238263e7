/*
 * A base type whose update() does nothing; a subclass overrides it to do work each time it is
 * called.
 */
package engine.main;

public class Updatable {

    public void update() {
    }
}
