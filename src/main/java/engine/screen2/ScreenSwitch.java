/*
 * Moves the canvas from one screen to another on construction. Input is turned off and the image
 * cache emptied; the old screen is released and every handler cleared; the new screen is loaded
 * and made current; then input comes back on.
 */
package engine.screen2;

import engine.main.GameCanvas;
import engine.screen.BaseScreen;

public class ScreenSwitch extends ScreenBase {

    private BaseScreen oldScreen;

    private BaseScreen newScreen;

    public ScreenSwitch(BaseScreen oldScreen, BaseScreen newScreen) {
        this.oldScreen = oldScreen;
        this.newScreen = newScreen;
        // The first onInit, from ScreenBase, saw both screens as null and only toggled input and
        // cleared the cache; this call does the switch.
        onInit();
    }

    @Override
    public void onInit() {
        GameCanvas.inputEnabled = false;
        GameCanvas.getImageCache().clear();
        if (this.oldScreen != null) {
            this.oldScreen.onRelease();
            this.oldScreen = null;
            // The handlers are cleared so that no event reaches the released screen.
            GameCanvas.getInstance().setCurrentScene(null);
            GameCanvas.getInstance().setKeyHandler(null);
            GameCanvas.getInstance().setPointerHandler(null);
        }
        if (this.newScreen != null) {
            // onLoad runs before setCurrentScene, so the canvas is only handed a screen that has
            // been loaded.
            this.newScreen.onLoad();
            GameCanvas.getInstance().setCurrentScene(this.newScreen);
        }
        GameCanvas.inputEnabled = true;
    }
}
