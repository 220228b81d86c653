/*
 * Handles the two buttons of the amount dialog, and the action code given at construction picks
 * which one. Action 0 refills the amount field with the presenter's gross total, formatted with
 * the coupon flag. Any other action parses the typed amount and rejects it when it is below the
 * gross total. An accepted amount closes the dialog and is stored on the presenter as extraCharge.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.view.View;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.Locale;

import app.analytics.AmountFormatter;
import app.core.AppPreferences;
import app.core.AppUtils;

public final class AmountDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 fills in the exact total, and every other value validates
     * and submits.
     */
    public final int action;
    public final PaymentDialogFragment fragment;

    public AmountDialogClickListener(PaymentDialogFragment paymentDialogFragment, int i) {
        this.action = i;
        this.fragment = paymentDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PaymentDialogFragment paymentDialogFragment = this.fragment;
        switch (i) {
            case 0:
                // A plain text key listener is set while the field is cleared and refilled, and
                // digits-only input is restored right after.
                paymentDialogFragment.amount.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                paymentDialogFragment.amount.setText("");
                boolean hasCoupon = AppPreferences.getInstance().hasCoupon();
                paymentDialogFragment.amount.append(AmountFormatter.formatDecimal(paymentDialogFragment.presenter.getGrossTotal(), hasCoupon));
                paymentDialogFragment.amount.setKeyListener(new DigitsKeyListener());
                return;
            default:
                try {
                    // English NumberFormat accepts grouping commas and stops at the first
                    // character it cannot read, so "1,250.50" gives 1250.5 and "12abc" gives 12.
                    // An empty entry throws and reaches the catch below, which shows the
                    // invalid_amount message.
                    double doubleValue = NumberFormat.getInstance(Locale.ENGLISH).parse(AppUtils.normalizePhoneDigits(paymentDialogFragment.amount.getText().toString().trim())).doubleValue();
                    // With a gross total of 50, an entry of 40 shows the amount_less_than_total
                    // toast and leaves the dialog open, while 50 or 60 is accepted.
                    if (doubleValue < paymentDialogFragment.presenter.getGrossTotal()) {
                        Toast.makeText(paymentDialogFragment.getActivity(), AppPreferences.getInstance().translate("amount_less_than_total"), 0).show();
                        return;
                    }
                    Dialog dialog = paymentDialogFragment.getDialog();
                    dialog.dismiss();
                    paymentDialogFragment.presenter.extraCharge = doubleValue;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(paymentDialogFragment.getActivity(), AppPreferences.getInstance().translate("invalid_amount"), 0).show();
                    return;
                }
        }
    }
}
