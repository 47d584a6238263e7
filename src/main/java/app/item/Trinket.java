package app.item;

/**
 * Item of type 5.
 */
public class Trinket extends Item {

    public Trinket(final int[] array) {
        super(array);
    }
	
	public Trinket() {
	}

    /**
     * Unlike the (n, i) constructor, this one sets the count to 1, because the base constructor
     * leaves it 0.
     */
    public Trinket(final int i) {
        super(5, i);
        this.setCount(1);
    }

    public Trinket(final int n, final int i) {
        super(n, i);
    }

    public static final Trinket create(final int i) {
        return new Trinket(i);
    }
}
