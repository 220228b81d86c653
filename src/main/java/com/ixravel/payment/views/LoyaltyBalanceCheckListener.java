/*
 * Runs when a loyalty balance task completes and decides whether the loyalty-points payment option
 * and its card can be used. Nothing changes when the task fails. When the event bus value
 * "loyalty_settings" is "full", the option is enabled only if the current balance covers the
 * subtotal; otherwise it is disabled and the card is greyed. Any other setting enables the option
 * whatever the balance.
 */
package com.ixravel.payment.views;

import android.graphics.Color;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixravel.solosdk.api.models.objects.Loyalty;

public final class LoyaltyBalanceCheckListener implements OnCompleteListener {
    public final PaymentActivity activity;
    public final Loyalty loyalty;

    public LoyaltyBalanceCheckListener(PaymentActivity paymentActivity, Loyalty loyalty) {
        this.activity = paymentActivity;
        this.loyalty = loyalty;
    }

    @Override
    public final void onComplete(Task task) {
        int ignored = PaymentActivity.defaultValue;
        PaymentActivity paymentActivity = this.activity;
        paymentActivity.getClass();
        if (task.isSuccessful()) {
            Loyalty loyalty = this.loyalty;
            if (paymentActivity.eventBus.getString("loyalty_settings").equals("full")) {
                // A balance equal to the subtotal counts as enough: with a subtotal of 80, a
                // balance of 80 enables the option and 79.99 disables it.
                if (loyalty.getAttributes().getCurrentBalanceAmount() >= paymentActivity.presenter.getSubtotal()) {
                    paymentActivity.loyaltyPointsPayment.setEnabled(true);
                    paymentActivity.loyaltyPointsPaymentContainer.setEnabled(true);
                    return;
                }
                paymentActivity.loyaltyPointsPayment.setEnabled(false);
                paymentActivity.loyaltyPointsPaymentContainer.setEnabled(false);
                paymentActivity.loyaltyPointsPaymentContainer.setCardBackgroundColor(Color.parseColor("#d5d5d5"));
                return;
            }
            paymentActivity.loyaltyPointsPayment.setEnabled(true);
            paymentActivity.loyaltyPointsPaymentContainer.setEnabled(true);
        }
    }
}
