/*
 * Makes the given key listener the canvas's key handler when constructed.
 */
package engine.screen2;

import engine.main.GameCanvas;

public class ScreenEnter extends ScreenBase {

    private KeyListener keyListener;

    public ScreenEnter(KeyListener keyListener) {
        this.keyListener = keyListener;
        // The call from ScreenBase ran before keyListener was set and installed null; this second
        // call installs the real handler.
        onInit();
    }

    @Override
    public void onInit() {
        GameCanvas.getInstance().setKeyHandler(this.keyListener);
    }
}
