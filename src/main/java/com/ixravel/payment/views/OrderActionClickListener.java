/*
 * Handles two order actions on the payment screen, and the action code picks which. Action 0
 * switches to an immediate order: it sets isNowOrder, clears the scheduled time, resets the
 * place-order label and swaps the layouts to the no-schedule state. Any other action takes the
 * mobile number, or failing that the loyalty CIC number. It opens MukafaaOTPActivity with that
 * number, the gross total, the cart payload and the delivery charge.
 */
package com.ixravel.payment.views;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import com.ixravel.mukafaa_otp.MukafaaOTPActivity;

import app.core.AppPreferences;
import app.core.AppUtils;
import ui.ViewUtils;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentActivity activity;

    public OrderActionClickListener(PaymentActivity paymentActivity, int i) {
        this.action = i;
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View view) {
        String number;
        PaymentActivity paymentActivity = this.activity;
        switch (this.action) {
            case 0:
                paymentActivity.isNowOrder = true;
                paymentActivity.schedTime.setText("");
                // When the translation of place_order_now reads "CHOOSE METHOD" in any case, the
                // fixed English label is used instead of the translated one.
                if (AppPreferences.getInstance().translateOrDefault("place_order_now", "PLACE ORDER NOW").equalsIgnoreCase("CHOOSE METHOD")) {
                    paymentActivity.placeOrder.setText("PLACE ORDER NOW");
                } else {
                    ViewUtils.translateButtonOrDefault("place_order_now", "PLACE ORDER NOW", paymentActivity.placeOrder);
                }
                // Visibility 8 hides a view and 0 shows it, so noSchedLayout is the only one of
                // these left visible.
                paymentActivity.removeLayout.setVisibility(8);
                paymentActivity.removeLabel.setVisibility(8);
                paymentActivity.noSchedLayout.setVisibility(0);
                paymentActivity.spacingTop.setVisibility(8);
                paymentActivity.withSchedLayout.setVisibility(8);
                return;
            default:
                String phone = paymentActivity.phoneNumber.getText().toString();
                String cicNumber = paymentActivity.loyaltyNumber.getText().toString();
                // The phone field wins when both fields are filled; the CIC number is used only
                // when the phone field is empty.
                if (phone != null && !phone.isEmpty()) {
                    number = AppUtils.normalizePhoneDigits(phone);
                } else if (cicNumber != null && !cicNumber.isEmpty()) {
                    number = AppUtils.normalizePhoneDigits(cicNumber);
                } else {
                    number = null;
                }
                if (number == null || number.isEmpty()) {
                    paymentActivity.showMessage(AppPreferences.getInstance().translateOrDefault("mobile_or_cic_required", "Please input either your Mobile Number or Loyalty CIC Number to request an OTP."));
                    return;
                } else if (!paymentActivity.phoneNumber.getText().toString().isEmpty() && !Patterns.PHONE.matcher(number).matches()) {
                    paymentActivity.showMessage(AppPreferences.getInstance().translate("phone_number_invalid"));
                    return;
                } else {
                    Intent intent = new Intent(paymentActivity, MukafaaOTPActivity.class);
                    intent.putExtra("number", number);
                    intent.putExtra("total", String.valueOf(paymentActivity.presenter.getGrossTotal()));
                    intent.putExtra("cart", paymentActivity.presenter.orderPayload.toString());
                    intent.putExtra("delivery_charge", paymentActivity.presenter.serviceCharge);
                    // The OTP screen's result comes back to the activity tagged with request code
                    // 100.
                    paymentActivity.startActivityForResult(intent, 100);
                    return;
                }
        }
    }
}
