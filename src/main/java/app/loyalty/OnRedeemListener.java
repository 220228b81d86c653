/*
 * Carries the points the user typed in the redeem dialog to its host as text.
 */
package app.loyalty;

/**
 * Host of the redeem dialog: receives the number of points the user entered.
 */
public interface OnRedeemListener {
    void onRedeem(String points);
}
