/*
 * Binds the five views of the payment dialog's layout to PaymentDialogFragment's fields by
 * resource id, all inside the constructor. Every lookup is a required one, so a layout missing an
 * id, or holding a view of another type, fails at bind time instead of leaving a null field.
 */
package com.ixravel.payment.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

public class PaymentDialogFragment_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public PaymentDialogFragment_ViewBinding(PaymentDialogFragment paymentDialogFragment, View view) {
        // close uses the combined find-and-cast helper. The other four fields look up and cast in
        // two steps, with the same checks.
        paymentDialogFragment.close = (ImageButton) Utils.findRequiredViewAsType(view, 2131362266, "field 'close'", ImageButton.class);
        paymentDialogFragment.title = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363894, "field 'title'"), 2131363894, "field 'title'", TextView.class);
        paymentDialogFragment.amount = (EditText) Utils.castView(Utils.findRequiredView(view, 2131361969, "field 'amount'"), 2131361969, "field 'amount'", EditText.class);
        paymentDialogFragment.exact = (MaterialButton) Utils.castView(Utils.findRequiredView(view, 2131362594, "field 'exact'"), 2131362594, "field 'exact'", MaterialButton.class);
        paymentDialogFragment.submit = (MaterialButton) Utils.castView(Utils.findRequiredView(view, 2131363803, "field 'submit'"), 2131363803, "field 'submit'", MaterialButton.class);
    }
}
