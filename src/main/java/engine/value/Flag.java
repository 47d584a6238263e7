/*
 * A mutable boolean holder that is false until set; toggle flips it through isEnabled and
 * setEnabled.
 */
package engine.value;

public class Flag {

    private boolean enabled;

    public Flag(boolean flag) {
        setEnabled(flag);
    }

    public Flag() {
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void toggle() {
        setEnabled(!isEnabled());
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }
}
