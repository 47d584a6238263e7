package app.item;

/**
 * Item of type 5.
 */
public class Trinket extends Item {

    public Trinket(final int[] stats) {
        super(stats);
    }
	
	public Trinket() {
	}

    /**
     * Unlike the (type, subtype) constructor, this one sets the count to 1, because the base
     * constructor leaves it 0.
     */
    public Trinket(final int subtype) {
        super(5, subtype);
        this.setCount(1);
    }

    public Trinket(final int type, final int subtype) {
        super(type, subtype);
    }

    public static final Trinket create(final int subtype) {
        return new Trinket(subtype);
    }
}
