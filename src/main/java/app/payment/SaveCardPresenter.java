/*
 * decline closes the activity's payment dialog if it is still added. dismissAllowingStateLoss lets
 * that close go through even after state has been saved. It then submits the payment for the
 * session's order with the token, or with null when no token details were given. paymentData must
 * be a PaymentSession.Session whose activity is a PaymentActivity, because decline casts both.
 */
package app.payment;

import com.garvatro.tokenization.model.TokenDetails;
import com.ixravel.payment.views.PaymentActivity;

/**
 * The save-card offer after a new card is tokenized: paymentData is the order being paid, tokenDetails
 * the card's token. Saving pays with the card kept (SaveCardClickListener); declining pays without.
 */
public final class SaveCardPresenter {
    public final int type;
    public final Object paymentData;
    public final Object tokenDetails;

    public SaveCardPresenter(int type, Object paymentData, Object tokenDetails) {
        this.type = type;
        this.paymentData = paymentData;
        this.tokenDetails = tokenDetails;
    }

    public void decline() {
        PaymentSession.Session session = (PaymentSession.Session) paymentData;
        PaymentActivity activity = (PaymentActivity) session.activity;
        if (activity.paymentDialog != null && activity.paymentDialog.isAdded()) {
            activity.paymentDialog.dismissAllowingStateLoss();
        }
        TokenDetails details = (TokenDetails) tokenDetails;
        PaymentActivity.submitPayment(activity, details != null ? details.getToken() : null, null, false, session.orderId);
    }
}
