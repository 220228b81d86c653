/*
 * Fills the points field with the most loyalty points usable on this order, using totals captured
 * when the listener was built. With a delivery charge, the cap is also limited to itemsTotal minus
 * deduction, since points only pay for items. The whole-number result goes to loyalty_number and
 * the field. A toast warns when, with a delivery charge, nothing is left for items, or else when
 * the cap exceeds itemsTotal minus deduction.
 */
package com.ixravel.payment.views;

import android.view.View;
import android.widget.Toast;

import com.ixravel.solosdk.api.models.objects.Loyalty;

import app.core.AppPreferences;
import app.core.AppUtils;

public final class UseAllPointsClickListener implements View.OnClickListener {
    public final PaymentActivity activity;
    public final Loyalty loyalty;
    public final double total;
    public final double deduction;
    public final double deliveryCharge;
    public final double itemsTotal;

    public UseAllPointsClickListener(PaymentActivity paymentActivity, Loyalty loyalty, double total, double deduction, double deliveryCharge, double itemsTotal) {
        this.activity = paymentActivity;
        this.loyalty = loyalty;
        this.total = total;
        this.deduction = deduction;
        this.deliveryCharge = deliveryCharge;
        this.itemsTotal = itemsTotal;
    }

    @Override
    public final void onClick(View view) {
        int ignored = PaymentActivity.defaultValue;
        PaymentActivity paymentActivity = this.activity;
        paymentActivity.getClass();
        Loyalty loyalty = this.loyalty;
        double currentBalanceAmount = loyalty.getAttributes().getCurrentBalanceAmount();
        double total = this.total;
        double deduction = this.deduction;
        // Use the smaller of the balance and the remaining total
        double maxPoints = total - deduction;
        // For example, a balance of 120 with total 100 and deduction 10 gives a cap of 90, while a
        // balance of 60 gives 60.
        if (!(currentBalanceAmount > maxPoints)) {
            maxPoints = loyalty.getAttributes().getCurrentBalanceAmount();
        }
        // With a delivery charge, itemsTotal 70 and deduction 10, the cap becomes min(90, 60) =
        // 60. The int cast drops fractions, so 59.75 becomes 59.
        int points = (int) (this.deliveryCharge != 0.0d ? Math.min(maxPoints, this.itemsTotal - deduction) : maxPoints);
        paymentActivity.loyalty_number = points;
        paymentActivity.etPointsInput.setText(AppUtils.toWesternDigits(String.valueOf(points)));
        double deliveryCharge = this.deliveryCharge;
        double itemsTotal = this.itemsTotal;
        // Items fully covered by the deduction, such as itemsTotal 10 and deduction 10 with a
        // delivery charge, give 0 points and the loyalty_used_only_on_items toast.
        if (deliveryCharge != 0.0d && itemsTotal - deduction == 0.0d) {
            Toast toast = Toast.makeText(paymentActivity, AppPreferences.getInstance().translateOrDefault("loyalty_used_only_on_items", "Sorry, loyalty points can only be used to pay on purchased items excluding delivery charge."), 0);
            // Gravity 80 anchors the toast to the bottom, lifted by 80 dp.
            toast.setGravity(80, 0, AppUtils.dpToPx(paymentActivity, 80));
            toast.show();
        } else if (maxPoints > itemsTotal - deduction) {
            Toast toast = Toast.makeText(paymentActivity, AppPreferences.getInstance().translateOrDefault("points_maximum_limit", "Sorry, the maximum points allowed to be used for this transaction is (x).").replace("(x)", String.valueOf(points)), 0);
            toast.setGravity(80, 0, AppUtils.dpToPx(paymentActivity, 80));
            toast.show();
        }
    }
}
