/*
 * Handles the payment-method taps on the payment screen, and the action code picks the handler.
 * Action 0 toggles the loyalty-points option, and action 1 validates the coupon and then taps the
 * Mukafaa card. Action 2 selects card payment, and any other value selects card on delivery or on
 * pickup. Both card paths reset extraCharge. They keep the Mukafaa card outlined when Mukafaa is
 * applied, and otherwise switch it off and show the place-order button.
 */
package com.ixravel.payment.views;

import app.bridge.CheckoutPresenter;
import app.core.AppPreferences;

import android.graphics.Color;
import android.view.View;

import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;

public final class PaymentMethodClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentActivity activity;

    public PaymentMethodClickListener(PaymentActivity paymentActivity, int i) {
        this.action = i;
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View view) {
        PaymentActivity paymentActivity = this.activity;
        switch (this.action) {
            case 0:
                // Selecting outlines the loyalty card in the main color and shows the points
                // input.
                if (!paymentActivity.loyaltyPointsPayment.isSelected()) {
                    paymentActivity.loyaltyPointsPayment.setSelected(true);
                    paymentActivity.loyaltyPointsPaymentContainer.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
                    paymentActivity.pointsLayout.setVisibility(0);
                    return;
                }
                // Deselecting zeroes pointsToRedeem and loyalty_number and clears the input before
                // prepareCheckout runs, so the recalculated totals carry 0 points.
                paymentActivity.loyaltyPointsPayment.setSelected(false);
                paymentActivity.loyaltyPointsPaymentContainer.setStrokeColor(0);
                paymentActivity.pointsLayout.setVisibility(8);
                paymentActivity.presenter.pointsToRedeem = 0;
                paymentActivity.etPointsInput.setText("");
                paymentActivity.loyalty_number = 0;
                paymentActivity.presenter.prepareCheckout(false, AppPreferences.getInstance().getOrderStore(), (String) null, 0, false);
                return;
            case 1:
                paymentActivity.presenter.validateCoupon();
                // The coupon is validated first; then performClick runs the Mukafaa card's own
                // click listener.
                paymentActivity.cardMukafaaContainer.performClick();
                return;
            case 2: {
                int ignored = PaymentActivity.defaultValue;
                paymentActivity.getClass();
                // The chosen payment type is saved in AppPreferences; the stroke colors only
                // mirror that choice on screen.
                AppPreferences.getInstance().setOrderPayment(PaymentType.CARD);
                // The other options' outlines are reset only when the matching hasCash or
                // hasCardOnDelivery flag is set.
                if (paymentActivity.hasCash) {
                    paymentActivity.cashCard.setStrokeColor(0);
                }
                if (paymentActivity.hasCardOnDelivery) {
                    paymentActivity.cardOnDeliveryCard.setStrokeColor(0);
                }
                paymentActivity.cardCard.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
                CheckoutPresenter checkoutPresenter = paymentActivity.presenter;
                // Choosing a card method drops any amount stored by the amount dialog. Because
                // extraCharge is 0.0 again, the dialog's setupViews prefills the gross total next
                // time.
                checkoutPresenter.extraCharge = 0.0d;
                if (checkoutPresenter.isMukafaaApplied()) {
                    paymentActivity.mukafaaPayment.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
                    return;
                }
                // Without Mukafaa applied, its numbers and OTP request are hidden, mukafaaActive
                // is cleared and the place-order button is shown.
                paymentActivity.mukafaaPayment.setStrokeColor(0);
                paymentActivity.mukafaaNumbers.setVisibility(8);
                paymentActivity.mukafaaActive = false;
                paymentActivity.requestOTP.setVisibility(8);
                paymentActivity.placeOrder.setVisibility(0);
                return;
            }
            default: {
                int ignored = PaymentActivity.defaultValue;
                paymentActivity.getClass();
                // Delivery orders get CARD_ON_DELIVERY; every other order type gets
                // CARD_ON_PICKUP.
                if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                    AppPreferences.getInstance().setOrderPayment(PaymentType.CARD_ON_DELIVERY);
                } else {
                    AppPreferences.getInstance().setOrderPayment(PaymentType.CARD_ON_PICKUP);
                }
                paymentActivity.cardOnDeliveryCard.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
                if (paymentActivity.hasCash) {
                    paymentActivity.cashCard.setStrokeColor(0);
                }
                if (paymentActivity.hasCard) {
                    paymentActivity.cardCard.setStrokeColor(0);
                }
                CheckoutPresenter checkoutPresenter = paymentActivity.presenter;
                checkoutPresenter.extraCharge = 0.0d;
                if (checkoutPresenter.isMukafaaApplied()) {
                    paymentActivity.mukafaaPayment.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
                    return;
                }
                paymentActivity.mukafaaPayment.setStrokeColor(0);
                paymentActivity.mukafaaNumbers.setVisibility(8);
                paymentActivity.mukafaaActive = false;
                paymentActivity.requestOTP.setVisibility(8);
                paymentActivity.placeOrder.setVisibility(0);
                return;
            }
        }
    }
}
