/*
 * Bundles the payment screen, the chosen customer card and a token so the three can be passed as
 * one value.
 */
package app.payment;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

public final class CardPaymentData {

    /**
     * The activity, card and token are set once and never change after construction.
     */
    public final PaymentActivity activity;
    public final CustomerCard card;
    public final String token;

    public CardPaymentData(final PaymentActivity activity, final CustomerCard card, final String token) {
        this.activity = activity;
        this.card = card;
        this.token = token;
    }
}
