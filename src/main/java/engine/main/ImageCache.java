/*
 * Loads unit and effect images on first request and keeps them in two fixed arrays indexed by
 * kind, so later requests return the same Image without reading resources again. clear() drops
 * every reference, and each kind is then reloaded on its next request.
 */
package engine.main;

import javax.microedition.lcdui.Image;

import engine.util.ResourceLoader;

public class ImageCache {

    private Image[] effectImages;

    private Image[] unitImages;

    public ImageCache() {
        // Unit kinds run from 0 to 31 and effect kinds from 0 to 19; a kind outside its range
        // throws ArrayIndexOutOfBoundsException.
        this.unitImages = new Image[32];
        this.effectImages = new Image[20];
    }

    public void clear() {
        for (int i = 0; i < this.unitImages.length; i++) {
            this.unitImages[i] = null;
        }
        for (int i = 0; i < this.effectImages.length; i++) {
            this.effectImages[i] = null;
        }
    }

    public Image getEffectImage(int kind) {
        if (this.effectImages[kind] == null) {
            // The path is the folder followed by the decimal kind, e.g. kind 7 loads
            // "/res/image/effect/7".
            this.effectImages[kind] = ResourceLoader.loadImage(new StringBuffer().append("/res/image/effect/").append(kind).toString());
        }
        return this.effectImages[kind];
    }

    public Image getUnitImage(int kind) {
        if (this.unitImages[kind] == null) {
            this.unitImages[kind] = ResourceLoader.loadImage(new StringBuffer().append("/res/image/unit/").append(kind).toString());
        }
        return this.unitImages[kind];
    }


}
