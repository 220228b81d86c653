/*
 * Processes the loyalty points the customer typed, using the text captured when the runnable was
 * created. Non-empty text is compared with the current balance. At or above the balance, the
 * use-all button is clicked; below it, the field is rewritten with western digits. Either way, the
 * field's final value becomes loyalty_number and checkout is prepared again with it. Empty text
 * moves the cursor to the start and zeroes pointsToRedeem.
 */
package com.ixravel.payment.views;

import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.solosdk.api.models.objects.Loyalty;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;

public final class PointsInputRunnable implements Runnable {
    public final PaymentActivity activity;
    public final String text;
    public final Loyalty loyalty;

    public PointsInputRunnable(PaymentActivity paymentActivity, String text, Loyalty loyalty) {
        this.activity = paymentActivity;
        this.text = text;
        this.loyalty = loyalty;
    }

    @Override
    public final void run() {
        int ignored = PaymentActivity.defaultValue;
        PaymentActivity paymentActivity = this.activity;
        paymentActivity.getClass();
        String text = this.text;
        if (text.length() > 0) {
            // Text that is not a number makes parseDouble throw, and the exception propagates out
            // of run.
            double parseDouble = Double.parseDouble(AppUtils.normalizePhoneDigits(text));
            double currentBalanceAmount = CustomerSession.getInstance().getLoyalty().getAttributes().getCurrentBalanceAmount();
            Double.parseDouble(CustomerSession.getInstance().getLoyalty().getAttributes().getPointConversion());
            Loyalty loyalty = this.loyalty;
            if (loyalty.getAttributes().getCurrentBalanceAmount() > paymentActivity.presenter.getSubtotal()) {
                paymentActivity.presenter.getSubtotal();
            } else {
                loyalty.getAttributes().getCurrentBalance();
            }
            // The watcher is removed while the field is rewritten, so the setText here, and any
            // made by the use-all button, do not retrigger it. It is restored before the value is
            // read.
            paymentActivity.etPointsInput.removeTextChangedListener(paymentActivity.pointsWatcher);
            // With a balance of 300, typing 300 or 500 hands over to use-all, while typing 120
            // keeps 120.
            if (parseDouble >= currentBalanceAmount) {
                paymentActivity.btnUseAll.performClick();
            } else {
                TextInputEditText pointsInput = paymentActivity.etPointsInput;
                pointsInput.setText(AppUtils.toWesternDigits(pointsInput.getText().toString()));
            }
            TextInputEditText pointsInput = paymentActivity.etPointsInput;
            pointsInput.setSelection(pointsInput.getText().toString().length());
            paymentActivity.etPointsInput.addTextChangedListener(paymentActivity.pointsWatcher);
            // Parsed as a number and truncated to whole points, so a decimal value such as "12.5" becomes 12.
            paymentActivity.loyalty_number = (int) Double.parseDouble(paymentActivity.etPointsInput.getText().toString());
            // The whole points just stored in loyalty_number are what prepareCheckout recalculates
            // with.
            paymentActivity.presenter.prepareCheckout(false, AppPreferences.getInstance().getOrderStore(), (String) null, paymentActivity.loyalty_number, false);
            return;
        }
        // For empty text, checkout is not prepared again here; only pointsToRedeem is zeroed.
        paymentActivity.etPointsInput.setSelection(0);
        paymentActivity.presenter.pointsToRedeem = 0;
    }
}
