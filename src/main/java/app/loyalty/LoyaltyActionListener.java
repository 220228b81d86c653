package app.loyalty;

/**
 * Marks the host of the loyalty QR dialog; the dialog's close action reaches the host through it.
 */
public interface LoyaltyActionListener {
}
