/*
 * A base class whose constructor calls onInit, so a subclass override runs before that subclass's
 * own constructor body sets its fields.
 */
package engine.screen2;

public class ScreenBase {

    public ScreenBase() {
        onInit();
    }

    public void onInit() {
    }
}
