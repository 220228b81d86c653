package loyalty;

/**
 * {@link LoyaltyItem} holding a text label.
 */
public final class TextLoyaltyItem extends LoyaltyItem {

    public String label;

    @Override
    public final int type() {
        // Text entries use type 0.
        return 0;
    }
}
