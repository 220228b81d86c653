/*
 * When the attached view gains focus, posts a scroll to the bottom of the activity's main scroll
 * view; losing focus does nothing. Posting runs the scroll after the focus change has been
 * handled.
 */
package com.ixravel.payment.views;

import android.view.View;

public final class ScrollOnFocusListener implements View.OnFocusChangeListener {
    public final PaymentActivity activity;

    public ScrollOnFocusListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PaymentActivity paymentActivity = this.activity;
        if (hasFocus) {
            paymentActivity.mainNest.post(new ScrollToBottomRunnable(paymentActivity));
            return;
        }
        int ignored = PaymentActivity.defaultValue;
        paymentActivity.getClass();
    }
}
