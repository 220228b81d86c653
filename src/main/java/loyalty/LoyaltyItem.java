package loyalty;

/**
 * Base class for loyalty list entries; {@link #type()} tells the entry kinds apart.
 */
public abstract class LoyaltyItem {

    /**
     * Returns a view type code; subclasses must return distinct values.
     */
    public abstract int type();
}
