/*
 * Holds a string together with its length, read through getLength and charAt.
 */
package engine.value;

public class TextBuffer {

    private String text;

    private static final String EMPTY = "";

    private int length;

    public TextBuffer(String s) {
        this.text = EMPTY;
        setText(s);
    }

    public TextBuffer() {
        this.text = EMPTY;
    }

    public char charAt(int i) {
        return this.getText().charAt(i);
    }

    public String getText() {
        return this.text;
    }

    public int getLength() {
        return this.length;
    }

    public void setText(String s) {
        this.text = s;
        // The length is cached here, so s must not be null.
        this.length = s.length();
    }
}
