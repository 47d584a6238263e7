/*
 * A mutable int holder. Every operation goes through getValue and setValue, so a subclass such as
 * PackedInt sees the same value, and an override of either method changes them all.
 */
package engine.value;

public class Counter {

    private int value;

    public Counter(Counter counter) {
        // Takes the other counter's value at this moment; later changes to either counter are not
        // shared.
        copyFrom(counter);
    }

    public Counter(int i) {
        setValue(i);
    }

    public Counter() {
    }

    public void add(int i) {
        setValue(getValue() + i);
    }

    public boolean isEqual(int i) {
        return getValue() == i;
    }

    public int getValue() {
        return this.value;
    }

    public int getHalf() {
        // Arithmetic shift: 7 gives 3 and -5 gives -3.
        return getValue() >> 1;
    }

    public boolean isLessThan(int i) {
        return getValue() < i;
    }

    public boolean isGreaterThan(int i) {
        return getValue() > i;
    }

    public void increment() {
        add(1);
    }

    public void decrement() {
        add(-1);
    }

    public void setValue(int i) {
        this.value = i;
    }

    public void copyFrom(Counter counter) {
        setValue(counter.getValue());
    }
}
